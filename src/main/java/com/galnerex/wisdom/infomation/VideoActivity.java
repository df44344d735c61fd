package com.galnerex.wisdom.infomation;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.fragment.VideoFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 视频 (VideoFragment 自带标题栏)
 */
public class VideoActivity extends BaseActivity {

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
                    .add(R.id.panorama_content, new VideoFragment())
                    .commit();
        }
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
