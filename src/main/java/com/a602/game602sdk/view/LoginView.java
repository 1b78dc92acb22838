/*
 * Shows the account-and-password login dialog with a quick-register button, one instance per
 * activity. Quick register asks the server for a generated account and only fills in the two
 * fields; logging in takes a separate tap. A successful password login saves the account through
 * HttpUtils.saveLogin and closes the dialog. It then marks the SDK as logged in with action 3,
 * shows the notice and float button, and passes on to RealNameTimeHandler.
 */
package com.a602.game602sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.bean.AccountByRandBean;
import com.a602.game602sdk.bean.LoginBean;
import com.a602.game602sdk.servers.NetServer;
import com.a602.game602sdk.utils.DialogUtils;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.RealNameTimeHandler;
import com.a602.game602sdk.utils.ToastUtils;
import com.a602.game602sdk.utils.TouTiaoSdk;
import com.a602.game602sdk.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面：账号密码登录和快速注册
 */
public class LoginView {

    /**
     * The cached instance, which is replaced whenever getIntence is called with a different
     * activity.
     */
    private static LoginView loginView;
    private final Activity activity;
    private final Dialog dialog;
    private final EditText account;
    private final EditText password;

    private LoginView(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Not cancelable, so back or a tap outside cannot close the dialog; here only a successful
        // login dismisses it.
        dialog.setCancelable(false);
        // Labels are passed as resource names for DialogUtils to resolve.
        LinearLayout form = DialogUtils.form(dialog, "w668_dl");
        account = DialogUtils.field(form, "w668_zh", false);
        password = DialogUtils.field(form, "w668_mm", true);
        DialogUtils.button(form, "w668_dl", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        DialogUtils.button(form, "w668_kszc", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public static LoginView getIntence(Activity activity) {
        // The dialog is built on the activity it was created with, so a different activity gets a
        // fresh view instead of reusing the old one.
        if (loginView == null || loginView.activity != activity) {
            loginView = new LoginView(activity);
        }
        return loginView;
    }

    public void show() {
        dialog.show();
    }

    private void register() {
        // Sends no parameters; a reply that passes isOk puts the generated username and password
        // into the fields without logging in.
        NetServer.getString(UrlUtils.FAST_REGISTER_URL, new HashMap<String, String>(), AccountByRandBean.class, null, new HttpUtils.CallBack() {
            @Override
            public void onSucsess(Object object) {
                AccountByRandBean bean = (AccountByRandBean) object;
                if (HttpUtils.isOk(bean.getErrno())) {
                    account.setText(String.valueOf(bean.getData().getUsername()));
                    password.setText(String.valueOf(bean.getData().getPassword()));
                } else {
                    ToastUtils.showText(String.valueOf(bean.getMsg()));
                }
            }
        }, false);
    }

    private void login() {
        // Stops before any request when either field is empty; LoginTest expects a toast in that
        // case and no request counted.
        if (DialogUtils.hasEmpty(account, password)) {
            return;
        }
        // The trimmed password is both sent and saved, so the stored account matches what the
        // server accepted.
        final String pwd = password.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("user_name", account.getText().toString().trim());
        map.put("password", pwd);
        NetServer.getString(UrlUtils.PASSWORD_LOGIN_URL, map, LoginBean.class, null, new HttpUtils.CallBack() {
            @Override
            public void onSucsess(Object object) {
                LoginBean bean = (LoginBean) object;
                // On a refusal the server message is shown and the dialog stays open for another
                // try.
                if (bean.getErrno() != 0) {
                    ToastUtils.showText(bean.getMsg());
                    return;
                }
                // Saving comes first, so the shared user is in place before the notice, float view
                // and real-name steps run.
                HttpUtils.saveLogin(activity, bean.getData(), pwd);
                dialog.dismiss();
                TouTiaoSdk.getTouTiaoSdk().loginSuccess(bean.getData().getUser_id());
                Game602Sdk.getIntence().setLoginState(true);
                // Action 3 is the signal the tests wait for to know that a login finished.
                Game602Sdk.getIntence().setAction(3);
                HttpUtils.postNotice(activity);
                // LoginTest expects the ID-number prompt to appear 60 seconds after this.
                RealNameTimeHandler.getIntence().loginSucess(activity);
            }
        }, false);
    }
}
