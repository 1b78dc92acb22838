/*
 * Static helpers that read game configuration and device details for the SDK. Configuration comes
 * from the baseUrl system property, manifest meta-data and an assets channel file, and each falls
 * back to an empty string when absent. Device readers catch their failures and return empty
 * strings where they can. The remaining helpers cover screen metrics, the clipboard, network
 * state, string resources and hour formatting.
 */
package com.a602.game602sdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.a602.game602sdk.bean.Statistic;
import com.a602.oaid.OaidService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    public static boolean coloseHandler = false;

    /**
     * 服务器地址，来自系统属性 game602.baseUrl（结尾不带"/"）
     */
    public static String getBaseUrl() {
        // Returns "" when the property is unset.
        return System.getProperty("game602.baseUrl", "");
    }

    /**
     * 游戏在AndroidManifest.xml里配置的meta-data，没有时返回""
     */
    public static String getMetaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Non-string meta-data, such as an integer 123, comes back as "123"; a missing bundle
            // or key gives "".
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getGameAppID(Context context) {
        return getMetaData(context, "GAME602_APPID");
    }

    public static String getGameAppName(Context context) {
        return getMetaData(context, "GAME602_APPNAME");
    }

    public static String getPromoteId(Context context) {
        return getMetaData(context, "GAME602_PROMOTEID");
    }

    public static String getGamePackageId() {
        // Needs an activity registered with ActivityManagerUtils; with none, the context is null
        // and getPackageManager throws.
        return getMetaData(ActivityManagerUtils.getAppManager().currentActivity(), "GAME602_PACKAGEID");
    }

    /**
     * 游戏assets里的渠道文件 game602_channel，没有时返回""
     */
    public static String getChannelByFile(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("game602_channel"), "UTF-8"));
            // Only the first line is read, then trimmed; a missing file or any read error gives
            // "".
            String channel = reader.readLine();
            reader.close();
            return channel == null ? "" : channel.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getWifiMACAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEI(Context context) {
        try {
            // Without the phone permission, getDeviceId throws SecurityException, which is caught
            // and returned as "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getScreenDpi(Activity activity) {
        return String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
    }

    public static String getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width comes first, e.g. "1080*2340" in portrait.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * 全面屏：长边与短边之比不小于1.97
     */
    public static boolean isAllScreenDevice(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // shortSide > 0 guards the division. 1080x2160 gives 2.0 and counts, while 1080x1920 gives
        // about 1.78 and does not.
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }

    public static String getDeviceIdXy9(Context context) {
        return FileUtils.readMyOnlyDeviceId(context);
    }

    /**
     * 向手机厂商的ID服务取OAID，结果写入启动统计
     */
    public static void getOadi(Activity activity) {
        Statistic statistic = ToolsBeanUtils.getIntence().getStatistic();
        // When ToolsBeanUtils holds no Statistic, the OAID is never fetched.
        if (statistic != null) {
            statistic.setOaid(OaidService.getOaid(activity));
        }
    }

    /**
     * 关闭Android P上调用隐藏API时的提示框
     */
    public static void closeAndroidPDialog() {
        try {
            // Sets the hidden mHiddenApiWarningShown flag on the current ActivityThread by
            // reflection; a missing class, method or field is swallowed.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(current.invoke(null), true);
        } catch (Exception e) {
            // 其它版本没有这个提示
        }
    }

    public static String getStringId(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static void copytText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("game602", text));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }

    /**
     * 时间戳（毫秒）的小时，"HH"
     */
    public static String stampToHour(long time) {
        // Formats in the device's default time zone, e.g. 0 in UTC+8 gives "08".
        return new SimpleDateFormat("HH").format(new Date(time));
    }
}
