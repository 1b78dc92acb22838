package com.a602.game602sdk.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the wrapper of an ad-tracking SDK, an ad service these machines can't reach: it
 * logs each event under the tag "KuaiShouSdk".
 */
public class KuaiShouSdk {

    private static final KuaiShouSdk kuaiShouSdk = new KuaiShouSdk();

    public static KuaiShouSdk getKuaiShouSdk() {
        return kuaiShouSdk;
    }

    public void initKuaiShou(Activity activity) {
        Log.i("KuaiShouSdk", "initKuaiShou");
    }

    public void resume(Activity activity) {
        Log.i("KuaiShouSdk", "resume");
    }

    public void pause(Activity activity) {
        Log.i("KuaiShouSdk", "pause");
    }

    public void payOrderSuccessTrack(Map<String, String> order) {
        Log.i("KuaiShouSdk", "payOrderSuccessTrack " + order);
    }
}
