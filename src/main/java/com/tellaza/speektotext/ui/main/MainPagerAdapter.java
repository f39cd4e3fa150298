package com.tellaza.speektotext.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellaza.speektotext.R;

import java.util.List;

/**
 * Shares the titles array and fragment list with the caller, with no copy. Both are indexed by the
 * same position, so they must keep equal length and order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    private List<Fragment> list;

    /**
     * The title views of the tabs' custom views, by position, as getTabView made them.
     */
    private TextView[] tabTitles;

    Context mContext;

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> list,Context context) {
        super(fm);
        this.titles = titles;
        this.list = list;
        this.mContext = context;
        this.tabTitles = new TextView[titles.length];
    }

    // ViewPager与Fragment绑定
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    // ViewPaper数量
    @Override
    public int getCount() {
        return list.size();
    }

    // Tab的标题
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 修改指定位置的标题
     *
     * @param position 标题的位置
     * @param title    标题
     */
    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored. The tab shows the title in its custom view; the tab
        // layout does not rebuild its tabs on notifyDataSetChanged (MainActivity binds it without
        // auto refresh), so the custom views stay.
        if (position >= 0 && position < titles.length) {
            titles[position] = title;
            if (tabTitles[position] != null) {
                tabTitles[position].setText(title);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 返回一个自定义View(标签)给TabLayout
     *
     * @param position 标签的位置
     * @return 底部标签的View
     */
    public View getTabView(int position) {
        // The view is inflated with no parent, so it is only a detached view until TabLayout adds
        // it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tableayout, null);
        TextView title = view.findViewById(R.id.tv);
        title.setText(titles[position]);
        tabTitles[position] = title;
        final ImageView iv = view.findViewById(R.id.iv);

        // Positions 2 and 3 share selector_mess. Any other position leaves the icon without a
        // background.
        if (position == 0) {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_xyy));
        } else if (position == 1) {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_dxy));
        } else if (position == 2) {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_mess));
        } else if (position == 3) {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_mess));
        }
        return view;
    }
}
