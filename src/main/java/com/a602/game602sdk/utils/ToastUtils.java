/*
 * Shows a short toast on whichever activity ActivityManagerUtils reports as current, so callers
 * need no Context of their own.
 */
package com.a602.game602sdk.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showText(String text) {
        Toast.makeText(ActivityManagerUtils.getAppManager().currentActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
