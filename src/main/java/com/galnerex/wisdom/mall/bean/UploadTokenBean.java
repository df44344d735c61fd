/*
 * Wraps a response whose data object carries an upload token and a CDN URL string, both read and
 * written through plain getters and setters.
 */
package com.galnerex.wisdom.mall.bean;

public class UploadTokenBean extends BaseRequestBean {

    public UploadToken getData() {
        return data;
    }

    public void setData(UploadToken data) {
        this.data = data;
    }

    private UploadToken data;

    /**
     * This is a non-static inner class, so creating one directly in code needs an enclosing
     * UploadTokenBean instance.
     */
    public class UploadToken {
        private String token;
        private String cdn_url;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCdn_url() {
            return cdn_url;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }
    }
}
