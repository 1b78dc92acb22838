/*
 * Binds a phone number with an SMS code through a form dialog that can be prefilled. Both buttons
 * post the same mobile and code fields from form(). The code request passes no dialog, so the form
 * stays open for typing the code, while the bind request passes the dialog so it closes on
 * success.
 */
package com.a602.game602sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a602.game602sdk.utils.DialogUtils;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.UrlUtils;

import java.util.Map;

/**
 * 绑定手机：手机号和短信验证码
 */
public class SetPhoneNumDialog {

    private final Dialog dialog;
    private final EditText mobile;
    private final EditText code;

    private SetPhoneNumDialog(Activity activity, String mobileNum, String codeNum) {
        dialog = new Dialog(activity);
        LinearLayout form = DialogUtils.form(dialog, "w668_bdsj");
        mobile = DialogUtils.field(form, "w668_sjh", false);
        mobile.setText(mobileNum);
        code = DialogUtils.field(form, "w668_yzm", false);
        code.setText(codeNum);
        DialogUtils.button(form, "w668_hqyzm", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code request needs only the mobile number; the code field is still sent,
                // even when it is empty.
                if (!DialogUtils.hasEmpty(mobile)) {
                    DialogUtils.submit(UrlUtils.GET_CODE_URL, form(), null, null);
                }
            }
        });
        DialogUtils.button(form, "w668_bdsj", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasEmpty stops at the first empty field, so only one toast shows.
                if (!DialogUtils.hasEmpty(mobile, code)) {
                    DialogUtils.submit(UrlUtils.BINDING_MOBILE_URL, form(), dialog, null);
                }
            }
        });
    }

    public static SetPhoneNumDialog getIntence(Activity activity, String mobileNum, String codeNum) {
        return new SetPhoneNumDialog(activity, mobileNum, codeNum);
    }

    public void showDia() {
        dialog.show();
    }

    /**
     * Values are trimmed, so surrounding spaces never reach the server.
     */
    private Map<String, String> form() {
        Map<String, String> map = HttpUtils.userMap();
        map.put("mobile", mobile.getText().toString().trim());
        map.put("code", code.getText().toString().trim());
        return map;
    }
}
