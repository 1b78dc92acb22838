/*
 * Drives the SDK's pay flow and its real-name identity prompt through Robolectric against
 * StubServer. The first test checks pay's guards for no init and no login. It then checks that pay
 * opens a dialog whose WebView loads the pay centre with the order and login token, that the
 * page's JavaScript bridge opens a browser and closes the dialog, and that an activity arriving by
 * the jump-back URL closes a pay dialog. The second test checks that an empty prompt is refused
 * locally, that filling it verifies the account, and that pay then goes straight to the pay
 * centre.
 */
package com.a602.game602sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.a602.game602sdk.jsbridge.JavaScriptObject;
import com.a602.game602sdk.utils.RealNameTimeHandler;
import com.a602.game602sdk.utils.UrlUtils;
import com.a602.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

public class PayRealNameTest extends SdkTestBase {

    /**
     * Every pay call in this class gets this order. The instance initializer fills it, so each
     * test has a new map whose order_id "o-7" the URL and log assertions look for.
     */
    private final HashMap<String, String> order = new HashMap<>();

    {
        order.put("order_id", "o-7");
        order.put("money", "6");
    }

    @Test
    public void payShowsThePayCentreWithTheOrderAndItsPageClosesIt() {
        sdk.pay(order);
        // Before initSdk, pay only shows this toast ("please initialize first"). The login guard
        // is checked next.
        assertEquals("请先初始化", toast());
        initSdk();
        sdk.pay(order);
        assertEquals("请先登录", toast());
        loginNewAccount();

        sdk.pay(order);
        Dialog pay = ShadowDialog.getLatestDialog();
        WebView page = webView(pay);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(UrlUtils.PAY_CENTER + "?") && url.contains("order_id=o-7")
                && url.contains("login_token=" + sdk.getUserInfor().getLogin_token()));
        // Asserts that the newest log line under the tag TouTiaoSdk mentions the order id.
        assertTrue(ShadowLog.getLogsForTag("TouTiaoSdk").get(ShadowLog.getLogsForTag("TouTiaoSdk").size() - 1).msg.contains("o-7"));

        JavaScriptObject js = (JavaScriptObject) shadowOf(page).getJavascriptInterface("android");
        js.jumpWebPay("https://pay.invalid/order");
        // toast() idles the main looper, so work the bridge call posted runs before the started
        // activity is read.
        toast();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://pay.invalid/order", browser.getDataString());
        js.closeView();
        toast();
        assertFalse(pay.isShowing());

        sdk.pay(order);
        Dialog again = ShadowDialog.getLatestDialog();
        // This activity is started by a view intent for JUMP_APP_URL, as when the player comes
        // back from the browser. Registering it with the SDK must close the pay dialog still open.
        Activity back = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.JUMP_APP_URL))).setup().get();
        sdk.regest(back, receiver);
        assertFalse(again.isShowing());
    }

    @Test
    public void realNamePromptVerifiesTheUserOnceAndPayWaitsForIt() {
        StubServer.Account account = loginNewAccount();
        // payNow is called directly for a new, unverified account, so the identity prompt is
        // expected instead of the pay page. waitFor is needed because the prompt does not show at
        // once.
        RealNameTimeHandler.getIntence().payNow(order);
        waitFor(() -> dialogWith("身份证号") != null);
        Dialog prompt = dialogWith("身份证号");
        assertNotNull(dialogWith(activity.getString(R.string.w668_rz_notice)));
        // The bindIdCard count is taken before the empty submit. It must stay the same, which
        // proves the incomplete form ("please fill in completely") never reached the server.
        int submits = count("user/bindIdCard");
        find(prompt, "提交").performClick();
        assertEquals("请填写完整", toast());
        assertEquals(submits, count("user/bindIdCard"));

        // Cleared so the wait below sees only an action 15 sent after this submit, not one left
        // from login.
        actions.clear();
        fill(prompt, "姓名", "张三", "身份证号", "110101199003070000");
        find(prompt, "提交").performClick();
        waitFor(() -> actions.contains(15));
        assertTrue(account.verified);
        assertFalse(prompt.isShowing());

        RealNameTimeHandler.getIntence().payNow(order);
        assertTrue(shadowOf(webView(ShadowDialog.getLatestDialog())).getLastLoadedUrl().startsWith(UrlUtils.PAY_CENTER));
        // Marking the handler unverified makes callRealNameVertify check again. The account is now
        // verified, so action 15 arrives and no prompt is shown.
        RealNameTimeHandler.getIntence().setRealName(false);
        actions.clear();
        sdk.callRealNameVertify();
        waitFor(() -> actions.contains(15));
        assertNull(dialogWith("身份证号"));
    }
}
