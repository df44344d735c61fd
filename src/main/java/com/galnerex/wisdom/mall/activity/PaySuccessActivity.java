/*
 * Confirms a finished payment and offers one way forward. The order id that PayListActivity passed
 * in is kept, and when the detail link is tapped it is forwarded to OrderDeatailActivity before
 * this screen closes.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.order_pay_success_img)
    ImageView orderPaySuccessImg;
    @Bind(R.id.order_pay_success_tips)
    TextView orderPaySuccessTips;
    @Bind(R.id.go_order_detail)
    TextView goOrderDetail;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_pay_success);
        ButterKnife.bind(this);
    }
    String id;

    @Override
    protected void findViewById() {
        // If the extra is absent, id is null and is forwarded unchanged.
        id = getIntent().getStringExtra("id");
        setTopTitle("支付成功");
    }

    @Override
    protected void setListener() {

    }

    boolean isFromOrder;

    @Override
    protected void processLogic() {

    }


    @OnClick(R.id.go_order_detail)
    public void onClick() {
        Intent intent = new Intent(this,OrderDeatailActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
        // Finishing takes this confirmation off the back stack, so going back from the order
        // detail does not return here.
        finish();
    }
}
