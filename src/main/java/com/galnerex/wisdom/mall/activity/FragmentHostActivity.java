/*
 * Hosts a single fragment supplied by a subclass inside the panorama_content container.
 * processLogic adds the fragment only when the container is empty, so a fragment that the fragment
 * manager restores after recreation is not added a second time.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.app.Fragment;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 单个 Fragment 的宿主页 (Fragment 自带标题栏): 子类给出要放的 Fragment。
 */
public abstract class FragmentHostActivity extends BaseActivity {

    /**
     * Called only when no fragment is in the container yet, so it should return a new instance
     * each time.
     */
    protected abstract Fragment newFragment();

    /** The hosted fragment, once added. */
    protected Fragment fragment() {
        return getSupportFragmentManager().findFragmentById(R.id.panorama_content);
    }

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
        if (fragment() == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.panorama_content, newFragment())
                    .commit();
        }
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
