/*
 * Response shape filled by Gson from field names: errno, msg and a data object holding fcm,
 * exposed through getters only.
 */
package com.a602.game602sdk.bean;

public class GetUserInforBean {

    private int errno;
    private String msg;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String fcm;

        public String getFcm() {
            return fcm;
        }
    }
}
