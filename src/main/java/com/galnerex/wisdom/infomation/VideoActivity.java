/*
 * Hosts a VideoFragment inside FragmentHostActivity; the fragment draws its own title bar.
 */
package com.galnerex.wisdom.infomation;

import android.support.v4.app.Fragment;

import com.galnerex.wisdom.infomation.fragment.VideoFragment;
import com.galnerex.wisdom.mall.activity.FragmentHostActivity;

/**
 * 视频 (VideoFragment 自带标题栏)
 */
public class VideoActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new VideoFragment();
    }
}
