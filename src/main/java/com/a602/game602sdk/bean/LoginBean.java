/*
 * Gson-filled login response: errno, msg and the logged-in user as UserInfor data.
 */
package com.a602.game602sdk.bean;

public class LoginBean {

    private int errno;
    private String msg;
    private UserInfor data;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfor getData() {
        return data;
    }
}
