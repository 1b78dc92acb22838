/*
 * Builds the payment center web dialog and keeps the last one built in a static field that is
 * separate from WebViewDialog's own. The order overload turns the user fields plus the order
 * fields into query parameters, and the one-argument overload returns whatever was built last.
 */
package com.a602.game602sdk.activity;

import android.app.Activity;
import android.net.Uri;

import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付中心网页，订单字段作为url参数
 */
public class PayWebViewDialog extends WebViewDialog {

    private static PayWebViewDialog payWebViewDialog;

    private PayWebViewDialog(Activity activity, String url) {
        super(activity, url, "");
    }

    /**
     * 当前的支付对话框
     */
    public static PayWebViewDialog getIntence(Activity activity) {
        // With no earlier order, this creates a dialog with an empty url rather than returning
        // null.
        if (payWebViewDialog == null) {
            payWebViewDialog = new PayWebViewDialog(activity, "");
        }
        return payWebViewDialog;
    }

    public static PayWebViewDialog getIntence(Activity activity, HashMap<String, String> order) {
        Map<String, String> params = HttpUtils.userMap();
        // putAll runs after userMap, so an order key with the same name replaces the user value.
        params.putAll(order);
        Uri.Builder url = Uri.parse(UrlUtils.PAY_CENTER).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        payWebViewDialog = new PayWebViewDialog(activity, url.toString());
        return payWebViewDialog;
    }
}
