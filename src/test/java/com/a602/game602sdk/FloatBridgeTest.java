/*
 * Robolectric tests for the float button and for the JavaScript bridge in the user-centre page,
 * driven through the SdkTestBase helpers against StubServer. The first test checks when the button
 * shows across login, icon hiding, pause, resume, rotation and stop, and checks the URL it opens.
 * The second binds a phone number, then sets and changes a password. The third calls each
 * remaining bridge method and checks its visible effect.
 */
package com.a602.game602sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.a602.game602sdk.jsbridge.JavaScriptObject;
import com.a602.game602sdk.permission.PermissionsManager;
import com.a602.game602sdk.utils.FileUtils;
import com.a602.game602sdk.utils.UrlUtils;
import com.a602.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class FloatBridgeTest extends SdkTestBase {

    /** The float button over the game, or null. */
    private View floatButton() {
        // The button is found by its text, 我的, anywhere under the decor view.
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, "我的", View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    /** Taps the float button and gives the bridge that the user centre's page holds. */
    private JavaScriptObject openUserCentre() {
        // The click opens the user centre in a dialog whose WebView exposes the bridge under the
        // name android.
        floatButton().performClick();
        return (JavaScriptObject) shadowOf(webView(ShadowDialog.getLatestDialog())).getJavascriptInterface("android");
    }

    @Test
    public void floatButtonShowsAfterLoginAndOpensTheUserCentre() {
        initSdk();
        sdk.showFloatView();
        // Before a login, showFloatView puts no button on screen.
        assertEquals(null, floatButton());
        loginNewAccount();
        View button = floatButton();
        // After login the button shows without another showFloatView call.
        assertTrue(button.isShown());
        sdk.hintFloatIcon();
        assertFalse(button.isShown());
        sdk.showFloatViewIcon();
        // onPause hides the button and onResume brings it back.
        sdk.onPause();
        assertFalse(button.isShown());
        sdk.onResume();
        assertTrue(button.isShown());

        // Switching to landscape and passing the new configuration must leave the button visible.
        RuntimeEnvironment.setQualifiers("land");
        sdk.onConfigurationChanged(activity.getResources().getConfiguration());
        assertTrue(button.isShown());

        openUserCentre();
        // The user-centre URL ends with the current user's login token.
        assertEquals(UrlUtils.SHOW_FLAOT_VIEW_HB + "login_token=" + sdk.getUserInfor().getLogin_token(),
                shadowOf(webView(ShadowDialog.getLatestDialog())).getLastLoadedUrl());
        // onStop hides the button too.
        sdk.onStop();
        assertFalse(button.isShown());
    }

    @Test
    public void bridgeBindsMobileAndSetsThenChangesThePassword() {
        StubServer.Account account = loginNewAccount();
        JavaScriptObject js = openUserCentre();
        js.bindMobile();
        Dialog bind = dialogWith("手机号");
        fill(bind, "手机号", "13800000000");
        find(bind, "获取验证码").performClick();
        // StubServer records each SMS code it sends, keyed by phone number, and the test types
        // that code in below.
        waitFor(() -> StubServer.smsCodes.containsKey("13800000000"));
        // A wrong code must leave the dialog open and bring up the server's error toast.
        fill(bind, "验证码", "000000x");
        find(bind, "绑定手机").performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        fill(bind, "验证码", StubServer.smsCodes.get("13800000000"));
        find(bind, "绑定手机").performClick();
        waitFor(() -> !bind.isShowing());
        // The stub account now holds the number.
        assertEquals("13800000000", account.mobile);

        // An empty argument opens the set-password dialog; a non-empty one opens the
        // change-password dialog, which has an old-password field.
        js.setPassword("");
        Dialog set = dialogWith("新密码");
        // Submitting with the field empty toasts before any request is sent.
        find(set, "提交").performClick();
        assertEquals("请填写完整", toast());
        fill(set, "新密码", "pw2");
        find(set, "提交").performClick();
        waitFor(() -> "pw2".equals(account.password));

        js.setPassword("x");
        Dialog change = dialogWith("旧密码");
        assertNotNull(find(change, "修改密码"));
        // A wrong old password is refused; the right one, pw2 from above, closes the dialog.
        fill(change, "旧密码", "wrong", "新密码", "pw3");
        find(change, "提交").performClick();
        waitFor(() -> "旧密码错误".equals(toast()));
        fill(change, "旧密码", "pw2");
        find(change, "提交").performClick();
        waitFor(() -> !change.isShowing());

        // Logging out and back in with pw3 shows that the change reached the server.
        sdk.loginOut();
        actions.clear();
        loginOnView(account.name, "pw3");
        waitFor(() -> actions.contains(3));
    }

    @Test
    public void bridgeCallsDoTheirJobs() {
        loginNewAccount();
        JavaScriptObject js = openUserCentre();
        Dialog userCentre = ShadowDialog.getLatestDialog();
        js.showToast("hello");
        assertEquals("hello", toast());
        js.copyText("code-42");
        toast();
        assertEquals("code-42", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // The bridge reports the same ID that FileUtils stores.
        assertEquals(FileUtils.readMyOnlyDeviceId(activity), js.getDeviceId());
        js.closeHbView();
        toast();
        assertFalse(userCentre.isShowing());
        // The second-to-last dialog shown is the notice, which opened before the user centre.
        Dialog notice = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        js.closeWebView();
        toast();
        assertFalse(notice.isShowing());

        // callServers opens the customer-service page in a new web dialog.
        js.callServers();
        toast();
        assertEquals(UrlUtils.GET_CUS_SERVER_INFOR, shadowOf(webView(ShadowDialog.getLatestDialog())).getLastLoadedUrl());

        js.callNumber("10086");
        // The permission fragment's result is then delivered by hand as a denial, which must bring
        // up a toast instead of dialling.
        toast();
        ((PermissionsManager.PermissionsFragment) activity.getFragmentManager().findFragmentByTag("game602_permissions"))
                .onRequestPermissionsResult(602, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("只有授予权限才能拨打电话哦", toast());
        // Once the permission is granted, the next call starts an ACTION_DIAL intent for
        // tel:10086.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        js.callNumber("10086");
        toast();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // callRealName opens the dialog with the ID-number field.
        js.callRealName();
        waitFor(() -> dialogWith("身份证号") != null);
        actions.clear();
        // swichLogin sends action 13 and shows the login view again.
        js.swichLogin();
        waitFor(() -> actions.contains(13));
        assertNotNull(dialogWith("快速注册"));
    }
}
