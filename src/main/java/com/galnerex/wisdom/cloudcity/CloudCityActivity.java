package com.galnerex.wisdom.cloudcity;

import android.os.Bundle;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.cloudcity.fragment.CloudCityFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 云城市: extra index 0 首页, 1 附近, 2 发现, 3 我的 (CloudCityFragment.loadWeb)
 */
public class CloudCityActivity extends BaseActivity {

    private CloudCityFragment fragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_panorama_host);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        fragment = (CloudCityFragment) getSupportFragmentManager().findFragmentById(R.id.panorama_content);
        if (fragment == null) {
            fragment = new CloudCityFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.panorama_content, fragment)
                    .commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's views exist once onStart has run; loadWeb needs them.
        fragment.loadWeb(getIntent().getIntExtra("index", 0));
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
