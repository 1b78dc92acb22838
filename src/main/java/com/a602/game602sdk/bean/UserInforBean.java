/*
 * Locally saved account: the id, token and password are set once in the constructor and exposed
 * through getters only, so an instance never changes.
 */
package com.a602.game602sdk.bean;

/**
 * 本地保存的账号
 */
public class UserInforBean {

    private String user_id;
    private String user_token;
    private String password;

    public UserInforBean(String user_id, String user_token, String password) {
        this.user_id = user_id;
        this.user_token = user_token;
        this.password = password;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getPassword() {
        return password;
    }
}
