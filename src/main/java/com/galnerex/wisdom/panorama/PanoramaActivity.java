/*
 * Supplies a new PanoramaFragment as the fragment that FragmentHostActivity hosts.
 */
package com.galnerex.wisdom.panorama;

import android.support.v4.app.Fragment;

import com.galnerex.wisdom.mall.activity.FragmentHostActivity;

/**
 * 全景 (PanoramaFragment 自带标题栏)
 */
public class PanoramaActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new PanoramaFragment();
    }
}
