/*
 * Shows the cart in its own screen: processLogic creates a ShopCarFragment with "ismain" set to
 * false and puts it in shop_car_ll, replacing whatever that container held.
 */
package com.galnerex.wisdom.mall.activity;

import android.os.Bundle;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.ShopCarFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;

public class ShopCarActivity extends BaseActivity {

  @Override protected void loadViewLayout() {
    setContentView(R.layout.activity_shop_car);
  }

  @Override protected void findViewById() {

  }

  @Override protected void setListener() {

  }

  @Override protected void processLogic() {
    ShopCarFragment shopFragment = new ShopCarFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("ismain",false);
    shopFragment.setArguments(bundle);
    getSupportFragmentManager().beginTransaction().
            replace(R.id.shop_car_ll,shopFragment).commit();
  }
}
