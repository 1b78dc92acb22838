/*
 * Runs ExampleGame end to end as a player would, printing each form StubServer receives. The forms
 * cover the startup log, quick registration and password login, the role report, the pay page,
 * identity verification and exit. launch is overridden to do nothing, so the test builds
 * ExampleGame itself instead of the plain activity SdkTestBase would register.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.a602.game602sdk.SdkTestBase;
import com.a602.game602sdk.bean.RoleInfo;
import com.a602.game602sdk.jsbridge.JavaScriptObject;
import com.a602.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * Starts the example game with the server stand-in and plays a player. SdkTestBase gives the
 * game's manifest meta-data.
 */
public class ExampleGameRun extends SdkTestBase {

    @Override
    protected void launch() {
        // the game starts in play()
    }

    private void serverGot(String path, int before) {
        // Waits for the next form at the path after the given count and prints it. The test fails
        // if none arrives within waitFor's 5 seconds.
        System.out.println("server got " + path + " " + nextReceived(path, before));
    }

    @Test
    public void play() {
        int starts = count("log/appStartup");
        activity = Robolectric.buildActivity(ExampleGame.class).setup().get();
        // Lets the delayed init work run, as SdkTestBase.initSdk does, so the startup log is
        // posted and the login dialog can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        serverGot("log/appStartup", starts);
        waitFor(() -> dialogWith("快速注册") != null);
        Dialog login = dialogWith("快速注册");
        find(login, "快速注册").performClick();
        // Quick registration fills the account field from the server's answer. Clicking login
        // before that would send an empty name.
        waitFor(() -> this.<TextView>find(login, "账号").length() > 0);
        int logins = count("user/loginByPassword");
        find(login, "登录").performClick();
        serverGot("user/loginByPassword", logins);
        // The test treats isShowNotice turning true as the end of login.
        waitFor(() -> sdk.isShowNotice());

        RoleInfo role = new RoleInfo();
        role.setRoleId("1");
        role.setRoleName("hero");
        int roles = count("api/log_role");
        sdk.upRoleInfor(role);
        serverGot("api/log_role", roles);

        HashMap<String, String> order = new HashMap<>();
        order.put("order_id", "example-1");
        order.put("money", "6");
        sdk.pay(order);
        WebView page = webView(ShadowDialog.getLatestDialog());
        System.out.println("pay page " + shadowOf(page).getLastLoadedUrl());
        ((JavaScriptObject) shadowOf(page).getJavascriptInterface("android")).closeView();

        int verified = count("user/bindIdCard");
        sdk.callRealNameVertify();
        waitFor(() -> dialogWith("身份证号") != null);
        fill(dialogWith("身份证号"), "姓名", "张三", "身份证号", "110101199003070000");
        find(dialogWith("身份证号"), "提交").performClick();
        serverGot("user/bindIdCard", verified);
        // Waits for the prompt to close, so exit does not run while verification is still on
        // screen.
        waitFor(() -> dialogWith("身份证号") == null);

        int exits = count("log/appExit");
        sdk.exit();
        serverGot("log/appExit", exits);
    }
}
