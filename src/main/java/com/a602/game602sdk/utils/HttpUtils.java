/*
 * Sends the SDK's server requests through NetServer.getString, giving each one a response bean
 * class and a CallBack whose default onError shows the server message as a toast. Request
 * parameters come from the shared state in ToolsBeanUtils: userMap adds the logged-in user's id
 * and token, postRoleInfor adds the stored role, and postAppExit sends the stored statistic.
 * Logging requests go through postLog and ignore the reply. Login and user-info replies go back to
 * the caller's Handler as message codes. saveLogin is where a successful login is written to
 * memory, to the SDK object, to the account database and to preferences.
 */
package com.a602.game602sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.activity.WebViewDialog;
import com.a602.game602sdk.bean.GetCodeBean;
import com.a602.game602sdk.bean.GetUserInforBean;
import com.a602.game602sdk.bean.InitBean;
import com.a602.game602sdk.bean.LoginBean;
import com.a602.game602sdk.bean.RoleInfo;
import com.a602.game602sdk.bean.Statistic;
import com.a602.game602sdk.bean.UserInfor;
import com.a602.game602sdk.bean.UserInforBean;
import com.a602.game602sdk.brodcast.NetworkReceiver;
import com.a602.game602sdk.interf.HttpCallBackListener;
import com.a602.game602sdk.servers.NetServer;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK与服务器之间的请求
 */
public class HttpUtils {

    /**
     * 启动上报开始时上锁，上锁时不再上报
     */
    public static boolean postAppStartupLock = false;

    /**
     * 默认出错时toast提示
     */
    public abstract static class CallBack implements HttpCallBackListener {
        @Override
        public void onError(String errorCode, String msg) {
            ToastUtils.showText(msg);
        }

        @Override
        public void onLockOpen() {
        }
    }

    /**
     * errno为0（Gson把数字读成Double）
     */
    public static boolean isOk(Object errno) {
        // Parses the value's text as a double, so a Gson 0.0, an Integer 0 and the string "0" all
        // count as success, while null counts as failure.
        return errno != null && Double.parseDouble(errno.toString()) == 0;
    }

    public static void postAppStartup(Context context, Statistic statistic) {
        // The lock is set before the request goes out, so a second call made during or after the
        // first returns at once; nothing in this class clears it.
        if (postAppStartupLock) {
            return;
        }
        postAppStartupLock = true;
        NetServer.getString(UrlUtils.SDK_INIT_URL, statistic, InitBean.class, null, new CallBack() {
            @Override
            public void onSucsess(Object object) {
                if (isOk(((InitBean) object).getErrno())) {
                    // Only a reply with errno 0 marks the startup as reported; InitTest shows
                    // NetworkReceiver sending the report again on a connectivity change while this
                    // flag is false.
                    NetworkReceiver.startupReported = true;
                }
            }
        }, false);
    }

    /**
     * 登录用户的user_id和login_token
     */
    public static Map<String, String> userMap() {
        // With no logged-in user the map stays empty, so the request carries no user fields
        // instead of failing here.
        Map<String, String> map = new HashMap<>();
        UserInfor user = ToolsBeanUtils.getIntence().getGameUserBean();
        if (user != null) {
            map.put("user_id", user.getUser_id());
            map.put("login_token", user.getLogin_token());
        }
        return map;
    }

    /**
     * 只上报，不处理返回
     */
    private static void postLog(String url, Object params) {
        // The reply is parsed as GetCodeBean and dropped; network errors still reach CallBack's
        // default toast.
        NetServer.getString(url, params, GetCodeBean.class, null, new CallBack() {
            @Override
            public void onSucsess(Object object) {
            }
        }, false);
    }

    public static void updataLoginInLog() {
        postLog(UrlUtils.LOGIN_IN_LOG_UPDATA, userMap());
    }

    public static void updataLoginOutLog() {
        postLog(UrlUtils.LOGIN_OUT_LOG_UPDATA, userMap());
    }

