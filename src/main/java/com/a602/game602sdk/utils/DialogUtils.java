/*
 * Creates the SDK's dialogs: web dialogs with a JavaScript bridge, and form dialogs assembled in
 * code from string resource names. Forms are built in the order form, field, button, each view
 * appended below the previous one. submit posts a form through NetServer and closes the dialog
 * only on a successful errno.
 */
package com.a602.game602sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a602.game602sdk.bean.GetCodeBean;
import com.a602.game602sdk.jsbridge.JavaScriptObject;
import com.a602.game602sdk.servers.NetServer;

import java.util.Map;

/**
 * SDK的对话框：网页对话框和代码构建的表单对话框都由这里创建
 */
public class DialogUtils {

    /**
     * The last user center dialog, kept so that repeated calls do not stack copies.
     */
    private static Dialog leftDia;

    /**
     * 实名认证的提示
     */
    public static Dialog showRzNotice(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(CommonUtils.getStringId(activity, "w668_smrz"))
                .setMessage(CommonUtils.getStringId(activity, "w668_rz_notice"))
                .setPositiveButton(CommonUtils.getStringId(activity, "w668_qd"), null)
                .show();
    }

    /**
     * 用户中心，同时只显示一个（属于当前Activity的）
     */
    public static Dialog showLeftDia(Activity activity) {
        // Rebuilt when absent, already closed or owned by another activity; otherwise the dialog
        // already showing is returned without being shown again.
        if (leftDia == null || !leftDia.isShowing() || leftDia.getOwnerActivity() != activity) {
            leftDia = webDialog(activity, UrlUtils.SHOW_FLAOT_VIEW_HB + "login_token="
                    + HttpUtils.userMap().get("login_token"));
            leftDia.show();
        }
        return leftDia;
    }

    /**
     * 加载url的网页对话框，挂上JS接口 "android"
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static Dialog webDialog(Activity activity, String url) {
        Dialog dialog = new Dialog(activity);
        // showLeftDia compares against the owner set here.
        dialog.setOwnerActivity(activity);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Page scripts reach JavaScriptObject's exposed methods through the global name android.
        webView.addJavascriptInterface(new JavaScriptObject(activity), "android");
        webView.loadUrl(url);
        dialog.setContentView(webView);
        return dialog;
    }

    /**
     * 表单对话框的内容，标题是字符串资源名
     */
    public static LinearLayout form(Dialog dialog, String title) {
        LinearLayout form = new LinearLayout(dialog.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        dialog.setTitle(CommonUtils.getStringId(dialog.getContext(), title));
        dialog.setContentView(form);
        return form;
    }

    public static EditText field(LinearLayout form, String hint, boolean password) {
        EditText field = new EditText(form.getContext());
        field.setHint(CommonUtils.getStringId(form.getContext(), hint));
        if (password) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        form.addView(field);
        return field;
    }

    public static Button button(LinearLayout form, String text, View.OnClickListener listener) {
        Button button = new Button(form.getContext());
        button.setText(CommonUtils.getStringId(form.getContext(), text));
        button.setOnClickListener(listener);
        form.addView(button);
        return button;
    }

    /**
     * 提交表单：toast服务器的提示，成功时关闭对话框并执行onOk
     */
    public static void submit(String url, Map<String, String> form, final Dialog dialog, final Runnable onOk) {
        NetServer.getString(url, form, GetCodeBean.class, null, new HttpUtils.CallBack() {
            @Override
            public void onSucsess(Object object) {
                GetCodeBean bean = (GetCodeBean) object;
                // The server message is toasted whether or not the request succeeded; a null msg
                // shows as "null".
                ToastUtils.showText(String.valueOf(bean.getMsg()));
                // With a null dialog, as in the code request, nothing closes and onOk never runs,
                // even on success.
                if (HttpUtils.isOk(bean.getErrno()) && dialog != null) {
                    dialog.dismiss();
                    if (onOk != null) {
                        onOk.run();
                    }
                }
            }
        }, false);
    }

    /**
     * 表单有空项时toast提示
     */
    public static boolean hasEmpty(EditText... fields) {
        for (EditText field : fields) {
            // A field holding only whitespace counts as empty. The scan stops at the first empty
            // field, so at most one toast shows, and passing no fields gives false.
            if (field.getText().toString().trim().isEmpty()) {
                ToastUtils.showText(CommonUtils.getStringId(field.getContext(), "w668_bnwk"));
                return true;
            }
        }
        return false;
    }
}
