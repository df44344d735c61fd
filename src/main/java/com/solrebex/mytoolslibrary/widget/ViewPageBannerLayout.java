/*
 * Shows an image banner inside a LinearLayout. setImages loads each URL with Glide into two sets
 * of ImageViews plus a dot row, installs a pager adapter and starts a 4-second auto-advance. The
 * adapter maps a virtual page position to an image by modulo the image count. The page-change
 * callback moves the dot highlight and reposts the timer, so each selection schedules the next
 * advance. count, written by initData, is read by the adapter and by the dot logic, and destroy
 * cancels the pending advance.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.solrebex.mytoolslibrary.R;

/**
 * An auto-scrolling banner that pages over a virtual range of Integer.MAX_VALUE positions when
 * there are two or more images, and wraps to an image index by modulo. The dot row is shown only for two or more images.
 */
public class ViewPageBannerLayout extends LinearLayout implements ViewPager.OnPageChangeListener {



    private String[] images;

    private MyViewPager viewPager;
    /**
     * Page views indexed [row][image], with two rows of one ImageView per image.
     */
    private ImageView[][] imagviews;
    private ImageView[] points;
    private int count;
    private Context context;
    private LinearLayout layout_2;
    /**
     * Last position reported to onPageSelected; the auto-advance moves to the page after it. It
     * stays 0 until a page is selected.
     */
    private int selectPosition;
    private Handler handler=new Handler(){

    };
    /**
     * Pending auto-advance task, kept so it can be cancelled before a new one is posted.
     */
    Runnable able;
    public ViewPageBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.viewpager_image, this, true);
        this.context=context;
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.viewpager_ll);
        viewPager = (MyViewPager)findViewById(R.id.viewpager);
        viewPager.setParent(layout1);
        layout_2= (LinearLayout) findViewById(R.id.bt_layout);
    }

    /**
     * Every call rebuilds all page views and dots from scratch. images must not be null, since
     * initData and setCurrentItem both read its length.
     */
    public void setImages(String[] list) {
        images=list;
        if(images!=null&&images.length>=2){
            layout_2.setVisibility(View.VISIBLE);
        }else{
            layout_2.setVisibility(View.GONE);
        }
        initData();
        viewPager.setAdapter(new MyPagerAdapter(imagviews));
        viewPager.setOnPageChangeListener(this);
        // Starting at images.length lands on row 1, image 0, e.g. with 3 images 3 / 3 % 2 = 1 and
        // 3 % 3 = 0. The first image shows, with earlier positions left to swipe back to.
        viewPager.setCurrentItem(images.length * 1);
        // Cancels the task posted by an earlier call so two timers are not queued at once.
        if(able!=null) {
            handler.removeCallbacks(able);
            able=null;
        }
        able=new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(selectPosition+1);
            }
        };
        // Starts the cycle; every later post comes from onPageSelected.
        handler.postDelayed(able,4000);
    }

    public ViewPageBannerLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ViewPageBannerLayout(Context context) {
        this(context,null,0);
    }


    // builds two sets of page views so neighbouring pages never share a view
    private void initData(){
        // count is shared with the adapter and setPointImage, so it is set before the adapter is
        // installed.
        count=images.length;

        imagviews=new ImageView[2][];
        imagviews[0]=new ImageView[count];
        imagviews[1]=new ImageView[count];
        points=new ImageView[count];
        // Clears dots left from an earlier setImages call before new ones are added.
        layout_2.removeAllViews();

        if(count>0){
            for (int i=0;i<2;i++) {
                for (int j=0;j<count;j++) {
                    ImageView imageView=new ImageView(context);
                    LayoutParams lp =new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(lp);
                    imagviews[i][j] =imageView;

                    Glide.with(context).load(images[j])
                            .placeholder(R.drawable.loading_default)
                            .error(R.drawable.loading_default)
                            .centerCrop().crossFade().into(imagviews[i][j]);
                    // Dots are built on the first pass only, one per image, with the first
                    // selected.
                    if (i==0) {
                        points[j] = new ImageView(context);
                        LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        params_2.setMargins(0, 10, 10, 10);
                        points[j].setLayoutParams(params_2);
                        points[j].setImageResource(j == 0 ? R.drawable.dot_sel:R.drawable.dot_nor);
                        layout_2.addView(points[j]);
                    }

                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saving the position lets the runnable step to the next page. The old task is removed
        // before the repost, so a manual swipe restarts the 4-second wait instead of adding a
        // second timer.
        selectPosition=position;
        setPointImage(position);
        handler.removeCallbacks(able);
        if (able == null) {
            able=new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(selectPosition+1);
                }
            };
        }
        handler.postDelayed(able, 4000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    private void setPointImage(int position) {
        // Maps the virtual position back to an image index, e.g. position 7 with 3 images selects
        // dot 1.
        int po = position % count;
        for (int i=0;i < count;i++) {
            points[i].setImageResource(i == po ? R.drawable.dot_sel : R.drawable.dot_nor);
        }
    }

    public class MyPagerAdapter extends PagerAdapter {
        private View[][] views;

        public MyPagerAdapter(View[][] views) {
            this.views = views;

        }

        // effectively endless paging when there are two or more images
        @Override
        public int getCount() {
            return count<=1?count:Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same row and column formula as instantiateItem, so the view removed is the
            // one added for this position.
            if(count==1){
                ((ViewPager) container).removeView(views[position / count % 2][0]);
            }else{
                ((ViewPager) container).removeView(views[position/count%2][position%count]);
            }
        }


        @Override
        public Object instantiateItem(final ViewGroup container,  final int position) {
            View view=null;
            // With one image getCount is 1, so position is 0 and the view is row 0, image 0.
            if(count==1){
                view=views[position / count % 2][0];
                ((ViewPager) container).addView(view);
            }else{
                view=views[position / count % 2][position % count];
                ((ViewPager) container).addView(view);
            }
            // The listener gets the image index, not the virtual page position.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(imageListener!=null){
                        imageListener.onClick(position%count);
                    }
                }
            });
            return view;
        }

        public View[][] getViews() {
            return views;
        }
    }


    private ImageOnClick imageListener;

    public ImageOnClick getImageListener() {
        return imageListener;
    }

    public void setImageListener(ImageOnClick imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Pager height in pixels, or 0 if there is no pager.
     */
    public int getHight(){
        if(viewPager!=null){
            return viewPager.getHeight();
        }
        return 0;
    }

    /**
     * Stops the auto-advance by removing the currently pending task.
     */
    public void destroy(){
        if(able!=null){
            handler.removeCallbacks(able);
        }
    }

    public interface ImageOnClick{
        public void onClick(int position);
    }
}
