/*
 * Image addresses are shown as thumbnails loaded with Glide, each with a delete button that
 * removes its entry from the adapter's own list and then redraws all rows.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;

import java.util.List;

public class UploadImageAdapter extends RecyclerAdapter<String> {


    public UploadImageAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    protected int getLayoutIdType(int viewType) {
        return R.layout.rich_input_image_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, String item, final int position) {

        final ImageView imageView = (ImageView) holder.findViewById(R.id.rich_input_image_wrapper_img);
        ImageView delete = (ImageView) holder.findViewById(R.id.rich_input_image_wrapper_btn_delete);


        // The same default picture is shown while loading and when loading fails; dontAnimate
        // skips the transition when the image arrives.
        Glide.with(mContext)
                .load(item)
                .fitCenter()
                .placeholder(R.drawable.default_image_360_360)
                .error(R.drawable.default_image_360_360)
                .dontAnimate()
                .into(imageView);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the full redraw right after rebinds the
                // remaining rows with their shifted positions.
                mItems.remove(position);
                notifyData();
            }
        });

    }

    public void notifyData() {
        // A full data-set refresh rather than a single-item removal notice.
        notifyDataSetChanged();
    }
}