    public static void postUserInfor(Activity activity, Map<String, String> map, final Handler handler) {
        NetServer.getString(UrlUtils.GET_USER_INFOR_URL, map, GetUserInforBean.class, null, new CallBack() {
            @Override
            public void onSucsess(Object object) {
                GetUserInforBean bean = (GetUserInforBean) object;
                // GetUserInforBean's errno is compared with 0 directly, not through isOk.
                if (bean.getErrno() == 0) {
                    // On success the handler receives what 0 with the bean's data as obj; any
                    // other errno only shows the server message and sends nothing to the handler.
                    Message.obtain(handler, 0, bean.getData()).sendToTarget();
                } else {
                    ToastUtils.showText(bean.getMsg());
                }
            }
        }, false);
    }

    /**
     * 登录成功：保存用户和账号，下次启动可自动登录
     */
    public static void saveLogin(Context context, UserInfor user, String password) {
        // The same UserInfor becomes the shared user for later requests and the SDK's user. The
        // database row keeps the user id, the token and the given password, with the newest save
        // listed first. The autoLogin flag marks that a saved login exists.
        ToolsBeanUtils.getIntence().setGameUserBean(user);
        Game602Sdk.getIntence().setUserInfor(user);
        SqlLiteUtils.getIntence().saveUser(context, new UserInforBean(user.getUser_id(), user.getLogin_token(), password));
        SharedPreferencesUtils.setString(context, "autoLogin", "yes");
    }

    public static void postFastLogin(final Activity activity, final Map<String, String> map, final Handler handler) {
        NetServer.getString(UrlUtils.FAST_LOGIN_URL, map, LoginBean.class, null, new CallBack() {
            @Override
            public void onError(String errorCode, String msg) {
                // Shows the default toast, then sends what 0 so that the caller learns the fast
                // login failed.
                super.onError(errorCode, msg);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onSucsess(Object object) {
                LoginBean bean = (LoginBean) object;
                if (bean.getErrno() == 0) {
                    // The password is taken from the request map, so the stored account keeps what
                    // the caller sent; what 1 reports success after saving.
                    saveLogin(activity, bean.getData(), map.get("password"));
                    handler.sendEmptyMessage(1);
                } else {
                    // A non-zero errno goes through this object's onError, so server refusals and
                    // network errors both toast and both send what 0.
                    onError(String.valueOf(bean.getErrno()), bean.getMsg());
                }
            }
        }, false);
    }

    /**
     * 显示公告，之后显示悬浮按钮
     */
    public static void postNotice(Activity activity) {
        // The notice dialog is shown first, then the flag is set and the float view shown;
        // LoginTest checks isShowNotice after a login.
        WebViewDialog.getIntence(activity, UrlUtils.SHOW_NOTICE, "").showDia();
        Game602Sdk.getIntence().setShowNotice(true);
        Game602Sdk.getIntence().showFloatView();
    }

    public static void postRoleInfor(Activity activity) {
        // Needs a RoleInfo set through ToolsBeanUtils.setRoleInfo beforehand, because its fields
        // are read with no null check; the role fields are added on top of the user id and token.
        RoleInfo role = ToolsBeanUtils.getIntence().getRoleInfo();
        Map<String, String> map = userMap();
        map.put("role_id", role.getRoleId());
        map.put("role_name", role.getRoleName());
        map.put("role_level", role.getRoleLevel());
        map.put("server_id", role.getServerId());
        map.put("server_name", role.getServerName());
        postLog(UrlUtils.UP_ROLE_INFOR, map);
    }

    public static void postAppExit(Activity activity) {
        // Sends the Statistic stored in ToolsBeanUtils as the exit report and ignores the reply.
        postLog(UrlUtils.EXIT_INFOR_URL, ToolsBeanUtils.getIntence().getStatistic());
    }
}
