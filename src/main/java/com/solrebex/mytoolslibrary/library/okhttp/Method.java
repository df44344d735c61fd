package com.solrebex.mytoolslibrary.library.okhttp;

/**
 * <p>
 * HTTP 请求方法
 * </p>
 *
 */
enum Method {

    /**
     * HTTP GET
     */
    GET,
    /**
     * HTTP POST
     */
    POST,
    /**
     * HTTP PUT
     */
    PUT,
    /**
     * HTTP DELETE
     */
    DELETE,
    /**
     * HTTP HEAD
     */
    HEAD,
    /**
     * HTTP PATCH
     */
    PATCH;

}
