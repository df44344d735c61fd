package com.solrebex.mytoolslibrary.library.okhttp;

/**
 * <p>
 * 绑定HTTP请求的生命周期
 * </p>
 *
 */
public interface HttpCycleContext {

    /**
     * 获取http请求TaskKey。用于在请求取消的时候，将key值传进来，取消该请求
     */
    String getHttpTaskKey();

}
