/*
 * An endless image carousel: a ViewPager with a title bar and a dot indicator layered on top in a
 * FrameLayout. start builds an adapter whose page count is a large multiple of the image count,
 * and each page position maps to an image by modulo; onPageSelected uses the same mapping to paint
 * the dots and title. A self-reposting Runnable advances one page every DELAY ms, and touch,
 * attach and detach events stop or restart it.
 */
package com.velnoza.travel.tool.glide.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.tool.glide.banner.listener.OnBannerListener;
import com.velnoza.travel.widget.imageshowpickerview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：循环翻页、自动播放(3秒)、圆点指示器、可选标题。
 * 用法：setImages(..).setBannerStyle(..).setImageLoader(..).start()；样式0不显示指示器，其他值显示圆点
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final int DELAY = 3000;
    // 多张图时页数为 图片数 × LOOPS，从中间开始，左右都可以一直翻
    private static final int LOOPS = 2000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final TextView titleView;
    /**
     * Any element type is accepted: Integer entries load as resource ids and everything else as
     * its String.valueOf text.
     */
    private final List<Object> images = new ArrayList<>();
    private List<String> titles;
    private int style;
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    /**
     * Reposts itself after each step, so it keeps running until removed, and it stops on its own
     * once there are 0 or 1 images.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.addOnPageChangeListener(this);
        // Children are added in drawing order, so the title and indicator sit above the pager.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        titleView.setSingleLine();
        titleView.setPadding(dp(10), dp(4), dp(10), dp(4));
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setImages(List<?> list) {
        images.clear();
        if (list != null) {
            // Copies the elements into the banner's own list, and a null list empties it; call
            // start again afterwards, since the adapter keeps the size from the last start.
            images.addAll(list);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 已start后更换样式
     */
    public Banner updateBannerStyle(int style) {
        this.style = style;
        indicator.setVisibility(style != 0 && images.size() > 1 ? VISIBLE : GONE);
        return this;
    }

    /**
     * 按当前设置建立页面并开始自动播放
     */
    public Banner start() {
        // Removing any pending tick first keeps a repeated start from running two auto-play loops.
        removeCallbacks(autoPlay);
        final int size = images.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Zero images give zero pages, so instantiateItem and its modulo by size never run
                // on an empty list.
                return size > 1 ? size * LOOPS : size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Maps the virtual page back to an image, e.g. page 5003 with 5 images shows image
                // 3; real is kept for the click callback.
                final int real = position % size;
                // imageLoader must be set before start, because every page is created through it.
                ImageView imageView = imageLoader.createImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object image = images.get(real);
                if (image instanceof Integer) {
                    imageLoader.displayImage(getContext(), (Integer) image, imageView);
                } else {
                    imageLoader.displayImage(getContext(), String.valueOf(image), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(real);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        updateBannerStyle(style);
        if (size > 1) {
            // Starts in the middle: with 5 images that is page 5 × 1000 = 5000, which maps to
            // image 0 and leaves 5000 pages to swipe back through.
            pager.setCurrentItem(size * (LOOPS / 2), false);
            postDelayed(autoPlay, DELAY);
        }
        // Paints the first dot and title directly, because no page-change event fires when the
        // current item does not move, as with a single image.
        select(0);
        return this;
    }

    private void select(int real) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval for each dot: white for the selected image, half-transparent white for
            // the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == real ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
        // Titles are optional and may be fewer than the images; a missing or empty title hides the
        // bar.
        String title = titles != null && real < titles.size() ? titles.get(real) : null;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    @Override
    public void onPageSelected(int position) {
        // The empty check keeps the modulo from dividing by zero.
        if (!images.isEmpty()) {
            select(position % images.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 手指按住时暂停自动播放
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        // The event is always passed on, so swiping and page clicks still work while auto-play is
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    private void restartAutoPlay() {
        // Removing before posting keeps at most one tick pending.
        removeCallbacks(autoPlay);
        if (images.size() > 1) {
            postDelayed(autoPlay, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto-play after the view is attached again, but only once start has installed an
        // adapter.
        if (pager.getAdapter() != null) {
            restartAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick so no page advance stays queued while the view is detached.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
