/*
 * Base of the response beans, which add their own payload beside these status fields.
 */
package com.galnerex.wisdom.mall.bean;

/**
 * 接口返回的公共部分: error_code 为 0 (或 4004) 时成功, 否则 msg / error_desc 是错误说明。
 * 分页接口另带 paged。
 */
public class BaseRequestBean {

    private String msg;
    private String error_desc;
    /**
     * An int with default 0, so a response without error_code reads as success under the rule
     * above.
     */
    private int error_code;
    private PagedBean paged;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public PagedBean getPaged() {
        return paged;
    }

    public void setPaged(PagedBean paged) {
        this.paged = paged;
    }
}
