/*
 * Binds the shared PhotoPathsBean list to square grid cells, loading each file path through Glide
 * at a size derived from the screen width. Selection state lives on each bean, so a recycled
 * holder shows the correct check mark. nowsize counts checks made through the click handlers and
 * blocks any new check once it reaches limitSize, showing a toast instead. Every accepted toggle
 * is reported to the onImageClick callback.
 */
package com.solrebex.mytoolslibrary.library.pictureutil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solrebex.mytoolslibrary.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    private boolean hasCamera = true;
    private boolean previewEnable = true;
    private int columnNumber = 3;
    private int limitSize = 6;
    /**
     * Raised on each check and lowered on each uncheck; it is compared with limitSize before a new
     * check is allowed.
     */
    private int nowsize = 0;
    private ArrayList<PhotoPathsBean> list;
    private RequestManager glide;
    /**
     * Edge length in pixels of each square thumbnail.
     */
    private int imageSize;
    private Context context;
    private LayoutInflater inflater;
    private ChosePictureActivity.onImageClick onclick;

    public PhotoGridAdapter(Context context, ArrayList<PhotoPathsBean> list, ChosePictureActivity.onImageClick onclick) {
        this.list = list;
        glide = Glide.with(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        setColumnNumber(context, columnNumber);
        this.onclick = onclick;
    }

    public int getLimitSize() {
        return limitSize;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    /**
     * Integer division truncates the result, so a 1080-pixel-wide screen with 3 columns gives 360
     * and a 1000-pixel screen gives 333. A columnNumber of 0 would throw ArithmeticException.
     */
    private void setColumnNumber(Context context, int columnNumber) {
        this.columnNumber = columnNumber;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        imageSize = widthPixels / columnNumber;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        final PhotoPathsBean bean = list.get(position);
        // Loads a half-size thumbnail first, then the file center-cropped to imageSize by
        // imageSize, with the same drawable used for the loading and error states.
        glide.load(bean.getPath())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .override(imageSize, imageSize)
                .placeholder(R.drawable.loading_default)
                .error(R.drawable.loading_default)
                .into(holder.ivPhoto);

        // The mark comes from the bean and not the holder, because a holder is reused for other
        // positions.
        final boolean isChecked = bean.isCheck();
        holder.vSelected.setImageResource(isChecked ?
                R.drawable.qi_16_0_0gouxuan_02 : R.drawable.qi_16_0_0gouxuan_01);
        // Each bind replaces the listener, so it always acts on the bean currently shown in this
        // holder.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking is always allowed, but checking only while nowsize differs from
                // limitSize. For example, with limitSize 6 and six items checked, a seventh tap
                // shows the toast and changes nothing.
                if (bean.isCheck() || (!bean.isCheck() && nowsize != limitSize)) {
                    if (bean.isCheck()) {
                        // The counter is adjusted from the old state before the flag is flipped
                        // below.
                        nowsize--;
                    } else {
                        nowsize++;
                    }

                    bean.setCheck(!bean.isCheck());
                    holder.vSelected.setImageResource(bean.isCheck() ?
                            R.drawable.qi_16_0_0gouxuan_02 : R.drawable.qi_16_0_0gouxuan_01);
                    // The callback receives the new state, so the activity adds the path on true
                    // and removes it on false.
                    onclick.onItemClick(bean.getPath(), bean.isCheck());

                } else {
                    Toast.makeText(context, "最多只能选" + limitSize + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the check mark does the same toggle as tapping the photo.
        holder.vSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bean.isCheck() || !bean.isCheck() && nowsize != limitSize) {
                    if (bean.isCheck()) {
                        nowsize--;
                    } else {
                        nowsize++;
                    }

                    bean.setCheck(!bean.isCheck());
                    holder.vSelected.setImageResource(bean.isCheck() ?
                            R.drawable.qi_16_0_0gouxuan_02 : R.drawable.qi_16_0_0gouxuan_01);

                    onclick.onItemClick(bean.getPath(), bean.isCheck());
                } else {
                    Toast.makeText(context, "最多只能选" + limitSize + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        int photosCount = list.size();
        return photosCount;
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        // Cancels any pending Glide load for this view, so a late image cannot land in a cell that
        // now shows another position.
        Glide.clear(holder.ivPhoto);
        super.onViewRecycled(holder);
    }

    /**
     * Caches the photo view and the check-mark view once per inflated cell.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = (ImageView) itemView.findViewById(R.id.v_selected);
        }
    }


}
