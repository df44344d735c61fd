package com.galnerex.wisdom.cloudcity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galnerex.wisdom.cloudcity.fragment.CloudCityFragment;
import com.galnerex.wisdom.mall.activity.FragmentHostActivity;

/**
 * 云城市: extra index 0 首页, 1 附近, 2 发现, 3 我的 (CloudCityFragment.loadWeb)
 */
public class CloudCityActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new CloudCityFragment();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's views exist once onStart has run; loadWeb needs them.
        ((CloudCityFragment) fragment()).loadWeb(getIntent().getIntExtra("index", 0));
    }
}
