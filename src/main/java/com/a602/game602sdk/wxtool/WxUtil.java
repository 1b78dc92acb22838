/*
 * Wraps one IWXAPI from the WeChat open SDK, used for login requests and for sharing a web page to
 * the timeline. inIntWx must run first: it reads the app id from the WX_APPID meta-data, creates
 * the API and registers the app. wxLogin and wxShear use that API and return whether the request
 * was handed to WeChat.
 */
package com.a602.game602sdk.wxtool;

import android.app.Activity;
import android.util.Log;

import com.a602.game602sdk.utils.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录（绑定）和分享，微信AppID是游戏的meta-data WX_APPID
 */
public class WxUtil {

    private static WxUtil wxUtil;
    /**
     * Null until inIntWx runs.
     */
    private IWXAPI api;

    private WxUtil() {
    }

    public static WxUtil getIntence() {
        if (wxUtil == null) {
            wxUtil = new WxUtil();
        }
        return wxUtil;
    }

    public void inIntWx(Activity activity) {
        String appId = CommonUtils.getMetaData(activity, "WX_APPID");
        // The third argument, true, asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(activity, appId, true);
        // The result of registerApp is only logged, so a failed registration appears in the log
        // and is not reported to the caller.
        Log.e("WxUtil", "registerApp: " + api.registerApp(appId));
    }

    public boolean wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; the state value comes back
        // unchanged in the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "game602";
        return api.sendReq(req);
    }

    /**
     * 分享网页到朋友圈
     */
    public boolean wxShear(String url, String title, String description, String thumbUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneTimeline posts to the timeline, not to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }
}
