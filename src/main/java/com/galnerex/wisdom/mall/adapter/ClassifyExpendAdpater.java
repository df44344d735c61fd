/*
 * Shows the child categories of one category, each as an icon plus a name. Every bound row loads
 * the icon address with Glide into its ImageView. The same default image appears while loading and
 * on failure, and the result is center-cropped and faded in.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.ClassifyBean;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;

import java.util.List;

public class ClassifyExpendAdpater extends ModuleAdpaer<ClassifyBean.DataBean.ChildrenBean> {

    public ClassifyExpendAdpater(Context context, List<ClassifyBean.DataBean.ChildrenBean> result) {
        super(context, result);
    }


    @Override
    public int getLayoutIdType(int type) {
        return R.layout.classify_childen_item;
    }


    @Override
    public void bindData(ModuleViewHolder holder, ClassifyBean.DataBean.ChildrenBean bean, int position) {
        TextView text = (TextView) holder.findViewById(R.id.name);
        ImageView icon = (ImageView) holder.findViewById(R.id.icon);
        // Glide.with(context) ties the load to that context. The placeholder and error image stop
        // a reused row from showing the previous item's icon while the new one loads or after it
        // fails.
        Glide.with(context).load(bean.getIcon())
                .placeholder(R.drawable.default_image_360_360)
                .error(R.drawable.default_image_360_360)
                .centerCrop()
                .crossFade()
                .into(icon);
        text.setText(bean.getName());
    }


}
