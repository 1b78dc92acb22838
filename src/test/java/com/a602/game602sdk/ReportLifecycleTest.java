/*
 * Checks what the SDK sends to StubServer over a game's life. It covers the exit log and role
 * report with their init and login guards, the login and logout logs on resume and pause, the
 * identity prompt on restart, and intent replacement. It then checks the cleanup that onDestroy
 * does. Each server check counts the forms at a path first and waits for one more with
 * nextReceived, since the posts arrive asynchronously.
 */
package com.a602.game602sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.a602.game602sdk.bean.RoleInfo;
import com.a602.game602sdk.brodcast.NetworkReceiver;
import com.a602.game602sdk.jsbridge.JavaScriptObject;
import com.a602.game602sdk.utils.ToolsBeanUtils;
import com.a602.game602sdk.wxtool.WxUtil;
import com.a602.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

public class ReportLifecycleTest extends SdkTestBase {

    @Test
    public void exitAfterInitAndRoleReportAfterLoginReachTheServer() {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("9");
        role.setServerId("s1");
        role.setServerName("one");
        sdk.exit();
        assertEquals("请先初始化", toast());
        initSdk();
        int exits = count("log/appExit");
        sdk.exit();
        // 1001 is the GAME602_APPID that SdkTestBase writes into the manifest meta-data.
        assertEquals("1001", nextReceived("log/appExit", exits).get("gameid"));
        int sent = count("api/log_role");
        sdk.upRoleInfor(role);
        assertEquals("请先登录", toast());
        loginNewAccount();
        sdk.upRoleInfor(role);
        Map<String, String> form = nextReceived("api/log_role", sent);
        assertEquals(sdk.getUserInfor().getUser_id(), form.get("user_id"));
        // The five role fields are joined in order into one string, so a single assertion checks
        // them all.
        assertEquals("r1/hero/9/s1/one", form.get("role_id") + "/" + form.get("role_name") + "/"
                + form.get("role_level") + "/" + form.get("server_id") + "/" + form.get("server_name"));
        // Exactly one more form also shows that the call refused before login sent nothing.
        assertEquals(sent + 1, count("api/log_role"));
    }

    @Test
    public void lifecycleLogsPromptsAndCleansUp() throws InterruptedException {
        loginNewAccount();
        int in = count("user/log/Login");
        int out = count("user/log/Logout");
        sdk.onResume();
        nextReceived("user/log/Login", in);
        sdk.onPause();
        nextReceived("user/log/Logout", out);
        sdk.onRestart();
        // The new account is unverified, so onRestart is expected to show the identity prompt.
        waitFor(() -> dialogWith("身份证号") != null);
        Intent intent = new Intent("game.again");
        sdk.onNewIntent(intent);
        // onNewIntent must set this very object as the activity's intent.
        assertSame(intent, activity.getIntent());

        sdk.wxLogin();
        new JavaScriptObject(activity).shareWx("https://share.invalid", "title", "about", "");
        // These calls must return without throwing, and wxLogin still reports false afterwards.
        assertFalse(WxUtil.getIntence().wxLogin());

        int asks = count("user/getUserInfoByToken");
        dialogWith("身份证号").dismiss();
        sdk.callRealNameVertify();
        sdk.onDestroy();
        nextReceived("user/getUserInfoByToken", asks);
        // A fixed pause lets work still running after onDestroy finish, so a prompt that showed
        // late would be caught by the assertion.
        Thread.sleep(300);
        assertNull(dialogWith("身份证号"));
        assertTrue(activity.isFinishing());
        actions.clear();
        // After onDestroy, a broadcast on the SDK's cast name must no longer reach the game's
        // receiver, and no NetworkReceiver may stay registered with the application.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(ToolsBeanUtils.getIntence().getCastName()).putExtra("action", 1));
        toast();
        assertTrue(actions.isEmpty());
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver instanceof NetworkReceiver);
        }
        // Registers a fresh activity, so stopGame's onDestroy runs against a registered activity
        // rather than the finished one.
        launch();
    }
}
