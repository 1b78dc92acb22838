/*
 * Keeps one shared web dialog for pages such as notices, and lets subclasses build their own
 * instances through the protected constructor.
 */
package com.a602.game602sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.a602.game602sdk.utils.DialogUtils;

/**
 * 网页对话框（公告等）
 */
public class WebViewDialog {

    private static WebViewDialog webViewDialog;
    private final Dialog dialog;

    protected WebViewDialog(Activity activity, String url, String title) {
        dialog = DialogUtils.webDialog(activity, url);
        dialog.setTitle(title);
    }

    /**
     * 没有新的url时返回当前的对话框
     */
    public static WebViewDialog getIntence(Activity activity, String url, String title) {
        // A non-empty url always builds a new dialog. An empty url reuses the current dialog, even
        // one built for another activity, and builds one with that empty url only when none
        // exists.
        if (webViewDialog == null || !TextUtils.isEmpty(url)) {
            webViewDialog = new WebViewDialog(activity, url, title);
        }
        return webViewDialog;
    }

    public void showDia() {
        dialog.show();
    }

    public void closDia() {
        dialog.dismiss();
    }
}
