/*
 * Gson-filled user from login responses, holding the user id and the login token.
 */
package com.a602.game602sdk.bean;

/**
 * 登录返回的用户
 */
public class UserInfor {

    private String user_id;
    private String login_token;

    public String getUser_id() {
        return user_id;
    }

    public String getLogin_token() {
        return login_token;
    }
}
