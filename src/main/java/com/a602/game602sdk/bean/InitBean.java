/*
 * Holds a parsed reply with errno, msg and a data object carrying is_float, float_location and
 * redbag values. Every field is typed Object and starts null, so readers can rely on neither a
 * type nor presence and must test before use.
 */
package com.a602.game602sdk.bean;

public class InitBean {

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
     * Nested payload; the accessors keep the underscored field names and return exactly what the
     * setters stored, with no conversion or defaults applied.
     */
    public static class DataBean {

        private Object is_float;
        private Object float_location;
        private Object redbag;

        public Object getIs_float() {
            return is_float;
        }

        public Object getFloat_location() {
            return float_location;
        }

        public Object getRedbag() {
            return redbag;
        }

        public void setIs_float(Object is_float) {
            this.is_float = is_float;
        }

        public void setFloat_location(Object float_location) {
            this.float_location = float_location;
        }

        public void setRedbag(Object redbag) {
            this.redbag = redbag;
        }
    }
}
