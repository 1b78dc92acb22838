/*
 * Holds the server endpoints as static strings. Each one joins the base URL from
 * CommonUtils.getBaseUrl(), plus a slash, with a path, and this happens once when the class is
 * initialized. Callers such as RealNameTimeHandler read the fields directly, and because they are
 * not final they can be reassigned at runtime.
 */
package com.a602.game602sdk.utils;

public class UrlUtils {
    /**
     * Declared first because static fields are initialized in text order; every field below relies
     * on it already holding the base URL. It is computed once, so a later change to the base URL
     * is not picked up.
     */
    private static String BASE_URL = CommonUtils.getBaseUrl() + "/";
    public static String MOBILE_LOGIN_URL = BASE_URL + "user/signUpByMobile";//mobile注册登录URL
    public static String PASSWORD_LOGIN_URL = BASE_URL + "user/loginByPassword";//密码登录URL
    public static String FAST_LOGIN_URL = BASE_URL + "user/loginByToken";//快速登录URL
    public static String BINDING_MOBILE_URL = BASE_URL + "user/mobileBind";//绑定手机号URL
    public static String UNBINDING_MOBILE_URL = BASE_URL + "user/unbindPhone";//注销绑定手机号URL

    /**
     * Unlike the other account endpoints, this path starts with an ios/ prefix.
     */
    public static String REGEST_URL = BASE_URL + "ios/user/signUpByUserName";//注册URL
    public static String SET_PASSWORD_URL = BASE_URL + "user/setPassword";//设置密码Url
    public static String TEST_PLAY_URL = BASE_URL + "user/quickLogin";//游客登录URL
    public static String GET_CODE_URL = BASE_URL + "sms/send";//获取验证码的URL
    public static String PAY_CENTER = BASE_URL + "Payment/payCenter";//支付中心
    public static String PAY_FINISH = BASE_URL + "order/finish";//支付成功后同步订单状态

    public static String PAY_CANCLE = BASE_URL + "order/cancel";//取消订单

    public static String FAST_REGISTER_URL = BASE_URL + "user/createAccountByRand";//首页快速注册url
    public static String SET_USERNAME_URL = BASE_URL + "user/setUserName";//设置用户名url
    public static String RESET_PASSWORD_URL = BASE_URL + "user/modifyPassword";//修改密码URL

    public static String GET_NEW_MESSAGE_URL = BASE_URL + "index/newMessage";//获取最新消息的url
    public static String GET_SCORLL_MESSAGE_URL = BASE_URL + "message/scrollMessage";//获取滚动消息的url
    public static String GET_USER_INFOR_URL = BASE_URL + "user/getUserInfoByToken";//获取用户信息的url
    public static String ABOUT_US_URL = BASE_URL + "aboutUs/index";//关于我们的url
    public static String SDK_INIT_URL = BASE_URL + "log/appStartup";//应用启动上报的url
    public static String UP_CHANLE_ID_URL = BASE_URL + "match/uid";//上报渠道ID的url
    public static String EXIT_INFOR_URL = BASE_URL + "log/appExit";//游戏退出上报的url
    public static String PLAY_ALL_TIME_URL = BASE_URL + "log/onLineTime";//上报游戏总时间url
    public static String GET_F_ICON_URL = BASE_URL + "index/indexIconList";//获取F按钮的icon的url
    public static String GET_USER_CENTER_ICON_URL = BASE_URL + "index/userCenterIconList";//获取用户中心按钮的icon的url

    public static String OPEN_DEAL = BASE_URL + "agreement";//打开用户协议的url
    public static String OPEN_YSZC = BASE_URL + "privacypolicy";//打开隐私政策的url
    public static String OPEN_FIND_PASSWORD = BASE_URL + "user/resetPassword";//打开find password
    public static String GET_CUS_SERVER_INFOR = BASE_URL + "contact/index";//获取客服信息
    public static String OPEN_ORDER_LIST = BASE_URL + "order/orderList";//打开订单列表url
    public static String TRUE_NAME = BASE_URL + "user/bindIdCard";//实名认证URL
    public static String UP_ROLE_INFOR = BASE_URL + "api/log_role";//上报角色信息URL
    public static String SDK_CRASH = BASE_URL + "crashlog/index";//SDK的崩溃信息的url
    public static String SHOW_NOTICE = BASE_URL + "activity/gamenews";//显示游戏内公告的url
    /**
     * Ends with "?" so that callers can append query parameters directly. SHOW_FLAOT_VIEW_HB_H
     * below does the same with a different path.
     */
    public static String SHOW_FLAOT_VIEW_HB = BASE_URL + "redbagTsak/index?";//拆红包webview的url
    public static String SHOW_FLAOT_VIEW_HB_H = BASE_URL + "redbag/index?";//拆红包webview的url
    public static String BIND_WX = BASE_URL + "user/bindwx";//绑定微信的URL
    public static String UP_YQM = BASE_URL + "redbagInvite/invite";//上报邀请码的url
    public static String GET_BIND_STATE = BASE_URL + "user/getBindInfo";//获取绑定微信和手机状态的url
    public static String ASK_ORDER = BASE_URL + "order/clientOrder";//通知后台准备订单信息
    /**
     * The logout and login log endpoints share the user/log/ prefix.
     */
    public static String LOGIN_OUT_LOG_UPDATA=BASE_URL+"user/log/Logout";//登出上传日志
    public static String LOGIN_IN_LOG_UPDATA=BASE_URL+"user/log/Login";//登录上传日志
    /**
     * Requested by RealNameTimeHandler.getJjr, which reads errno, msg, the date list and the ct
     * timestamp from the reply.
     */
    public static String GET_JJR=BASE_URL+"jiejiari";//获取节假日列表
    /**
     * Does not use BASE_URL; it is a custom-scheme link rather than an HTTP endpoint, and its
     * query string is fixed.
     */
    public static String JUMP_APP_URL = "myjumpweb://包名/close?param=close";
}
