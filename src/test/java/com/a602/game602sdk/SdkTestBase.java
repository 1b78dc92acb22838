package com.a602.game602sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a602.game602sdk.brodcast.Game602BrocastReceiver;
import com.a602.game602sdk.brodcast.NetworkReceiver;
import com.a602.game602sdk.enumtion.GameOrientation;
import com.a602.game602sdk.utils.HttpUtils;
import com.a602.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A game's side: its activity, its receiver, the meta-data its manifest gives, the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected final Game602Sdk sdk = Game602Sdk.getIntence();
    protected final List<Integer> actions = new ArrayList<>();
    protected final Game602BrocastReceiver receiver = new Game602BrocastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            actions.add(intent.getIntExtra("action", -1));
        }
    };
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        StubServer.start();
        HttpUtils.postAppStartupLock = false;
        NetworkReceiver.requestInt = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(sdk.srrPromiss);
        Bundle metaData = new Bundle();
        metaData.putInt("GAME602_APPID", 1001);
        metaData.putString("GAME602_APPNAME", "demo");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        sdk.regest(activity, receiver);
    }

    @After
    public void stopGame() {
        sdk.onDestroy();
    }

    protected void initSdk() {
        sdk.initSdk(GameOrientation.PORTRAIT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Init, then a new account logs in on the login view. */
    protected StubServer.Account loginNewAccount() {
        initSdk();
        StubServer.Account account = StubServer.addAccount("p" + System.nanoTime(), "pw1");
        sdk.login(false);
        loginOnView(account.name, account.password);
        waitFor(() -> actions.contains(3));
        return account;
    }

    protected void loginOnView(String name, String password) {
        Dialog login = ShadowDialog.getLatestDialog();
        this.<TextView>find(login, "账号").setText(name);
        this.<TextView>find(login, "密码").setText(password);
        find(login, "登录").performClick();
    }

    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Waits until the server received one more form at the path than before and returns it. */
    protected java.util.Map<String, String> nextReceived(String path, int before) {
        waitFor(() -> StubServer.received(path).size() > before);
        return StubServer.received(path).get(before);
    }

    /** The last view in the dialog whose text or hint is the given text (a title comes first). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(Dialog dialog, String text) {
        View found = null;
        List<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                    || text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
                found = view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        if (found == null) {
            throw new AssertionError("no view " + text);
        }
        return (T) found;
    }
}
