/*
 * Stand-in for BGABanner: a FrameLayout holding a ViewPager with one ImageView per given image,
 * which the user can swipe through. A click on an image reports the banner, the ImageView, its
 * model (null without a model list) and the position to the Delegate.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager viewPager;
    private List<?> models;
    private Delegate delegate;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the drawable resources resIds, one page each, scaled with scaleType. models, if not
     * null, holds the model handed to the Delegate for each position.
     */
    public void setData(List<?> models, ImageView.ScaleType scaleType, int... resIds) {
        this.models = models;
        final List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            final int position = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            imageView.setImageResource(resIds[i]);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        Object model = BGABanner.this.models != null && position < BGABanner.this.models.size()
                                ? BGABanner.this.models.get(position) : null;
                        delegate.onBannerItemClick(BGABanner.this, imageView, model, position);
                    }
                }
            });
            views.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
