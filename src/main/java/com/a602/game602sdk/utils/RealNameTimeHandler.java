/*
 * Tracks how long a user who has not passed real-name verification plays, and schedules
 * verification prompts on the main thread. A lazily created singleton asks the server for a list
 * of holiday dates and an hour of day when it is constructed. loginSucess queues a prompt after
 * one minute. ninetyAfter works out what is left of the daily allowance from the seconds stored
 * under the user id and queues a prompt with the must flag set. payNow either prompts at once or
 * goes on with order tracking and the payment dialog. A one-second Timer counts the seconds played
 * and saves every tenth one, and marking the user verified cancels all pending messages and the
 * timer.
 */
package com.a602.game602sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.activity.PayWebViewDialog;
import com.a602.game602sdk.bean.JjrBean;
import com.a602.game602sdk.bean.UserInfor;
import com.a602.game602sdk.interf.HttpCallBackListener;
import com.a602.game602sdk.servers.NetServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RealNameTimeHandler {


    /**
     * Set by loginSucess and ninetyAfter. saveTime and ninetyAfter use it as the SharedPreferences
     * context and payNow passes it to the dialog, so one of those two methods must run first.
     */
    private Activity activity;

    /**
     * Created once by getIntence, using double-checked locking on the class object.
     */
    private static RealNameTimeHandler realNameTimeHandler;
    private boolean isRealName = false;
    /**
     * 3 h is 10,800,000 ms and 5400 s is 90 min.
     */
    private static final int holidayTime = 3 * 60 * 60 * 1000;
    private static final int workdayTime = 5400 * 1000;
    /**
     * One minute: the delay before the prompt queued after login.
     */
    private static final int loginSucessTime = 60000;
    /**
     * Message codes that handleMessage switches on; each one is also the name of the public method
     * that sends it.
     */
    private static final int loginSucess = 1;
    private static final int ninetyAfter = 2;
    private static final int payNow = 3;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds counted by the timer task. ninetyAfter seeds it from the stored value, so counting
     * resumes across sessions.
     */
    private int timeNum = 0;
    /**
     * Dates in yyyyMMdd form, compared with today's formatted date to choose the holiday
     * allowance.
     */
    private List<String> listJjr = new ArrayList<>();
    /**
     * A two-digit hour string. It holds the device hour at once and is replaced later by the
     * server hour if the response carries one.
     */
    String hourOfDay = "";

    private RealNameTimeHandler() {
        getJjr();
    }

    public static RealNameTimeHandler getIntence() {
        if (null == realNameTimeHandler) {
            synchronized (RealNameTimeHandler.class) {
                if (null == realNameTimeHandler) {
                    realNameTimeHandler = new RealNameTimeHandler();
                }
            }
        }
        return realNameTimeHandler;
    }

    /**
     * Clears the list and takes the device hour before the request goes out. Because the reply
     * arrives asynchronously, a ninetyAfter call made first sees an empty list and the device
     * hour. A nonzero errno or a transport error only shows a toast.
     */
    private void getJjr() {
        listJjr.clear();
        SimpleDateFormat df = new SimpleDateFormat("HH");//设置日期格式
        hourOfDay = df.format(new Date());
        NetServer.getString(UrlUtils.GET_JJR, new Object(), JjrBean.class, null, new HttpCallBackListener() {
            @Override
            public void onError(String errorCode, String msg) {
                ToastUtils.showText("errorCode=" + errorCode + "----msg=" + msg);
            }

            @Override
            public void onSucsess(Object object) {
                if (null != object) {
                    JjrBean jjrBean = (JjrBean) object;

                    int errno = jjrBean.getErrno();
                    String msg = jjrBean.getMsg();
                    if (errno == 0) {
                        JjrBean.DataBean data = jjrBean.getData();
                        if (null != data) {
                            List<String> list = data.getList();
                            listJjr.addAll(list);
                            // ct is multiplied by 1000 before conversion, so it is treated as a
                            // count of seconds.
                            String serverHour = CommonUtils.stampToHour(data.getCt() * 1000);
                            // Keeps the device hour when the conversion gives an empty string or
                            // the text "null".
                            if (!TextUtils.isEmpty(serverHour)&&!serverHour.equals("null")) {
                                hourOfDay = serverHour;
                            }

                        }
                    } else {
                        ToastUtils.showText("errno=" + errno + "----msg=" + msg);
                    }
                }
            }

            @Override
            public void onLockOpen() {

            }
        }, false);
    }

    /**
     * Runs on the main looper. All three codes call callRealNameVertify; only ninetyAfter sets the
     * must flag to true.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == loginSucess) {
                Game602Sdk.getIntence().setMustRealName(false);
                Game602Sdk.getIntence().callRealNameVertify();
            } else  if (msg.what == ninetyAfter) {
                Game602Sdk.getIntence().setMustRealName(true);
                Game602Sdk.getIntence().callRealNameVertify();
            } else  if (msg.what == payNow) {
                Game602Sdk.getIntence().setMustRealName(false);
                Game602Sdk.getIntence().callRealNameVertify();
            }
        }
    };

    /**
     * Writes the current count under the user id as its key; nothing is written without a user or
     * an id.
     */
    private void saveTime() {
        UserInfor userInfor = Game602Sdk.getIntence().getUserInfor();
        if (null != userInfor) {
            String user_id = userInfor.getUser_id();
            if (!TextUtils.isEmpty(user_id)) {
                Log.e("string", "saveTime: timeNum="+timeNum );
                SharedPreferencesUtils.setInt(RealNameTimeHandler.getIntence().activity, user_id, timeNum);
            }
        }
    }

    /**
     * Drops every pending message and cancels the timer. Nulling timer lets a later ninetyAfter
     * start a fresh one, since it checks for null.
     */
    public void destoryHandler() {
        Log.e("string", "destoryHandler: " );
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
        }
        if (null!=timer){
            timer.cancel();
        }
        timer=null;
        timerTask = null;
    }

    /**
     * Ticks first after 1 s and then every 1000 ms, adding one second each time; the count is
     * saved on ticks 10, 20, 30 and so on.
     */
    public void initTimer() {
        if (!RealNameTimeHandler.getIntence().isRealName() && Game602Sdk.getIntence().isStartRealName()) {
            Log.e("string", "initTimer: " );
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    timeNum++;
                    Log.e("string", "initTimer: timeNum="+timeNum );
                    if (timeNum % 10 == 0) {
                        saveTime();
                    }
                }
            };
            if (null != timer) {
                timer.scheduleAtFixedRate(timerTask, 1000, 1000);
            }
        }
    }


    public boolean isRealName() {
        return isRealName;
    }



    public synchronized void loginSucess(Activity activity) {

        this.activity = activity;

        if (!RealNameTimeHandler.getIntence().isRealName() && Game602Sdk.getIntence().isStartRealName()) {

            Log.e("string", "loginSucessTiem: holidayTime=" + holidayTime+"---workdayTime="+workdayTime+"----loginSucessTime="+loginSucessTime);
            handler.sendEmptyMessageDelayed(loginSucess, loginSucessTime);

        }

    }

    /**
     * Clears pending messages first, so a queued login prompt cannot also fire. For example, on a
     * workday at hour 14 with 1800 s stored, the delay is 5,400,000 − 1,800,000 = 3,600,000 ms; on
     * a listed holiday it is 10,800,000 − 1,800,000 = 9,000,000 ms.
     */
    public synchronized void ninetyAfter(Activity activity) {
        this.activity = activity;
        if (!RealNameTimeHandler.getIntence().isRealName() && Game602Sdk.getIntence().isStartRealName()) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            Log.e("string", "ninetyAfter: " );
            int time = 0;
            UserInfor userInfor = Game602Sdk.getIntence().getUserInfor();
            if (null != userInfor) {
                String user_id = userInfor.getUser_id();
                if (!TextUtils.isEmpty(user_id)) {
                    time = SharedPreferencesUtils.getInt(RealNameTimeHandler.getIntence().activity, user_id);
                }
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
            String yyyyMMdd = df.format(new Date());


            Log.e("string", "ninetyAfter: date="+hourOfDay );

            Log.e("string", "ninetyAfter: yyyyMMdd="+yyyyMMdd );
            int delay;
            try {
                int hour = Integer.parseInt(hourOfDay);
                // hourOfDay is the two-digit hour taken when the holiday list was requested. From 08
                // up to 21 the mandatory check waits out the remaining allowance; at any other
                // hour it fires at once.
                if (hour >= 8 && hour < 22) {
                    if (listJjr.contains(yyyyMMdd)) {
                        delay = holidayTime - time * 1000;
                    } else {
                        delay = workdayTime - time * 1000;
                    }
                    // A stored count above the allowance, such as 6000 s on a workday, gives a
                    // negative delay, and this clamps it to an immediate prompt.
                    if (delay < 0) {
                        delay = 0;
                    }
                    Log.e("string", "ninetyAfter: date="+hourOfDay );
                    Log.e("string", "ninetyAfter: time="+delay );
                    handler.sendEmptyMessageDelayed(ninetyAfter, delay);
                } else {
                    handler.sendEmptyMessageDelayed(ninetyAfter, 0);
                    delay = 0;
                }
            } catch (Exception e) {
                Log.e("string", "ninetyAfter: e"+e );
                handler.sendEmptyMessageDelayed(ninetyAfter, 0);
                delay = 0;
            }

            // Timing starts only when a wait remains and no timer is running, continuing from the
            // stored seconds.
            if (0 != delay && null == timer) {
                timeNum = time;
                getIntence().initTimer();
            }

        }
    }

    /**
     * For unverified users while real-name checks are on, the payment is replaced by a prompt;
     * otherwise the order is reported to three tracking SDKs before the payment dialog opens.
     */
    public synchronized void payNow(HashMap<String, String> hashMap) {

        if (!RealNameTimeHandler.getIntence().isRealName() && Game602Sdk.getIntence().isStartRealName()) {
            Log.e("string", "payNow: " );
            handler.sendEmptyMessageDelayed(payNow, 0);
        } else {
            TouTiaoSdk.getTouTiaoSdk().payOrderSuccessTrack(hashMap);
            GdtActionUtils.getIntence().gdtCreateOrder(hashMap);
            KuaiShouSdk.getKuaiShouSdk().payOrderSuccessTrack(hashMap);
            PayWebViewDialog.getIntence(activity, hashMap).showDia();
        }

    }

    /**
     * Setting true also stops all pending prompts and the timer; setting false does not restart
     * them.
     */
    public void setRealName(boolean realName) {
        isRealName = realName;
        if (realName) {
            getIntence().destoryHandler();
        }
    }
}
