/*
 * Declares native signing functions backed by the native library that the static block loads on
 * first class initialisation; if loading fails, none of these methods can be called.
 */
package com.a602.game602sdk.jsbridge;

import com.a602.game602sdk.bean.Statistic;

public class JniObject {
    // 加载 game602 原生库
    static {
        System.loadLibrary("game602");
    }

    //发起支付签名jni
    public static native String signOkOrderJNI();
    //上传用户信息 签名 jni方法
    public static native String signUpRoleFromJNI();
    /**
     * 启动初始化签名sign
     */
    public static native String stringFromJNI();
    public static native String getStatisticSign(Statistic statistic);
}
