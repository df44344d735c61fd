/*
 * Settings for the HTTP layer, created only through the nested Builder. The builder starts from
 * defaults: no common params, empty headers, Constants.REQ_TIMEOUT, no interceptors and debug off.
 * build() passes the builder's current fields to a new configuration. The lists are stored by
 * reference, not copied, so changing a list after it was handed to a setter also changes every
 * configuration built from it.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;

/**
 * 网络请求配置
 */
public class OkHttpFinalConfiguration {

    private final List<Part> commenParams;
    private final Headers commenHeaders;
    private final long timeout;
    private final List<Interceptor> interceptors;
    private final boolean debug;

    private OkHttpFinalConfiguration(Builder builder) {
        commenParams = builder.commenParams;
        commenHeaders = builder.commenHeaders;
        timeout = builder.timeout;
        interceptors = builder.interceptors;
        debug = builder.debug;
    }

    public List<Part> getCommenParams() {
        return commenParams;
    }

    public Headers getCommenHeaders() {
        return commenHeaders;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Each setter returns the builder so calls can be chained. One builder can build several
     * configurations, and those configurations then share its lists and headers.
     */
    public static class Builder {
        private List<Part> commenParams = new ArrayList<>();
        private Headers commenHeaders = new Headers.Builder().build();
        private long timeout = Constants.REQ_TIMEOUT;
        private List<Interceptor> interceptors = new ArrayList<>();
        private boolean debug;

        public Builder() {
        }

        /**
         * A null argument is ignored and the previous value is kept, so the getters for params,
         * headers and interceptors never return null.
         */
        public Builder setCommenParams(List<Part> params) {
            if (params != null) {
                commenParams = params;
            }
            return this;
        }

        public Builder setCommenHeaders(Headers headers) {
            if (headers != null) {
                commenHeaders = headers;
            }
            return this;
        }

        /**
         * @param timeout 毫秒
         */
        public Builder setTimeout(long timeout) {
            // OkHttpFinal.init applies this one value to the connect, read and write timeouts
            // alike.
            this.timeout = timeout;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            if (interceptors != null) {
                this.interceptors = interceptors;
            }
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
