/*
 * Hosts the main screen: a ViewPager of three fragments (home, doc, mine) under a TabLayout whose
 * tabs use custom views, with the label colour following the selected tab. onCreate builds the
 * pages and titles and hands them to MainPagerAdapter. It then links the tabs to the pager, swaps
 * in the custom tab views and attaches the colour listener. Last, it starts a version request
 * whose result is stored in preferences. The static swith flag, read on every resume, moves the
 * pager to the third page.
 */
package com.tellaza.speektotext.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellaza.speektotext.AgreementDialog;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.Detection;
import com.tellaza.speektotext.http.api.ApiUtil;
import com.tellaza.speektotext.http.livedata.ApiResponse;
import com.tellaza.speektotext.http.livedata.BaseObserver;
import com.tellaza.speektotext.http.livedata.BaseObserverCallBack;
import com.tellaza.speektotext.ui.dashboard.DocFragment;
import com.tellaza.speektotext.ui.home.HomeFragment;
import com.tellaza.speektotext.ui.mine.MineFragment;
import com.tellaza.speektotext.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {


    private TabLayout tabLayout;
    public ViewPager viewPager;

    private MainPagerAdapter adapter;

    HomeFragment homeFragment;

    DocFragment docFragment;

    MineFragment mineFragment;

    private String[] titles;

    private ArrayList<Fragment> list;

    AgreementDialog dialog;
    long time;
    /**
     * Static, so one value is shared by every MainActivity instance; onResume is its only reader
     * in this class, and nothing here resets it.
     */
    public static boolean swith = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Title order must match the fragment order in list below and the icon order in
        // getTabView: index 0 home, 1 doc, 2 mine.
        titles = new String[]{getString(R.string.nav_1), getString(R.string.nav_2), getString(R.string.nav_4)};
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        homeFragment = new HomeFragment();
        docFragment = new DocFragment();
        mineFragment = new MineFragment();
        list = new ArrayList<>();
        list.add(homeFragment);
        list.add(docFragment);
        list.add(mineFragment);
        adapter = new MainPagerAdapter(getSupportFragmentManager(), titles, list, this);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps both other pages of any page alive, so no fragment
        // view is torn down while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter, so the custom views must be set
        // after this call or they would be lost. Without auto refresh, a change of the adapter's
        // data does not rebuild them either.
        tabLayout.setupWithViewPager(viewPager, false);

        // Replaces each default tab with the adapter's inflated layout; updateView and the colour
        // line after the listener rely on every tab having this custom view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        // All three callbacks are empty; tab colours are driven only by the tab listener below.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab 0 is already selected before the listener above is attached, so it gets no callback.
        // Without this line it would keep the default label colour.
        TextView textView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv);
        textView.setTextColor(getResources().getColor(R.color.blue2));

        checkVersion();
    }

    /**
     * Requests version info with two fixed "1" parameters. On success the qqs and wxs values are
     * stored as QQS and WXS; a null response, data or versionInfo skips the save. Observing with
     * this activity as owner ties delivery to its lifecycle.
     */
    private void checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("getPic", "1");
        map.put("capiSignParam", "1");
        ApiUtil.getLoginApi().getVersionInfo(map).observe(this, new BaseObserver<ApiResponse<Detection>>(new BaseObserverCallBack<ApiResponse<Detection>>() {
            @Override
            public void onSuccess(ApiResponse<Detection> apiResponse) {
                if (apiResponse != null) {
                    Detection data = apiResponse.getData();
                    if (data != null) {
                        Detection.VersionInfo versionInfo = data.versionInfo;
                        if (versionInfo != null) {
                            SaveUtils.putPreferences("QQS", versionInfo.qqs);
                            SaveUtils.putPreferences("WXS", versionInfo.wxs);
                        }
                    }
                }

            }
        }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after onCreate, so while swith is true the
        // pager returns to position 2 (the mine page) every time the activity comes back.
        if (swith) swithTb(2);
    }

    public void swithTb(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Selected tabs get blue2 and unselected tabs get ccc; getCustomView must be non-null, which
     * holds for the tabs set up in onCreate.
     */
    private void updateView(TabLayout.Tab tab, boolean isSelected) {
        TextView textView = tab.getCustomView().findViewById(R.id.tv);
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.blue2));
        } else {
            textView.setTextColor(getResources().getColor(R.color.ccc));
        }
    }


}
