package com.galnerex.wisdom.infomation.adapter;

/**
 * 小视频适配器
 */
public class VideoAdapter {
}
