/*
 * Shows an image carousel fragment that loops in both directions, with a dot indicator and an
 * automatic advance every three seconds. The image URLs come from the arguments. initData builds
 * two ImageView copies per URL plus one dot each, and the inner adapter maps any pager position
 * onto those copies. Each page selection moves the dot, records the position and restarts the
 * three-second timer that steps to the next page; onDestroyView cancels the timer. Taps report the
 * folded image index to an ImageOnClick and the tapped view to a plain click listener.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.galnerex.wisdom.R;

public class GoodsDetailViewPager extends Fragment implements ViewPager.OnPageChangeListener {


    private com.solrebex.mytoolslibrary.widget.MyViewPager viewPager;
    private ImageView[] points;
    private LinearLayout layout;

    private int count;
    private String[] images;
    private ImageOnClick imageListener;
    private View.OnClickListener viewListener;


    private Context context;


    public static GoodsDetailViewPager getInstance(String[] images) {
        GoodsDetailViewPager mv = new GoodsDetailViewPager();
        Bundle args = new Bundle();
        args.putStringArray("images", images);
        mv.setArguments(args);
        return mv;
    }

    public static GoodsDetailViewPager getInstance(String[] images, View.OnClickListener imageListener) {
        GoodsDetailViewPager mv = new GoodsDetailViewPager();
        Bundle args = new Bundle();
        args.putStringArray("images", images);
        mv.setArguments(args);
        mv.viewListener = imageListener;
        return mv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.viewpager_image, null);
        // Glide loads below use the application context, so they are tied to the application
        // rather than to this fragment's lifecycle.
        context = getActivity().getApplicationContext();

        images = getArguments().getStringArray("images");

        LinearLayout mLinearLayout = (LinearLayout) v.findViewById(R.id.viewpager_ll);
        viewPager = (com.solrebex.mytoolslibrary.widget.MyViewPager) v.findViewById(R.id.viewpager);
        layout = (LinearLayout) v.findViewById(R.id.bt_layout);
        // The dot row is shown only for two or more images, which matches when the adapter becomes
        // endless.
        if (images == null || images.length < 2)
            layout.setVisibility(View.GONE);
        else layout.setVisibility(View.VISIBLE);
        initData();
        viewPager.setAdapter(new MyPagerAdapter(imagviews));
        viewPager.setOnPageChangeListener(this);
        // Starts at page count, the first image of the second copy. With 3 images that is position
        // 3, which folds to index 0, so the user can swipe backwards right away.
        viewPager.setCurrentItem(1 * count);

        able = new Runnable() {
            @Override
            public void run() {
                // Moves one page past selectPosition, the last position recorded by
                // onPageSelected.
                viewPager.setCurrentItem(selectPosition + 1);

            }
        };
        // Schedules the first advance; onPageSelected reschedules every later one.
        handler.postDelayed(able, 3000);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending advance so it cannot move the pager after the view is gone.
        handler.removeCallbacks(able);
        super.onDestroyView();
    }

    private void initData() {
        // Null images give count 0 and empty arrays, so no image views or dots are created.
        count = images == null ? 0 : images.length;

        // Each image gets two views. Pages exactly count apart use different copies, so
        // neighbouring live pages do not ask for the same view. A single image uses only its
        // first copy.
        imagviews = new ImageView[2][];
        imagviews[0] = new ImageView[count];
        imagviews[1] = new ImageView[count];
        points = new ImageView[count];
        if (count > 0) {

            for (int i = 0; i < 2; i++) { //让图片的数量扩大2倍,也是为了可以向无限的方向滑动
                for (int j = 0; j < count; j++) {//让图片都各个添加一遍

                    ImageView imageView = new ImageView(context);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(params);
                    imagviews[i][j] = imageView;

                    // Each copy loads the same URL separately, so image j is requested twice.
                    Glide.with(context).load(images[j])
                            .placeholder(R.drawable.loading_default)
                            .error(R.drawable.loading_default)
                            .centerCrop()
                            .crossFade()
                            .into(imagviews[i][j]);


                    // Dots are created only in the first pass, one per image, with the first dot
                    // selected.
                    if (i == 0) {

                        points[j] = new ImageView(context);
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        p.setMargins(0, 10, 10, 10);
                        points[j].setLayoutParams(p);
                        points[j].setImageResource(j == 0 ? R.drawable.dot_sel : R.drawable.dot_nor);
                        layout.addView(points[j]);

                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private int selectPosition;

    @Override
    public void onPageSelected(int position) {
        // Stored for the runnable, which advances to selectPosition + 1.
        selectPosition = position;
        setPointImage(position);
        // Removing before posting keeps at most one advance pending, so a manual swipe restarts
        // the three-second wait.
        handler.removeCallbacks(able);
        if (able == null)
            able = new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(selectPosition + 1);
                }
            };

        handler.postDelayed(able, 3000);

    }

    private void setPointImage(int position) {
        // Folds the endless position onto an image index; with 3 images, position 7 selects dot 1.
        int po = position % count;
        for (int i = 0; i < count; i++) {
            points[i].setImageResource(i == po ? R.drawable.dot_sel : R.drawable.dot_nor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private ImageView[][] imagviews;


    Runnable able;


    /**
     * Bound to the looper of the thread that creates the fragment, so the posted runnable runs on
     * that thread.
     */
    private Handler handler = new Handler() {
    };

    public class MyPagerAdapter extends PagerAdapter {
        private View[][] views;


        public MyPagerAdapter(View[][] views) {
            this.views = views;
        }


        @Override
        public int getCount() {
            // With two or more images, Integer.MAX_VALUE makes the pager effectively endless.
            // Positions are folded back onto the images modulo count.
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so matching is by identity.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same copy that instantiateItem picked for this position.
            if (count == 1) ((ViewPager) container).removeView(views[position / count % 2][0]);
            else ((ViewPager) container).removeView(views[position / count % 2][position % count]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view;
            if (count == 1) view = views[position / count % 2][0];
            else view = views[position / count % 2][position % count];
            // A cached view can still have a parent, and addView throws for a child that already
            // has one, so the view is detached first.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }


            ((ViewPager) container).addView(view);
            // The listener is replaced on every instantiation so the position matches this page;
            // with 3 images, page 7 reports index 1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) imageListener.onClick(position % count);
                    if (viewListener != null) viewListener.onClick(v);
                }
            });
            return view;
        }


        public View[][] getViews() {
            return views;
        }

    }

    public ImageOnClick getImageListener() {
        return imageListener;
    }

    public void setImageListener(ImageOnClick imageListener) {
        this.imageListener = imageListener;
    }

    public int getHight() {
        // Returns 0 until onCreateView has created the pager.
        return viewPager != null ? viewPager.getHeight() : 0;

    }

    public interface ImageOnClick {
        void onClick(int position);
    }

}
