/*
 * Reply holder with errno, msg and a data object; the nested DataBean declares no fields, so only
 * errno and msg can carry content.
 */
package com.a602.game602sdk.bean;

public class GetCodeBean {

    private DataBean data;
    private Object errno;
    private Object msg;

    public DataBean getData() {
        return data;
    }

    public Object getErrno() {
        return errno;
    }

    public Object getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(Object errno) {
        this.errno = errno;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Has no members, so a data value read into it carries nothing.
     */
    public static class DataBean {
    }
}
