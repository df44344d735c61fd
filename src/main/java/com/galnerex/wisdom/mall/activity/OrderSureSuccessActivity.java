/*
 * Confirms that an order was received and offers to review its goods. It reads the goods list and
 * order id from the intent and forwards them unchanged to the review screen.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CheckOrderGoodsBean;
import com.solrebex.mytoolslibrary.base.BaseActivity;

import java.util.ArrayList;

/**
 * 确认收货成功
 */
public class OrderSureSuccessActivity extends BaseActivity {

    private TextView orderTv;
    private Button evaBtn;
    private Button backBtn;
    /**
     * Passed through to the review screen unchanged. It may be null when the extra is absent.
     */
    private ArrayList<CheckOrderGoodsBean> goodslist;
    private String id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_sure_success);
    }

    @Override
    protected void findViewById() {
        setTopTitle("确认收货");
        orderTv = (TextView) findViewById(R.id.sure_success_order);
        evaBtn = (Button) findViewById(R.id.sure_success_eva);
        backBtn = (Button) findViewById(R.id.sure_success_back);
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        evaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review screen takes the same goods list and order id.
                Intent intent = new Intent(OrderSureSuccessActivity.this, EvaluationActivity.class);
                intent.putParcelableArrayListExtra("list", goodslist);
                intent.putExtra("id", id);
                startActivity(intent);
                // Finishing here means going back from the review screen skips this page.
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        goodslist = getIntent().getParcelableArrayListExtra("list");
        id = getIntent().getStringExtra("id");
        // A missing id still shows the label, with nothing after it.
        orderTv.setText("订单号: " + (id == null ? "" : id));
        // Without goods there is nothing to review, so the button is hidden.
        if (goodslist == null || goodslist.isEmpty()) {
            evaBtn.setVisibility(View.GONE);
        }
    }
}
