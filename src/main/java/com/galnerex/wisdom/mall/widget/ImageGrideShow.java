/*
 * Shows a grid of forum post pictures inside a LinearLayout and routes taps. A tapped picture
 * opens an image browser over all pictures. A tap on empty grid space goes to an external listener
 * if one is set, or otherwise opens the post's detail screen. The constructor inflates the layout
 * and finds the grid, and setImageList fills the grid and installs both handlers, so taps do
 * nothing until it has run. setId supplies the post id and position used for the detail screen.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.bean.ForumBean;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;
import com.solrebex.mytoolslibrary.widget.GrideForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ImageGrideShow extends LinearLayout {
    private ArrayList<ForumBean.AttachsBean.PicsBean> imageList;
    private ImageItemAdapter adapter;
    private GrideForScrollView grideForScrollView;
    private Context contxt;
    private int position;
    private String id;
    private GrideForScrollView.OnTouchBlankPositionListener listener;


    public ImageGrideShow(Context context) {
        this(context, null);
    }

    public ImageGrideShow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGrideShow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageList = new ArrayList<>();
        contxt = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.imagegrideshow_layout, this, true);
        grideForScrollView = (GrideForScrollView) findViewById(R.id.gride_listview);

    }

    /**
     * Stored for the blank-touch handler; an empty or never-set id disables that fallback.
     */
    public void setId(String id, int position) {
        this.position = position;

        this.id = id;
    }

    public void setImageList(List<ForumBean.AttachsBean.PicsBean> list) {
        setImageList(list, 3);
    }

    public void setImageList(List<ForumBean.AttachsBean.PicsBean> list, int clumnum) {
        // Copies into its own list, so later changes to the caller's list do not reach the grid. A
        // null list gives an empty grid.
        imageList.clear();
        if (list != null)
            imageList.addAll(list);
        grideForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // URLs are collected at tap time from the current list. The position here is the
                // tapped cell, which shadows the field of the same name.
                ArrayList<String> strings = new ArrayList<String>();
                for (ForumBean.AttachsBean.PicsBean pciitem : imageList) {
                    strings.add(pciitem.getUrl());
                }
                ImageBrowserActivity.showActivity(contxt, strings, position);
            }
        });
        adapter = new ImageItemAdapter(contxt, imageList);
        grideForScrollView.setAdapter(adapter);
        grideForScrollView.setOnTouchBlankPositionListener(new GrideForScrollView.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                // A set listener takes priority over the detail screen. The field is read on each
                // touch, so setListener can come before or after setImageList.
                if (listener != null)
                    listener.onTouchBlank(event);
                else if (!TextUtils.isEmpty(id)) {

                    ForumDetailActivity.showActivity(contxt, id, position);
                }
            }
        });
    }

    public void setListener(GrideForScrollView.OnTouchBlankPositionListener listener) {
        this.listener = listener;
    }

    public class ImageItemAdapter extends ModuleAdpaer<ForumBean.AttachsBean.PicsBean> {

        public ImageItemAdapter(Context context, List<ForumBean.AttachsBean.PicsBean> result) {
            super(context, result);
        }

        @Override
        public int getLayoutIdType(int type) {
            return R.layout.gride_image_show_list_item;
        }

        /**
         * Blanks the reused cell's image before loading the new URL, so an earlier picture does
         * not stay visible while the new one loads.
         */
        @Override
        public void bindData(ModuleViewHolder holder, ForumBean.AttachsBean.PicsBean bean, int position) {
            ((ImageView) holder.findViewById(R.id.iv_photo)).setImageResource(0);
            holder.setImageRes(R.id.iv_photo, bean.getUrl(), R.drawable.default_image_360_360, .6f);
        }
    }
}
