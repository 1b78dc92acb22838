/*
 * Reacts to any broadcast it receives by reporting the app startup statistic, but only while a
 * network is connected, startupReported is false and the SDK singleton's init flag is set.
 */
package com.a602.game602sdk.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.bean.Statistic;
import com.a602.game602sdk.utils.CommonUtils;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.ToolsBeanUtils;

/**
 * 判断网络状态的广播类
 */

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Static and public, so every receiver instance shares it; this class only reads it, so the
     * report repeats on each broadcast until other code sets it true.
     */
    public static  boolean startupReported=false;
    @Override
    public void onReceive(Context context, Intent intent) {
         if (CommonUtils.isNetworkConnected(context)&&!startupReported){//网络可用的状态下上报一次启动统计
            if (Game602Sdk.getIntence().init){
                Statistic statistic = ToolsBeanUtils.getIntence().getStatistic();
                HttpUtils.postAppStartupLock=false;
                HttpUtils.postAppStartup(context,statistic);
                Log.e("network11111","网络可用");
            }


        }
    }

}
