/*
 * Builds a password form dialog in code. An empty title means setting a first password: only the
 * new-password field is shown and submit posts to SET_PASSWORD_URL. A non-empty title adds an
 * old-password field above it and switches to RESET_PASSWORD_URL with an old_password parameter.
 * The dialog closes only when DialogUtils.submit sees a successful errno.
 */
package com.a602.game602sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a602.game602sdk.utils.DialogUtils;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.UrlUtils;

import java.util.Map;

/**
 * 设置密码；有标题（修改密码）时还要输入旧密码
 */
public class SetPasswprdViewDialog {

    private final Dialog dialog;
    private final EditText oldPassword;
    private final EditText password;

    private SetPasswprdViewDialog(Activity activity, String title) {
        dialog = new Dialog(activity);
        LinearLayout form = DialogUtils.form(dialog, "w668_szmm");
        // oldPassword stays null in set mode, and submit later uses that null to choose the url.
        if (TextUtils.isEmpty(title)) {
            oldPassword = null;
        } else {
            dialog.setTitle(title);
            oldPassword = DialogUtils.field(form, "w668_jmm", true);
        }
        password = DialogUtils.field(form, "w668_xmm", true);
        DialogUtils.button(form, "w668_tj", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public static SetPasswprdViewDialog getIntence(Activity activity, String title) {
        return new SetPasswprdViewDialog(activity, title);
    }

    public void showDia() {
        dialog.show();
    }

    private void submit() {
        // && binds tighter than ||, so the old-password field is checked only when it exists; the
        // new password is checked first, so its toast wins when both fields are empty.
        if (DialogUtils.hasEmpty(password) || oldPassword != null && DialogUtils.hasEmpty(oldPassword)) {
            return;
        }
        Map<String, String> map = HttpUtils.userMap();
        map.put("password", password.getText().toString().trim());
        String url = UrlUtils.SET_PASSWORD_URL;
        if (oldPassword != null) {
            map.put("old_password", oldPassword.getText().toString().trim());
            url = UrlUtils.RESET_PASSWORD_URL;
        }
        DialogUtils.submit(url, map, dialog, null);
    }
}
