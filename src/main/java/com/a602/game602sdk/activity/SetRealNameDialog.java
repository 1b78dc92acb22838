/*
 * Collects a name and an ID number for real-name verification in a dialog kept one per activity.
 * showDia reads the mandatory flag each time it opens, so the back key and an outside touch can
 * close the dialog only when verification is optional. Cancelling starts RealNameTimeHandler's
 * ninetyAfter; a successful submit instead marks the user verified, sets action 15 and shows the
 * float view.
 */
package com.a602.game602sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.utils.DialogUtils;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.RealNameTimeHandler;
import com.a602.game602sdk.utils.UrlUtils;

import java.util.Map;

/**
 * 实名认证：姓名和身份证号。强制实名时不能关闭，否则关闭后开始计算游戏时长
 */
public class SetRealNameDialog {

    private static SetRealNameDialog setRealNameDialog;
    private final Activity activity;
    private final Dialog dialog;
    private final EditText name;
    private final EditText idcard;

    private SetRealNameDialog(final Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        LinearLayout form = DialogUtils.form(dialog, "w668_smrz");
        name = DialogUtils.field(form, "w668_xm", false);
        idcard = DialogUtils.field(form, "w668_sfz", false);
        DialogUtils.button(form, "w668_tj", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // This fires only on cancel; the dismiss after a successful submit does not start the
        // timer.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RealNameTimeHandler.getIntence().ninetyAfter(activity);
            }
        });
    }

    public static SetRealNameDialog getIntence(Activity activity) {
        // A different activity gets a new dialog, since the Dialog and its fields were built on
        // the old activity.
        if (setRealNameDialog == null || setRealNameDialog.activity != activity) {
            setRealNameDialog = new SetRealNameDialog(activity);
        }
        return setRealNameDialog;
    }

    public void showDia() {
        dialog.setCancelable(!Game602Sdk.getIntence().isMustRealName());
        dialog.show();
    }

    private void submit() {
        if (DialogUtils.hasEmpty(name, idcard)) {
            return;
        }
        Map<String, String> map = HttpUtils.userMap();
        map.put("real_name", name.getText().toString().trim());
        map.put("idcard", idcard.getText().toString().trim());
        DialogUtils.submit(UrlUtils.TRUE_NAME, map, dialog, new Runnable() {
            @Override
            public void run() {
                RealNameTimeHandler.getIntence().setRealName(true);
                Game602Sdk.getIntence().setAction(15);
                Game602Sdk.getIntence().showFloatView();
            }
        });
    }
}
