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

        private String is_set_password;
        private String user_name;
        private String mobile;
        private String fcm;
        private String idcard;

        public String getIs_set_password() {
            return is_set_password;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFcm() {
            return fcm;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
