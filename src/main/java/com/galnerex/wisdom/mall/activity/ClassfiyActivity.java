/*
 * Hosts ClassifyFragment in the shop_car_ll container and passes ismain as false in its arguments.
 * The fragment is placed in processLogic with replace, so any fragment already in that container
 * is swapped out.
 */
package com.galnerex.wisdom.mall.activity;

import android.os.Bundle;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.ClassifyFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 类描述:分类
 */


public class ClassfiyActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_classify);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void processLogic() {
        ClassifyFragment fragment=new ClassifyFragment ();
        Bundle bundle=new Bundle();
        bundle.putBoolean("ismain",false);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.shop_car_ll,fragment).commit();
    }

}
