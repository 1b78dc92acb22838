/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface and turns most calls
 * into Messages on a Handler, so dialog, toast, clipboard, dial and browser work runs on the
 * handler's thread rather than on the bridge thread that invokes them. Each bridge method picks a
 * what code and, where needed, passes its string argument as msg.obj; handleMessage switches on
 * that code. Dialling stores the number in phoneNum, requests CALL_PHONE, and dials from the
 * permission callback. bindWx, shareWx and getDeviceId run directly on the calling thread instead.
 */
package com.a602.game602sdk.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.activity.CusServersViewDialog;
import com.a602.game602sdk.activity.PayWebViewDialog;
import com.a602.game602sdk.activity.SetPasswprdViewDialog;
import com.a602.game602sdk.activity.SetPhoneNumDialog;
import com.a602.game602sdk.activity.WebViewDialog;
import com.a602.game602sdk.permission.PermissionsCallback;
import com.a602.game602sdk.permission.PermissionsManager;
import com.a602.game602sdk.utils.CommonUtils;
import com.a602.game602sdk.utils.DialogUtils;
import com.a602.game602sdk.utils.ToastUtils;
import com.a602.game602sdk.wxtool.WxUtil;

public class JavaScriptObject {
    /**
     * Message what codes; each must stay distinct because handleMessage dispatches only on this
     * value.
     */
    private static final int APP_EXIT_PAY=0x1;//关闭web支付界面
    private static final int APP_SHOW_TOAST=0x2;//show一个toast
    private static final int APP_COPY_TEXT=0x3;//复制文本
    private static final int APP_BIND_MOBILE=0x4;//绑定手机
    private static final int APP_REAL_NAME=0x5;//实名认证
    private static final int APP_SWICH_LOGIN=0x6;//切换账户
    private static final int APP_SET_PASSWORD=0x7;//设置密码
    private static final int APP_CALL_SERVERS=0x8;//联系客服
    private static final int CLOSE_HB_VIEW=0x09;//关闭红包界面
    private static final int APP_CALL_NUMBER=0x0a;//拨打电话
    private static final int APP_EXIT_WEB=0x0b;//退出游戏中心的平台界面
    private static final int APP_JUMP_WEB_PAY=0x0c;//走网页支付
    public static String APP_PAY_TYPE="PTB";
    private Activity activity;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object; constructing it on a thread without a Looper throws, and every case
     * below runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what){
              case APP_EXIT_PAY:
               PayWebViewDialog.getIntence(activity).closDia();
                  break;
              case APP_SHOW_TOAST:
              // msg.obj is the text passed from JavaScript; toString is called directly, so a null
              // argument throws a NullPointerException here, and the same holds for the copy case.
              ToastUtils.showText(msg.obj.toString());
                  break;
              case APP_COPY_TEXT:
                  CommonUtils.copytText(activity,msg.obj.toString());
                  break;
              case APP_BIND_MOBILE:
                  SetPhoneNumDialog.getIntence(activity,"","").showDia();
                  break;
              case APP_REAL_NAME:
                  Game602Sdk.getIntence().callRealNameVertify();
                  break;
              case APP_SWICH_LOGIN:
                  // The dialog returned by DialogUtils.showLeftDia(activity) is dismissed first,
                  // the same step taken before the password, service and CLOSE_HB_VIEW cases.
                  DialogUtils.showLeftDia(activity).dismiss();
                  Game602Sdk.getIntence().SwichLogin();
                  break;
              case APP_SET_PASSWORD:
                  DialogUtils.showLeftDia(activity).dismiss();
                  Object obj=msg.obj;
                  // Any non-empty tips selects the w668_xgmm string resource as the title, while
                  // null or empty gives an empty title; the tips text itself is never shown, e.g.
                  // setPassword("x") and setPassword("y") open the same dialog.
                  if (obj!=null&&!TextUtils.isEmpty(obj.toString()))
                  SetPasswprdViewDialog.getIntence(activity, CommonUtils.getStringId(activity,"w668_xgmm")).showDia();
                  else
                  SetPasswprdViewDialog.getIntence(activity,"").showDia();
                  break;
              case APP_CALL_SERVERS:
                  DialogUtils.showLeftDia(activity).dismiss();
                  CusServersViewDialog.getIntence(activity, "客服").showDia();
                  break;
              case CLOSE_HB_VIEW:
                  DialogUtils.showLeftDia(activity).dismiss();
                  break;
              case APP_CALL_NUMBER:
                  // Dialling waits for the permission result; phoneNum was already stored by
                  // callNumber before this message was posted.
                  PermissionsManager.getManager(activity)
                          .request(Manifest.permission.CALL_PHONE)
                          .execute(permissionsCallback);
                  break;
              case APP_EXIT_WEB:
                  WebViewDialog.getIntence(activity,"", "").closDia();
                  break;
              case APP_JUMP_WEB_PAY:
                  // jumpWebPay always posts a String here, so the cast holds; the URL is handed to
                  // whichever activity handles ACTION_VIEW for it.
                  String urlWeb= (String) msg.obj;
                  Log.e("urlWeb","handleMessage: "+urlWeb);
                  Uri uri= Uri.parse(urlWeb);
                  Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                  activity.startActivity(intent);

          }
        }
    };
    /**
     * Receives the outcome of the CALL_PHONE request: on grant it dials phoneNum, otherwise it
     * shows a toast and phoneNum stays set until the next callNumber.
     */
    private PermissionsCallback permissionsCallback = new PermissionsCallback() {
        @Override
        public void onResult(boolean granted) {
            Log.e("stringg", "onResult: granted="+granted);
            if (granted) {
                callPhone();
            } else {
                ToastUtils.showText("只有授予权限才能拨打电话哦");
            }
        }
    };
    /**
     * Written by callNumber on the bridge thread and read later by callPhone on the handler
     * thread; a second callNumber before the permission result replaces the number that gets
     * dialled.
     */
    String phoneNum="";//全局的电话号码

    //拨打电话
    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; e.g.
        // phoneNum "12345" yields the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum));
        activity.startActivity(intent);
    }

    /**
     * The activity is kept for the object's lifetime and used for every dialog, clipboard,
     * permission and startActivity call made from the handler.
     */
    public JavaScriptObject(Activity activity){
        this.activity=activity;
    }
    /**
     *  关闭客户端支付界面
     */
    @JavascriptInterface
    public void closeView(){
      // Like every bridge method that posts a Message, it returns at once and the work runs later
      // on the handler's thread.
      Message.obtain(handler,APP_EXIT_PAY).sendToTarget();
    }
    /**
     *  退出游戏中心的平台界面
     */
    @JavascriptInterface
    public void closeWebView(){
        Message.obtain(handler,APP_EXIT_WEB).sendToTarget();
    }
    /**
     *  自定义一个toast
     */
    @JavascriptInterface
    public void showToast(String text){
        Message.obtain(handler,APP_SHOW_TOAST,text).sendToTarget();
    }
    /**
     *  复制文本
     */
    @JavascriptInterface
    public void copyText(String text){
        Message.obtain(handler,APP_COPY_TEXT,text).sendToTarget();
    }
    /**
     *  绑定手机
     */
    @JavascriptInterface
    public void bindMobile(){
        // The empty string sent as obj is ignored by the handler, as it is for swichLogin and
        // callServers.
        Message.obtain(handler,APP_BIND_MOBILE,"").sendToTarget();
    }
    /**
     *  实名认证
     */
    @JavascriptInterface
    public void callRealName(){
        Message.obtain(handler,APP_REAL_NAME).sendToTarget();
    }
    /**
     *  切换账户
     */
    @JavascriptInterface
    public void swichLogin(){
        Message.obtain(handler,APP_SWICH_LOGIN,"").sendToTarget();
    }
    /**
     *  设置密码
     */
    @JavascriptInterface
    public void setPassword(String tips){
        // tips only decides whether the dialog gets a title, as traced in the APP_SET_PASSWORD
        // case.
        Message.obtain(handler,APP_SET_PASSWORD,tips).sendToTarget();
    }
    /**
     *  联系客服
     */
    @JavascriptInterface
    public void callServers(){
        Message.obtain(handler,APP_CALL_SERVERS,"").sendToTarget();
    }
    /**
     *  关闭客户端红包界面
     */
    @JavascriptInterface
    public void closeHbView(){
        Message.obtain(handler,CLOSE_HB_VIEW).sendToTarget();
    }
    /**
     *  绑定微信号
     */
    @JavascriptInterface
    public void bindWx(){
        // Runs on the calling bridge thread, not through the handler.
        WxUtil.getIntence().wxLogin();
    }
    /**
     *  分享朋友圈
     */
    @JavascriptInterface
    public void shareWx(String shareUrl,String title,String description,String shareDesUrl){
        WxUtil.getIntence().wxShear(shareUrl,title,description,shareDesUrl);
    }
    /**
     * 获取设备ID
     */
    @JavascriptInterface
    public String getDeviceId(){
    // Returns its value synchronously to JavaScript, unlike the methods that post Messages.
    return CommonUtils.getDeviceIdXy9(activity);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callNumber(String phoneNumber){
        // The number goes into a shared field rather than into the Message, so the permission
        // callback can read it after the request completes.
        phoneNum=phoneNumber;
        Message.obtain(handler,APP_CALL_NUMBER).sendToTarget();
    }

    /**
     *  跳转网页支付
     */
    @JavascriptInterface
    public void jumpWebPay(String url){
        // The URL travels as msg.obj and is opened by an external ACTION_VIEW activity, not inside
        // the WebView.
        Message.obtain(handler,APP_JUMP_WEB_PAY,url).sendToTarget();

    }
}
