package com.a602.game602sdk.utils;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the wrapper of an ad-tracking SDK, an ad service these machines can't reach: it
 * logs each event under the tag "GdtActionUtils".
 */
public class GdtActionUtils {

    private static final GdtActionUtils gdtActionUtils = new GdtActionUtils();

    public static GdtActionUtils getIntence() {
        return gdtActionUtils;
    }

    public void gdtStartAPP() {
        Log.i("GdtActionUtils", "gdtStartAPP");
    }

    public void gdtCreateOrder(Map<String, String> order) {
        Log.i("GdtActionUtils", "gdtCreateOrder " + order);
    }
}
