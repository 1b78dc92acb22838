/*
 * End-to-end login tests against StubServer. They cover quick register followed by login, the
 * field and password checks, token login on the next start, and switching account followed by
 * logging out. Each test waits for the action codes the SDK sends: 3 after login, 13 after a
 * switch and 5 after logout.
 */
package com.a602.game602sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.a602.game602sdk.utils.SharedPreferencesUtils;
import com.a602.game602sdk.utils.SqlLiteUtils;
import com.a602.stub.StubServer;

import org.junit.Test;

import java.time.Duration;

public class LoginTest extends SdkTestBase {

    @Test
    public void quickRegisterAndLoginKeepsTheAccountShowsNoticeThenRealNamePrompt() {
        initSdk();
        sdk.login(false);
        Dialog view = dialogWith("快速注册");
        int logs = count("user/log/Login");
        // Quick register only fills the account field, so the test waits for it to fill and then
        // taps login.
        find(view, "快速注册").performClick();
        waitFor(() -> this.<TextView>find(view, "账号").length() > 0);
        find(view, "登录").performClick();
        waitFor(() -> actions.contains(3));
        assertFalse(view.isShowing());
        // The login log carries the new user's id, and the account is saved to preferences and is
        // first in the database.
        assertEquals(sdk.getUserInfor().getUser_id(), nextReceived("user/log/Login", logs).get("user_id"));
        assertEquals("yes", SharedPreferencesUtils.getString(activity, "autoLogin"));
        assertEquals(sdk.getUserInfor().getUser_id(), SqlLiteUtils.getIntence().queryAll(activity).get(0).getUser_id());
        assertTrue(sdk.isShowNotice());

        // 59 seconds after login no ID-number prompt has appeared; one more second brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(dialogWith("身份证号"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> dialogWith("身份证号") != null);
    }

    @Test
    public void loginNeedsInitFilledFieldsAndTheRightPassword() {
        // Before initSdk, login only shows a toast and no view.
        sdk.login(false);
        assertEquals("请先初始化", toast());
        initSdk();
        sdk.login(false);
        int tries = count("user/loginByPassword");
        // Empty fields bring up a toast and send no request, so only the wrong-password try adds
        // to the count.
        loginOnView("", "");
        assertEquals("请填写完整", toast());
        StubServer.Account account = StubServer.addAccount("q" + System.nanoTime(), "right");
        loginOnView(account.name, "wrong");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertEquals(tries + 1, count("user/loginByPassword"));
        // A refused password leaves the login view up and sends no action 3.
        assertNotNull(dialogWith("快速注册"));
        assertFalse(actions.contains(3));

        loginOnView(account.name, "right");
        waitFor(() -> actions.contains(3));
        actions.clear();
        // Calling login again right after a password login succeeds with action 3 and no typing.
        sdk.login(false);
        waitFor(() -> actions.contains(3));
    }

    @Test
    public void nextStartLogsInByTokenWithoutTheViewUnlessTheTokenIsRefused() {
        StubServer.Account account = loginNewAccount();
        // onDestroy followed by launch models the next start; login(true) must then log in with
        // the saved token and show no view.
        sdk.onDestroy();
        launch();
        initSdk();
        actions.clear();
        sdk.login(true);
        waitFor(() -> actions.contains(3));
        assertNull(dialogWith("快速注册"));
        assertEquals(account.userId, sdk.getUserInfor().getUser_id());

        // Once the stub refuses the token, the same path falls back to the login view.
        account.token = "refused";
        sdk.onDestroy();
        launch();
        initSdk();
        actions.clear();
        sdk.login(true);
        waitFor(() -> dialogWith("快速注册") != null);
        assertFalse(actions.contains(3));
    }

    @Test
    public void switchAccountThenLogOut() {
        StubServer.Account first = loginNewAccount();
        int logouts = count("user/log/Logout");
        actions.clear();
        // SwichLogin reports a logout for the first user and sends action 13 before it shows the
        // view.
        sdk.SwichLogin();
        waitFor(() -> actions.contains(13));
        assertEquals(first.userId, nextReceived("user/log/Logout", logouts).get("user_id"));
        StubServer.Account second = StubServer.addAccount("s" + System.nanoTime(), "pw2");
        loginOnView(second.name, second.password);
        waitFor(() -> actions.contains(3));
        assertNotEquals(first.userId, sdk.getUserInfor().getUser_id());

        // loginOut sends action 5 and shows the login view again.
        sdk.loginOut();
        waitFor(() -> actions.contains(5));
        assertNotNull(dialogWith("快速注册"));
    }
}
