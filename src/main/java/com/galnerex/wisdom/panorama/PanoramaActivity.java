package com.galnerex.wisdom.panorama;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 全景 (PanoramaFragment 自带标题栏)
 */
public class PanoramaActivity extends BaseActivity {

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
        if (getSupportFragmentManager().findFragmentById(R.id.panorama_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.panorama_content, new PanoramaFragment())
                    .commit();
        }
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
