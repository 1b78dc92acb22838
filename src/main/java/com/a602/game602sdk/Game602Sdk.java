/*
 * Singleton facade driven by a game's host Activity. regest stores the Activity and registers
 * receivers; initSdk then requests permissions, and two seconds after the permission result
 * initAfterPermissions gathers device and channel statistics and sets init. Login, payment, role
 * upload, real-name checks and the floating window are gated on the init and login flags. Outcomes
 * reach the game as local broadcasts carrying an integer "action" extra, sent by setAction. The
 * lifecycle methods forward Activity callbacks, and onDestroy clears both flags and releases the
 * receivers and the floating window.
 */
package com.a602.game602sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.a602.game602sdk.activity.PayWebViewDialog;
import com.a602.game602sdk.activity.SetRealNameDialog;
import com.a602.game602sdk.bean.GetUserInforBean;
import com.a602.game602sdk.bean.RoleInfo;
import com.a602.game602sdk.bean.Statistic;
import com.a602.game602sdk.bean.UserInfor;
import com.a602.game602sdk.bean.UserInforBean;
import com.a602.game602sdk.brodcast.Game602BrocastReceiver;
import com.a602.game602sdk.brodcast.NetworkReceiver;
import com.a602.game602sdk.enumtion.GameOrientation;
import com.a602.game602sdk.permission.PermissionsCallback;
import com.a602.game602sdk.permission.PermissionsManager;
import com.a602.game602sdk.servers.NetServer;
import com.a602.game602sdk.utils.ActivityManagerUtils;
import com.a602.game602sdk.utils.CommonUtils;
import com.a602.game602sdk.utils.DialogUtils;
import com.a602.game602sdk.utils.FileUtils;
import com.a602.game602sdk.utils.GdtActionUtils;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.game602sdk.utils.KuaiShouSdk;
import com.a602.game602sdk.utils.RealNameTimeHandler;
import com.a602.game602sdk.utils.SharedPreferencesUtils;
import com.a602.game602sdk.utils.SqlLiteUtils;
import com.a602.game602sdk.utils.ToastUtils;
import com.a602.game602sdk.utils.ToolsBeanUtils;
import com.a602.game602sdk.utils.TouTiaoSdk;
import com.a602.game602sdk.view.FloatWindow;
import com.a602.game602sdk.view.LoginView;
import com.a602.game602sdk.wxtool.WxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Game602Sdk {

    /**
     * Set only by regest, and used by every method that shows UI, reads preferences or broadcasts,
     * so regest must run before any other call.
     */
    private Activity activity;
    private GameOrientation gameOrientation;
    private UserInfor userInfor;
    private FloatWindow floatWindow;
    private String channel;

    /**
     * Becomes true only near the end of a successful initAfterPermissions and false again in
     * onDestroy; while it is false most public entry points do nothing or show a toast.
     */
    public boolean init = false;
    /**
     * Set true by a successful fast login or by setLoginState, and cleared by loginOut, SwichLogin
     * and onDestroy; it also decides whether onResume and onPause write the login-in and login-out
     * logs.
     */
    private boolean login = false;
    /**
     * Third gate for showFloatView after init and login; initAfterPermissions and SwichLogin reset
     * it, so the floating window stays hidden until something sets it again.
     */
    private boolean showNotice = false;
    private boolean isSwich = true;
    /**
     * Read from the "autoLogin" preference during initialization; login tries the stored-account
     * fast login only when this and its directlyLogin argument are both true.
     */
    private boolean isAutoLogin = false;
    private boolean mustRealName = false;
    private boolean startRealName = true;

    private static Game602Sdk game602Sdk;

    private Game602BrocastReceiver receiver;
    private Statistic statistic;
    private NetworkReceiver mNetworkReceiver;

    private Game602Sdk() {
    }

    /**
     * Lazily creates the single shared instance; the class's own methods also go through it, so
     * state written on one path is seen by the others.
     */
    public static final Game602Sdk getIntence() {
        if (game602Sdk == null) {
            synchronized (Game602Sdk.class) {
                if (game602Sdk == null) {
                    game602Sdk = new Game602Sdk();
                }
            }
        }
        return game602Sdk;
    }

    /**
     * 初始化网络状态广播
     */
    private void initNetWorkStatue() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver();
        }
        // Registered on each regest call and unregistered in onDestroy; once created, the same
        // receiver object is reused.
        activity.registerReceiver(mNetworkReceiver, filter);
    }

    private void initSchemeAction() {

        // 只有当是根Task的时候才执行我们的Scheme逻辑
        if (!activity.isTaskRoot()) {
            // A non-root instance is finished without examining its data URI; regest still goes on
            // to register the network receiver for it.
            activity.finish();
        } else {

            Intent intent = activity.getIntent();
            Uri uri = intent.getData();

            Log.e("string", "initSchemeAction: " + uri);

            if (uri != null) {
                Log.e("JumpTestActivity", "url: " + uri.toString());
                Log.e("JumpTestActivity", "scheme: " + uri.getScheme());
                Log.e("JumpTestActivity", "host: " + uri.getHost());
                Log.e("JumpTestActivity", "port: " + uri.getPort());
                Log.e("JumpTestActivity", "path: " + uri.getPath());
                Log.e("JumpTestActivity", "query: " + uri.getQuery());

                // A launch that carries a data URI closes the payment dialog.
                PayWebViewDialog.getIntence(activity).closDia();
            }
        }
    }

    /**
     * Permissions requested by initSdk; the callback below continues with initialization whether
     * or not they were granted.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.SYSTEM_ALERT_WINDOW
            , Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.READ_PHONE_STATE};

    private PermissionsCallback permissionsCallback = new PermissionsCallback() {

        @Override
        public void onResult(boolean granted) {

            Log.e("stringg", "onResult: granted=" + granted);
            statistic.setDeviceToken(FileUtils.readMyOnlyDeviceId(activity));

            // initAfterPermissions runs 2000 ms later on the Looper of the thread delivering the
            // result, so during that window init is still false and calls such as login only show
            // the not-initialized toast.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    initAfterPermissions();

                }
            }, 2000);

            CommonUtils.getOadi(activity);

        }

    };

    private void initAfterPermissions() {

        String appId = CommonUtils.getGameAppID(activity);
        String appName = CommonUtils.getGameAppName(activity);
        String promoteId = CommonUtils.getPromoteId(activity);
        String packageId = CommonUtils.getGamePackageId();

        // An empty app id or app name stops initialization: action 2 is broadcast and init stays
        // false.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName)) {
            setAction(2);
        } else {
            // Login and notice flags are cleared and the floating window hidden, so a repeated
            // initialization starts from a logged-out state.
            getIntence().setLoginState(false);
            getIntence().setShowNotice(false);
            if (floatWindow != null) {
                floatWindow.hintView();
            }
            // The stored value is consumed: it is reset to "no" right after reading, so a stored
            // "yes" enables auto login for this initialization only unless something writes it
            // again.
            if (TextUtils.equals(SharedPreferencesUtils.getString(activity, "autoLogin"), "yes")) {
                isAutoLogin = true;
            } else {
                isAutoLogin = false;
            }
            SharedPreferencesUtils.setString(activity, "autoLogin", "no");

            NetServer.getIntence().init();

            // A channel read from the package's channel file wins; otherwise the fixed default is
            // used.
            String channelFile = CommonUtils.getChannelByFile(activity);
            if (!TextUtils.isEmpty(channelFile)) {
                channel = channelFile;
            } else {
                channel = "shouyoufl";
            }

            statistic.setGameid(appId);
            statistic.setGameName(appName);
            statistic.setPromote_id(promoteId);
            statistic.setGame_package_id(packageId);
            statistic.setVersion("20.1.4");
            statistic.setPackage_name(CommonUtils.getPackageName(activity));
            statistic.setAndroidMac(CommonUtils.getWifiMACAddress(activity));
            statistic.setAndroidIMEI(CommonUtils.getIMEI(activity));
            statistic.setAndroidId(CommonUtils.getAndroidId(activity));
            statistic.setDpi(CommonUtils.getScreenDpi(activity));
            statistic.setResolution(CommonUtils.getScreenSize(activity));
            statistic.setTtDid(TouTiaoSdk.getTouTiaoSdk().getTouTiaoDid());
            statistic.setTtIid(TouTiaoSdk.getTouTiaoSdk().getTouTiaoIid());
            statistic.setTtSSid(TouTiaoSdk.getTouTiaoSdk().getTouTiaoSSid());

            String mUid = "";
            String mSuid = "";
            if (!TextUtils.isEmpty(channel)) {
                // The channel is split on '#' into uid and suid: "abc#def" gives uid "abc" and
                // suid "def"; "abc#" splits to just "abc" because trailing empty parts are
                // dropped, so suid stays ""; a channel without '#' becomes the uid alone.
                if (channel.contains("#")) {
                    String[] uids = channel.split("#");
                    if (uids.length > 1) {
                        mUid = uids[0];
                        mSuid = uids[1];
                    } else {
                        mUid = uids[0];
                    }
                } else {
                    mUid = channel;
                }
            }
            statistic.setSuid(mSuid);
            statistic.setUid(mUid);
            // init becomes true before the startup statistics are posted and before action 1 is
            // broadcast, so a game reacting to action 1 can call login at once.
            init = true;
            boolean allScreenDevice=CommonUtils.isAllScreenDevice(activity);
            GdtActionUtils.getIntence().gdtStartAPP();
            KuaiShouSdk.getKuaiShouSdk().initKuaiShou(activity);

            CommonUtils.coloseHandler = true;

            statistic.setDeviceId(CommonUtils.getDeviceIdXy9(activity));
            HttpUtils.postAppStartup(activity, statistic);

            // Action 1 is sent last, after all statistics fields are filled.
            setAction(1);
            Log.e("allScreenDevice", "allScreenDevice="+allScreenDevice);

        }

    }

    /**
     * Installs a fresh Statistic in ToolsBeanUtils and keeps a reference to that same object,
     * which the permission callback and initAfterPermissions then fill. Uses the Activity stored
     * by regest, so regest must come first.
     */
    public void initSdk(GameOrientation gameOrientation) {
        this.gameOrientation = gameOrientation;
        CommonUtils.closeAndroidPDialog();
        ToolsBeanUtils.getIntence().setStatistic(new Statistic());
        statistic = ToolsBeanUtils.getIntence().getStatistic();
        PermissionsManager.getManager(activity).request(permissions).execute(permissionsCallback);

    }

    public GameOrientation getOrientation() {
        // Falls back to AUTO when initSdk has not set an orientation.
        if (gameOrientation == null) {
            gameOrientation = GameOrientation.AUTO;
        }
        return gameOrientation;
    }

    // 生命周期------------------------------------------
    public void regest(Activity activity, Game602BrocastReceiver receiver) {

        // Must run before initSdk: it stores the Activity and registers the game's receiver for
        // the broadcast name that setAction later uses, so the game receives every action sent
        // afterwards.
        this.activity = activity;
        this.receiver = receiver;
        ActivityManagerUtils.getAppManager().addActivity(activity);

        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter();
        String bordCastName = ToolsBeanUtils.getIntence().getCastName();
        intentFilter.addAction(bordCastName);
        instance.registerReceiver(receiver, intentFilter);


        WxUtil.getIntence().inIntWx(activity);

        initSchemeAction();//初始化跳转
        initNetWorkStatue();//监听网络状态变化
    }

    public void onConfigurationChanged(Configuration newConfig) {

        Log.e("string", "onConfigurationChanged: ");
        if (floatWindow != null) {
            floatWindow.getScrenAndHeadSize();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("stringg", "onActivityResult: requestCode=" + requestCode + "  -----resultCode=" + resultCode);
    }

    public void onRestart() {

        Log.e("string", "onRestart: ");
        // On returning to the Activity, a user not yet real-name verified is checked again, but
        // only while startRealName allows it; mustRealName is cleared before the check.
        if (!RealNameTimeHandler.getIntence().isRealName()) {
            if (getIntence().isStartRealName()) {
                getIntence().setMustRealName(false);
                getIntence().callRealNameVertify();
            }
        }
    }

    public void onStart() {
        Log.e("string", "onStart: ");
    }

    public void onResume() {

        Log.e("string", "onResume: ");
        // Shows the floating window only if init, login and showNotice all hold; the login-in log
        // then pairs with the login-out log written in onPause.
        getIntence().showFloatView();
        KuaiShouSdk.getKuaiShouSdk().resume(activity);
        if (login) {
            HttpUtils.updataLoginInLog();
        }
    }

    public void onNewIntent(Intent intent) {
        activity.setIntent(intent);
    }

    public void onPause() {

        Log.e("string", "onPause: ");
        if (floatWindow != null) {
            floatWindow.hintView();
        }
        KuaiShouSdk.getKuaiShouSdk().pause(activity);
        // Mirrors onResume: only a logged-in session writes the login-out log.
        if (login)
            HttpUtils.updataLoginOutLog();
    }

    public void onStop() {
        Log.e("string", "onStop: ");
        if (floatWindow != null) {
            floatWindow.hintView();
        }
    }

    public void onDestroy() {
        // Clearing both flags first makes later calls behave as before initialization until
        // initSdk completes again.
        init = false;
        login = false;
        Log.e("string", "onDestroy: ");
        ActivityManagerUtils.getAppManager().AppExit(activity);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }

        if (mNetworkReceiver != null) activity.unregisterReceiver(mNetworkReceiver);

        if (floatWindow != null) {
            floatWindow.hintView();
            // The window is hidden and destroyed, then the field nulled so a later showFloatView
            // creates a new one.
            floatWindow.destroy();
            floatWindow = null;
        }

        NetServer.getIntence().close(null);
    }

    @SuppressLint("HandlerLeak")
    public void callRealNameVertify() {

        Log.e("string", "callRealNameVertify: ");
        // Without init and login nothing happens and no toast is shown.
        if (init) {
            if (login) {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // A user already marked as verified only gets action 15 again; otherwise
                        // the server is asked for the user's status using the current login token.
                        if (RealNameTimeHandler.getIntence().isRealName()) {
                            getIntence().setAction(15);
                            RealNameTimeHandler.getIntence().setRealName(true);
                        } else {

                            String loginToken = ToolsBeanUtils.getIntence().getGameUserBean().getLogin_token();
                            HashMap<String, String> userInforMap = new HashMap<>();
                            userInforMap.put("login_token", loginToken);

                            HttpUtils.postUserInfor(activity, userInforMap, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    GetUserInforBean.DataBean dataBean = (GetUserInforBean.DataBean) msg.obj;
                                    String fcm = String.valueOf(dataBean.getFcm());

                                    // An fcm value of 0 counts as verified: action 15 is broadcast
                                    // and the flag set; any other value hides the floating window
                                    // and shows the real-name dialog and notice.
                                    if (TextUtils.equals("0", fcm)) {
                                        getIntence().setAction(15);
                                        RealNameTimeHandler.getIntence().setRealName(true);
                                    } else {
                                        hintFloatView();
                                        SetRealNameDialog.getIntence(activity).showDia();
                                        DialogUtils.showRzNotice(activity);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Requires init and login, with a toast for each missing step. The three order-tracking calls
     * run on every accepted call, before the payment dialog opens.
     */
    public void pay(HashMap<String, String> map) {
        Log.e("string", "pay: ");
        if (init) {
            if (login) {
                TouTiaoSdk.getTouTiaoSdk().payOrderSuccessTrack(map);
                GdtActionUtils.getIntence().gdtCreateOrder(map);
                KuaiShouSdk.getKuaiShouSdk().payOrderSuccessTrack(map);
                PayWebViewDialog.getIntence(activity, map).showDia();
            } else {
                ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxdl"));
            }
        } else {
            ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxcsh"));
        }
    }

    /**
     * Broadcasts the action code to the receiver registered in regest. Codes used here: 1
     * initialized, 2 missing app id or name, 3 logged in, 5 logged out, 13 account switch, 15
     * real-name verified.
     */
    public void setAction(int action) {
        Intent intent = new Intent(ToolsBeanUtils.getIntence().getCastName());

        intent.putExtra("action", action);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // Code 3 also writes the login-in log, and codes 5 and 13 the login-out log, so these
        // calls happen even when the broadcast goes unanswered.
        if (action == 3) {
            HttpUtils.updataLoginInLog();
        } else if (action == 5 || action == 13) {
            HttpUtils.updataLoginOutLog();
        }
    }

    public void showFloatView() {
        Log.e("string", "showFloatView: ");
        if (init) {
            if (login) {
                if (showNotice) {
                    // The window is created on first show, and only then is its icon shown; later
                    // calls just show the existing views.
                    if (floatWindow == null) {
                        floatWindow = new FloatWindow(activity);
                        floatWindow.showViews();
                        floatWindow.showIcon();
                    } else {
                        floatWindow.showViews();
                    }
                }
            }
        }
    }

    public void hintFloatIcon() {

        Log.e("string", "hintFloatIcon: ");
        if (init) {
            if (login) {
                if (floatWindow != null) {

                    floatWindow.hintIcon();
                }
            }
        }
    }

    public void showFloatViewIcon() {
        Log.e("string", "showFloatViewIcon: ");
        if (init) {
            if (login) {
                if (floatWindow != null) {
                    floatWindow.showIcon();
                }
            }
        }
    }

    public void hintFloatView() {
        Log.e("string", "hintFloatView: ");
        // Unlike the other window methods this needs only init, not login, because loginOut clears
        // the login flag before calling it.
        if (init) {
            if (floatWindow != null) {
                floatWindow.hintView();
            }
        }
    }

    // 登陆，注销，退出------------------------------------------

    public void setLoginState(boolean login) {
        this.login = login;
    }

    public void wxLogin() {
        Log.e("string", "wxLogin: ");
        if (init) {
            WxUtil.getIntence().wxLogin();
        }
    }

    public void SwichLogin() {
        Log.e("string", "SwichLogin: ");
        if (init) {
            // Does nothing when initialized but not logged in. It clears showNotice, stops
            // real-name tracking and sends action 13 before opening the login view on the UI
            // thread, so the floating window stays hidden until showNotice is set again.
            if (login) {
                getIntence().setShowNotice(false);
                hintFloatView();
                RealNameTimeHandler.getIntence().setRealName(false);
                RealNameTimeHandler.getIntence().destoryHandler();
                login = false;
                getIntence().setAction(13);

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LoginView.getIntence(activity).show();
                    }
                });
            }
        } else {
            ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxcsh"));
        }
    }

    public void loginOut() {
        Log.e("string", "loginOut: ");
        if (init) {
            // Same teardown as SwichLogin, but it broadcasts action 5 and leaves showNotice
            // unchanged.
            if (login) {
                setLoginState(false);
                hintFloatView();
                RealNameTimeHandler.getIntence().setRealName(false);
                RealNameTimeHandler.getIntence().destoryHandler();
                setAction(5);

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LoginView.getIntence(activity).show();
                    }
                });
            }
        } else {
            ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxcsh"));
        }
    }

    @SuppressLint("HandlerLeak")
    public void login(final boolean directlyLogin) {
        Log.e("string", "login: ");
        if (init) {
            // An already logged-in user only gets action 3 again; otherwise real-name tracking is
            // reset before any new login.
            if (login) {
                getIntence().setAction(3);
            } else {
                RealNameTimeHandler.getIntence().setRealName(false);
                RealNameTimeHandler.getIntence().destoryHandler();
                // Fast login uses the first account returned by SqlLiteUtils when both
                // directlyLogin and the auto-login preference are true; an empty account list
                // falls back to the login view.
                if (directlyLogin && isAutoLogin) {
                    List<UserInforBean> listUser = SqlLiteUtils.getIntence().queryAll(activity);
                    if (listUser.size() < 1) {
                        LoginView.getIntence(activity).show();
                    } else {
                        UserInforBean userInforBean = listUser.get(0);
                        String password = userInforBean.getPassword();
                        // A missing password is sent as an empty string so the request map never
                        // holds null for it.
                        if (password == null || TextUtils.isEmpty(password)) {
                            password = "";
                        }
                        final Map<String, String> map = new HashMap<>();
                        String login_token = userInforBean.getUser_token();
                        map.put("login_token", login_token);
                        map.put("user_id", userInforBean.getUser_id());
                        map.put("password", password);
                        HttpUtils.postFastLogin(activity, map, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                int what = msg.what;
                                // A message with what 1 means success: the user id is tracked, the
                                // login flag set, action 3 broadcast, the notice requested and
                                // real-name timing started; any other result opens the manual
                                // login view.
                                if (what == 1) {
                                    String str = ToolsBeanUtils.getIntence().getGameUserBean().getUser_id();
                                    TouTiaoSdk.getTouTiaoSdk().loginSuccess(str);
                                    getIntence().setLoginState(true);
                                    getIntence().setAction(3);
                                    HttpUtils.postNotice(activity);
                                    RealNameTimeHandler.getIntence().loginSucess(activity);
                                } else {
                                    LoginView.getIntence(activity).show();
                                }
                            }

                        });
                    }

                } else {
                    // 登陆
                    LoginView.getIntence(activity).show();
                }
            }
        } else {
            ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxcsh"));
        }
    }


    public void upRoleInfor(RoleInfo roleinfor) {
        Log.e("string", "upRoleInfor: ");
        // Unlike pay, this shows no toast when the SDK is not initialized; without login it shows
        // the log-in prompt.
        if (init) {
            if (login) {
                ToolsBeanUtils.getIntence().setRoleInfo(roleinfor);
                HttpUtils.postRoleInfor(activity);
            } else {
                ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxdl"));
            }
        }
    }

    public void exit() {
        Log.e("string", "exit: ");
        if (init) {
            // Only posts the exit event; this method does not finish the Activity.
            HttpUtils.postAppExit(activity);
        } else {
            ToastUtils.showText(CommonUtils.getStringId(activity, "w668_qxcsh"));
        }
    }

    public String getVersion() {
        // Same value that initAfterPermissions stores in the statistics.
        return "20.1.4";
    }

    // 一些其它辅助方法--------------------------------------------------

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public void setShowSwich(boolean isSwich) {
        this.isSwich = isSwich;
    }

    public boolean isShowSwich() {
        return isSwich;
    }

    public void setUserInfor(UserInfor userInfos) {
        userInfor = userInfos;
    }

    public UserInfor getUserInfor() {
        return userInfor;
    }

    public void setMustRealName(boolean mustRealName) {
        this.mustRealName = mustRealName;
    }

    public boolean isMustRealName() {
        return mustRealName;
    }

    public void setStartRealName(boolean startRealName) {
        this.startRealName = startRealName;
    }

    public boolean isStartRealName() {
        return startRealName;
    }
}
