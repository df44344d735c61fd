/*
 * Fragment form of the auto-scrolling image banner. getInstance puts the image URLs into the
 * arguments Bundle, and onCreateView reads them back, loads each with Glide into two sets of
 * ImageViews and a dot row, installs the pager adapter and posts a 3-second auto-advance. Each
 * page selection updates the dots and reposts the timer, so the banner keeps advancing until
 * onDestroyView clears the handler. A tap reports the image index to an ImageOnClick listener and
 * also forwards the view to an optional View.OnClickListener given to getInstance.
 */
package com.solrebex.mytoolslibrary.widget;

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
import com.solrebex.mytoolslibrary.R;

public class ViewPageFragment extends Fragment implements ViewPager.OnPageChangeListener{

    private String[] images;
    private MyViewPager viewPager;
    private ImageView[][] imagviews;
    private ImageView[] points;
    private int count;
    private Context context;
    private LinearLayout layout_2;
    private int selectPosition;
    private Handler handler=new Handler(){

    };
    /**
     * Pending auto-advance task, reused by onPageSelected.
     */
    Runnable able;
    /**
     * The images travel in the arguments Bundle under "images", which onCreateView reads back.
     */
    public static ViewPageFragment getInstance(String[] images){
        ViewPageFragment viewPageFragment=new ViewPageFragment();
        Bundle bundle=new Bundle();
        bundle.putStringArray("images",images);
        viewPageFragment.setArguments(bundle);
        return  viewPageFragment;
    }
    /**
     * The click listener goes into a field rather than the Bundle, so only this fragment instance
     * holds it.
     */
    public static ViewPageFragment getInstance(String[] images,View.OnClickListener imageListener){
        ViewPageFragment viewPageFragment=new ViewPageFragment();
        Bundle bundle=new Bundle();
        bundle.putStringArray("images",images);
        viewPageFragment.setArguments(bundle);
        viewPageFragment.viewListener=imageListener;
        return  viewPageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removing every queued callback and message stops the auto-advance once the pager's view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,Bundle savedInstanceState) {
        // Inflated with a null root, so the returned view has no parent and the fragment manager
        // attaches it.
        View view=inflater.inflate(R.layout.viewpager_image,null);
        // The application context, not the activity, is used to create the ImageViews and for the
        // Glide loads.
        context=getActivity().getApplicationContext();
        images=getArguments().getStringArray("images");
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.viewpager_ll);
        viewPager = (MyViewPager)view.findViewById(R.id.viewpager);
        layout_2= (LinearLayout) view.findViewById(R.id.bt_layout);
        // The dot row is hidden below two images, the same threshold at which getCount switches to
        // endless paging.
        if(images!=null&&images.length>=2){
            layout_2.setVisibility(View.VISIBLE);
        }else{
            layout_2.setVisibility(View.GONE);
        }


        initData();
        viewPager.setAdapter(new MyPagerAdapter(imagviews));
        viewPager.setOnPageChangeListener(this);
        // Starts on row 1, image 0, e.g. with 4 images 4 / 4 % 2 = 1 and 4 % 4 = 0. images must
        // not be null here.
        viewPager.setCurrentItem(images.length * 1);
        able=new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(selectPosition+1);
            }
        };
        // First post of the 3-second cycle; onPageSelected reposts after every selection.
        handler.postDelayed(able,3000);

        return view;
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

        if(count>0){
            for (int i=0;i<2;i++) {
                for (int j=0;j<count;j++) {
                    ImageView imageView=new ImageView(context);
                    LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        // Saving the position lets the runnable step to the next page. Removing before reposting
        // keeps a single pending task and restarts the 3-second wait after a manual swipe.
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
        handler.postDelayed(able, 3000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    private void setPointImage(int position) {
        // Maps the virtual position back to an image index, e.g. position 9 with 4 images selects
        // dot 1.
        int po = position % count;
        for (int i=0;i < count;i++) {
            points[i].setImageResource(i == po ? R.drawable.dot_sel : R.drawable.dot_nor);
        }
    }

/**
 * Pages over Integer.MAX_VALUE positions when there are two or more images. A page's view comes from row position / count % 2 and
 * column position % count.
 */
public class MyPagerAdapter extends PagerAdapter {
    /**
     * Views indexed [row][image]; the row flips every count positions.
     */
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
        /**
         * Removes the same [row][image] view that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if(count==1){
                ((ViewPager) container).removeView(views[position / count % 2][0]);
            }else{
                ((ViewPager) container).removeView(views[position/count%2][position%count]);
            }

        }


        @Override
        public Object instantiateItem(final ViewGroup container,  final int position) {
            View view=null;
            if(count==1){
                view=views[position / count % 2][0];
            }else{
                view=views[position / count % 2][position % count];
            }
            // addView throws IllegalStateException for a view that already has a parent, so a view
            // still attached elsewhere is detached first.
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                ViewGroup parent = (ViewGroup)viewParent;
                parent.removeView(view);
            }
            ((ViewPager) container).addView(view);
            // A new listener is set each time a view is bound, so position reflects the page it
            // now shows. Both listeners may fire; the first gets the image index, e.g. position 10
            // with 4 images gives 2.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(imageListener!=null){
                        imageListener.onClick(position%count);
                    }
                    if(viewListener!=null){
                        viewListener.onClick(v);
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
    /**
     * Set only by the two-argument getInstance.
     */
    private View.OnClickListener viewListener;

    public ImageOnClick getImageListener() {
        return imageListener;
    }

    public void setImageListener(ImageOnClick imageListener) {
        this.imageListener = imageListener;
    }
    /**
     * Returns 0 before onCreateView has run, since viewPager is still null then.
     */
    public int getHight(){
       if(viewPager!=null){
           return viewPager.getHeight();
       }
        return 0;
    }
    /**
     * Receives the index into the images array of the tapped page.
     */
    public interface ImageOnClick{
        public void onClick(int position);
    }
}
