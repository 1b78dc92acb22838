package com.a602.game602sdk.utils;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the wrapper of an ad-tracking SDK, an ad service these machines can't reach: it
 * logs each event under the tag "TouTiaoSdk" and has no device ids.
 */
public class TouTiaoSdk {

    private static final TouTiaoSdk touTiaoSdk = new TouTiaoSdk();

    public static TouTiaoSdk getTouTiaoSdk() {
        return touTiaoSdk;
    }

    public String getTouTiaoDid() {
        return "";
    }

    public String getTouTiaoIid() {
        return "";
    }

    public String getTouTiaoSSid() {
        return "";
    }

    public void loginSuccess(String userId) {
        Log.i("TouTiaoSdk", "loginSuccess " + userId);
    }

    public void payOrderSuccessTrack(Map<String, String> order) {
        Log.i("TouTiaoSdk", "payOrderSuccessTrack " + order);
    }
}
