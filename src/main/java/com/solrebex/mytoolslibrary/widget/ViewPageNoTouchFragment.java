/*
 * Shows a list of image URLs as an endlessly cycling pager with a row of indicator dots, advancing
 * one page every three seconds. onCreateView or setImages reads the URLs, initData builds two
 * ImageViews per image plus one dot per image, and MyPagerAdapter maps each pager position onto
 * those views modulo the image count. One Runnable held in able is posted on handler;
 * onPageSelected moves the lit dot and reposts it, so each selection restarts the three-second
 * wait. Taps go to an optional View.OnClickListener and to an ImageOnClick that receives the image
 * index.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.solrebex.mytoolslibrary.R;

public class ViewPageNoTouchFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private MyViewPager viewPager;
    /**
     * Two rows of count ImageViews each, so one image has two views that the adapter alternates
     * between.
     */
    private ImageView[][] imagviews;
    private String[] images;
    /**
     * One indicator dot per image; kept so the old dots can be removed from layout_2 when the
     * images change.
     */
    private ImageView[] points;

    //标识选择那个点
    private int selectPosition;

    private Context context;
    private ImageOnClick imageListener;
    private View.OnClickListener clickListener;

    private LinearLayout layout_2;

    /**
     * Number of images, set by initData; the adapter and setPointImage reduce pager positions
     * modulo this value.
     */
    private int count;
    private Handler handler = new Handler() {
    };
    /**
     * The pending auto-advance task; kept in a field so it can be removed before reposting, which
     * leaves at most one advance queued.
     */
    Runnable able;

    public static ViewPageNoTouchFragment getInstance(String[] images) {
        ViewPageNoTouchFragment noTouchFragment = new ViewPageNoTouchFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("images", images);
        noTouchFragment.setArguments(bundle);
        return noTouchFragment;
    }

    public static ViewPageNoTouchFragment getInstance(String[] images, View.OnClickListener onClickListener) {
        ViewPageNoTouchFragment noTouchFragment = new ViewPageNoTouchFragment();
        // The listener is set on the field, not put in the arguments bundle; only the image URLs
        // travel in the arguments.
        noTouchFragment.clickListener = onClickListener;
        Bundle bundle = new Bundle();
        bundle.putStringArray("images", images);
        noTouchFragment.setArguments(bundle);
        return noTouchFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_image, null);
        // The application context is used to create every ImageView and dot and to start the Glide
        // loads.
        context = getActivity().getApplicationContext();
        images = getArguments().getStringArray("images");
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.viewpager_ll);
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager);
        layout_2 = (LinearLayout) view.findViewById(R.id.bt_layout);
        // The dot row is shown only for two or more images, matching the adapter, which scrolls
        // endlessly only in that case.
        if (images != null && images.length >= 2) {
            layout_2.setVisibility(View.VISIBLE);
        } else {
            layout_2.setVisibility(View.GONE);
        }
        initData();
        viewPager.setAdapter(new MyPagerAdapter(imagviews));
        viewPager.setOnPageChangeListener(this);
        // Starting at position count (3 for three images) shows the first image and dot 0, since 3
        // % 3 == 0, and leaves pages to swipe back to.
        viewPager.setCurrentItem(count * 1);
        if (able != null) {
            handler.removeCallbacks(able);
            able = null;
        }

        able = new Runnable() {
            @Override
            public void run() {
                // Advances one page past the last selected position; onPageSelected then reposts
                // this task.
                viewPager.setCurrentItem(selectPosition + 1);
            }
        };
        handler.postDelayed(able, 3000);
        return view;
    }

    /**
     * Repeats the setup of onCreateView for a new URL list, so it must run after onCreateView has
     * set layout_2 and viewPager.
     */
    public void setImages(String[] list) {
        images = list;
        if (images != null && images.length >= 2) {
            layout_2.setVisibility(View.VISIBLE);
        } else {

            layout_2.setVisibility(View.GONE);
        }
        initData();
        viewPager.setAdapter(new MyPagerAdapter(imagviews));
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(count * 1);
        if (able != null) {
            handler.removeCallbacks(able);
            able = null;
        }

        able = new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(selectPosition + 1);
            }
        };
        handler.postDelayed(able, 3000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saved under "image"; onViewStateRestored reads the same key.
            outState.putStringArray("image", images);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String images[] = savedInstanceState.getStringArray("image");
            // A missing or empty saved array leaves the images taken from the arguments in place.
            if (images != null && !(images.length == 0)) {
                setImages(images);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    private void initData() {

        // A null array gives count 0, so no views or dots are built and the adapter reports zero
        // pages.
        count = images == null ? 0 : images.length;

        //定义一个数组，数组大小是list或者url数组数据的2
        imagviews = new ImageView[2][];
        imagviews[0] = new ImageView[count];
        imagviews[1] = new ImageView[count];

        // Without this, each call from setImages would append another full set of dots to
        // layout_2.
        if (points != null) {
            for (ImageView point : points) {
                layout_2.removeView(point);
            }
        }
        points = new ImageView[count];

        if (count > 0) {
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < count; j++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams wp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(wp);

                    imagviews[i][j] = imageView;

                    // Each image is loaded once per row, so both of its views show it; the same
                    // drawable fills the placeholder and the error case.
                    Glide.with(context)
                            .load(images[j])
                            .placeholder(R.drawable.loading_default)
                            .error(R.drawable.loading_default)
                            .centerCrop()
                            .crossFade()
                            .into(imagviews[i][j]);

                    // Dots are made only on the first row, giving one dot per image, with dot 0
                    // drawn selected.
                    if (i == 0) {
                        //给存放底部的那两个有颜色小点的装了数据
                        points[j] = new ImageView(context);
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp2.setMargins(0, 10, 10, 10);
                        points[j].setLayoutParams(lp2);
                        points[j].setImageResource(j == 0 ? R.drawable.dot_sel : R.drawable.dot_nor);
                        layout_2.addView(points[j]);

                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        selectPosition = position;
        setPointImage(position);
        // Removing before reposting keeps a single queued advance, so a manual swipe restarts the
        // three-second wait.
        handler.removeCallbacks(able);
        if (able == null) {

            able = new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(selectPosition + 1);
                }
            };
        }
        handler.postDelayed(able, 3000);
    }

    /**
     * Hands out the views from the two-row array: a position's row is position / count % 2 and its
     * column is position % count.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private View[][] views;

        public MyPagerAdapter(View[][] views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // Effectively endless with two or more images. Positions are reduced modulo count when
            // mapped to views, dots and clicks.
            return count <= 1 ? count : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, since instantiateItem returns the view it adds.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same row and column rule as instantiateItem, so the view removed is the one
            // that was added for this position.
            if (count == 1)
                ((ViewPager) container).removeView(views[position / count % 2][0]);
            else
                ((ViewPager) container).removeView(views[position / count % 2][position % count]);
        }

        //这里每次滑动时调用的方法
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With count 3, position 7 maps to row 7 / 3 % 2 = 0 and column 7 % 3 = 1; a view
            // repeats only every 2 * count positions, so with two images the pages next to one
            // another still get different views.
            View view;
            if (count == 1)
                view = views[position / count % 2][0];
            else
                view = views[position / count % 2][position % count];
            // A reused view may still be attached from an earlier position, and addView throws for
            // a view that already has a parent, so it is detached first.
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                ViewGroup vp = (ViewGroup) viewParent;
                vp.removeView(view);
            }
            ((ViewPager) container).addView(view);
            // A new listener is set on each call and replaces the one from the view's earlier
            // position.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    if (imageListener != null) {
                        // Reports the image index, not the pager position: position 7 with three
                        // images reports 1.
                        imageListener.onClick(position % count);
                    }

                }
            });
            return view;
        }

        public View[][] getViews() {
            return views;
        }
    }

    private void setPointImage(int position) {
        // Position 5 with three images lights dot 2 and clears the rest.
        position = position % count;
        for (int i = 0; i < count; i++) {
            points[i].setImageResource(i == position ? R.drawable.dot_sel : R.drawable.dot_nor);
        }
    }

    public ImageOnClick getImageListener() {
        return imageListener;
    }

    public void setImageListener(ImageOnClick imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * 定义一个时间，在Activity里面实现该接口吧里面onClick（）方法重写
     * viewPager返回所点击的位置
     */
    public interface ImageOnClick {
        /**
         * Receives the index of the tapped image, from 0 to the image count minus one.
         */
        public void onClick(int position);
    }

    /**
     * Returns 0 until the pager view exists.
     */
    public int getHight() {
        if (viewPager != null) {
            return viewPager.getHeight();
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        // Stops the pending advance while there is no view; onCreateView posts it again.
        if (able != null)
            handler.removeCallbacks(able);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes any advance still queued, so it does not run after the fragment is destroyed.
        if (able != null)
            handler.removeCallbacks(able);
        super.onDestroy();
    }
}
