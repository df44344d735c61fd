/*
 * Shows a screen titled with the order-messages heading, using the collection layout, which holds
 * a RecyclerView and a pull-to-refresh frame. The views are bound in loadViewLayout, so the
 * annotated fields stay null until that hook has run.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class OrderNotifyActivity extends BaseActivity {


    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;

    @Override
    protected void loadViewLayout() {
        // The content view has to be set before ButterKnife.bind, because binding looks the
        // annotated views up in this layout by id.
        setContentView(R.layout.activity_mycollect);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The activity keeps itself as its context.
        context = this;
        setTopTitle("订单消息");
    }
}
