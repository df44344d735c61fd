/*
 * Shows a notification screen: loadViewLayout sets the layout and binds the list and refresh
 * views, and processLogic stores the activity as its context and sets the top title, with no data
 * loaded into the list here.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class SystemNotifyActivity extends BaseActivity {

    private Context context;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mycollect);
        // Binding right after setContentView ensures the layout's views exist when ButterKnife
        // fills recycleview and ptrlayout.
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
        this.context = this;
        setTopTitle("通知消息");

    }

}
