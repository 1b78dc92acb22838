/*
 * Gson-filled response with errno, msg and data carrying a string list and a long ct; missing JSON
 * keys leave a null list and a zero ct.
 */
package com.a602.game602sdk.bean;

import java.util.List;

public class JjrBean {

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

        private List<String> list;
        private long ct;

        public List<String> getList() {
            return list;
        }

        public long getCt() {
            return ct;
        }
    }
}
