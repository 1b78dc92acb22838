/*
 * Shows the customer service info page in a web dialog; every getIntence call builds a fresh
 * dialog for the given activity and title instead of reusing one.
 */
package com.a602.game602sdk.activity;

import android.app.Activity;

import com.a602.game602sdk.utils.UrlUtils;

/**
 * 客服信息网页
 */
public class CusServersViewDialog extends WebViewDialog {

    private CusServersViewDialog(Activity activity, String title) {
        super(activity, UrlUtils.GET_CUS_SERVER_INFOR, title);
    }

    public static CusServersViewDialog getIntence(Activity activity, String title) {
        return new CusServersViewDialog(activity, title);
    }
}
