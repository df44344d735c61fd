/*
 * Shows a grid of image paths followed by an "add" tile, and reports deletions and add requests to
 * an onUploadMange callback. The constructor inflates the layout and binds an ImageAdapter to the
 * grid. setImageList and addImageList change imageList and refresh the adapter, while getCount and
 * the click handlers read that same list and limitSize. A delete tap removes the item locally
 * before calling onDelete, and a tap on the trailing tile calls onSelect with the room left. Both
 * taps do nothing until setUploadMange has supplied a callback.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrebex.mytoolslibrary.R;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UploadImageLayout extends LinearLayout {

    private GrideForScrollView grideForScrollView;
    /**
     * The setters change this one instance in place, and getCount and both click handlers read it
     * directly.
     */
    private List<String> imageList=new ArrayList<String>();
    private ImageAdapter adapter;
    /**
     * Once imageList holds this many paths the add tile is dropped; setLimitSize alone does not
     * refresh the grid.
     */
    private int limitSize=6;
    private onUploadMange uploadMange;
    /**
     * Not read anywhere else in this class; it is passed unchanged as the first argument of both
     * callbacks.
     */
    private int parentPosition;

    public UploadImageLayout(Context context){
        this(context,null,0);
    }
    public UploadImageLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }
    public UploadImageLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.upload_image_layout, this, true);
        grideForScrollView=(GrideForScrollView)findViewById(R.id.gridview);
        adapter=new ImageAdapter(context,imageList);
        grideForScrollView.setAdapter(adapter);
    }

    /**
     * Replaces the contents. A null list is ignored and leaves the grid as it is, while an empty
     * list leaves only the add tile.
     */
    public void setImageList(List<String> imageList) {
        if(imageList!=null){
            this.imageList.clear();
            this.imageList.addAll(imageList);
            adapter.notifyDataSetChanged();
        }
    }
    public int getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * Appends after the current images; null is ignored.
     */
    public void addImageList(List<String> imageList) {
        if(imageList!=null){
            this.imageList.addAll(imageList);
            adapter.notifyDataSetChanged();
        }
    }


    public class ImageAdapter extends ModuleAdpaer<String>{

        public ImageAdapter(Context context, List<String> result) {
            super(context, result);
        }

        @Override
        public int getLayoutIdType(int type) {
            return R.layout.upload_grid_list_item;
        }

        @Override
        public void bindData(ModuleViewHolder holder, final String bean, final int position) {
            ImageView icon_delete=(ImageView)holder.findViewById(R.id.icon_delete);
            ImageView icon=(ImageView)holder.findViewById(R.id.icon);
            if(bean!=null){
                dispayImage(bean,icon,R.drawable.default_image_360_360);
                icon_delete.setVisibility(View.VISIBLE);
            }else{
                dispayImage(bean,icon,R.drawable.upload_image_icon);
                icon_delete.setVisibility(View.INVISIBLE);
            }
            icon_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed before onDelete runs, so inside the callback imageList
                    // is already one shorter and position now points at the item that followed.
                    if(uploadMange!=null){
                        imageList.remove(position);
                        notifyDataSetChanged();
                        uploadMange.onDelete(parentPosition,position);
                    }
                }
            });
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only the trailing "add" slot triggers a selection
                    if(uploadMange!=null&&position>=imageList.size()){
                        // canSelectSize is the room left, e.g. limitSize 6 with 2 images passes 4.
                        uploadMange.onSelect(parentPosition,limitSize-imageList.size());
                    }

                }
            });
        }

        /**
         * With limitSize 6, three images give 4 tiles, the last being the add tile, while six
         * images give exactly 6 tiles.
         */
        @Override
        public int getCount() {
            // one extra slot for the "add" button until the limit is reached
            return imageList.size()==limitSize?limitSize:imageList.size()+1;
        }
    }


    public onUploadMange getUploadMange() {
        return uploadMange;
    }

    public void setUploadMange(onUploadMange uploadMange) {
        this.uploadMange = uploadMange;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Host callback; both methods receive the parentPosition set on this layout.
     */
    public interface onUploadMange{
        public void onDelete(int parentPosition,int position);
        public void onSelect(int parentPosition,int canSelectSize);
    }


}
