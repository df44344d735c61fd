/*
 * Shows the home screen's top menu as icon-and-title entries from HomeMenuBean data. Tapping an
 * entry passes its link, its title and the adapter's context to Utils.handleLink.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.HomeMenuBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;

import java.util.List;

public class HomeTopMenuAdapter extends ModuleAdpaer<HomeMenuBean.DataBean> {

    public HomeTopMenuAdapter(Context context, List<HomeMenuBean.DataBean> result) {
        super(context, result);
    }


    @Override
    public int getLayoutIdType(int type) {
        return R.layout.home_top_menu_list_item;
    }


    @Override
    public void bindData(ModuleViewHolder holder, final HomeMenuBean.DataBean bean, int position) {
        // Loads the entry image from getImg through the holder's helper, with the default image as
        // fallback.
        holder.setImageRes(R.id.icon_iv, bean.getImg(), R.drawable.default_image_360_360);
        holder.setText(R.id.title, bean.getTitle());
        LinearLayout ll = (LinearLayout) holder.findViewById(R.id.ll);
        // bean is final, so the listener keeps this row's link. A new listener is set on each
        // bind, so a reused holder opens the entry it currently shows.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.handleLink(bean.getLink(), bean.getTitle(), context);
            }
        });
    }
}
