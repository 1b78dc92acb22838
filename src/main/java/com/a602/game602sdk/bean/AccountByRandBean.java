/*
 * Holds a parsed server reply with data, errno and msg, where data nests a username and password
 * pair. Every field is typed Object and starts null, so callers must test for null and cast or
 * call toString themselves.
 */
package com.a602.game602sdk.bean;

public class AccountByRandBean {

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
     * Nested payload whose getters return exactly what the setters stored, with no conversion or
     * defaults.
     */
    public static class DataBean {

        private Object password;
        private Object username;

        public Object getPassword() {
            return password;
        }

        public Object getUsername() {
            return username;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setUsername(Object username) {
            this.username = username;
        }
    }
}
