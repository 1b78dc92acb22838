/*
 * Shared Robolectric fixture for the SDK tests. Before each test it starts StubServer, resets two
 * static startup flags, writes the app's manifest meta-data, grants the SDK's permissions, and
 * registers a new activity with a receiver that records each broadcast action number. Helpers then
 * drive the SDK's dialogs as a player would, finding views by text or hint through a breadth-first
 * walk of the dialog window. They wait for asynchronous results by polling while idling the main
 * looper. Server checks use StubServer's per-path form log: count first, then nextReceived.
 */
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
import android.webkit.WebView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    /**
     * The action numbers the SDK broadcast to the game, in arrival order. Tests wait on values
     * such as 3 after login and 15 after a real-name check, and clear the list to ignore older
     * ones.
     */
    protected final List<Integer> actions = new ArrayList<>();
    protected final Game602BrocastReceiver receiver = new Game602BrocastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a broadcast that carried no action extra.
            actions.add(intent.getIntExtra("action", -1));
        }
    };
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        // Started first because start() sets the base URL property. start() returns at once if a
        // server already runs, so all tests share one server, with its accounts and recorded
        // forms.
        StubServer.start();
        // These static flags would otherwise keep their values from an earlier test in the same
        // process.
        HttpUtils.postAppStartupLock = false;
        NetworkReceiver.startupReported = false;
        Bundle metaData = new Bundle();
        metaData.putInt("GAME602_APPID", 1001);
        metaData.putString("GAME602_APPNAME", "demo");
        metaData.putString("WX_APPID", "wx0123456789abcdef");
        // The SDK reads GAME602_APPID, GAME602_APPNAME and WX_APPID from the application's
        // meta-data, so the test writes them into the package info the package manager returns.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = metaData;
        // Granting sdk.permissions up front keeps permission requests out of the flows under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sdk.permissions);
        launch();
    }

    /** A new activity of the game, registered with the SDK. */
    protected void launch() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.regest(activity, receiver);
    }

    @After
    public void stopGame() {
        sdk.onDestroy();
    }

    protected void initSdk() {
        sdk.initSdk(GameOrientation.PORTRAIT);
        // Advances the main looper by 2100 ms so work that initSdk delayed can run.
        // loginNewAccount later relies on sdk.init being set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Init, then a new account logs in on the login view. */
    protected StubServer.Account loginNewAccount() {
        if (!sdk.init) {
            initSdk();
        }
        // System.nanoTime makes each user name new, since StubServer keeps its accounts across
        // tests.
        StubServer.Account account = StubServer.addAccount("p" + System.nanoTime(), "pw1");
        sdk.login(false);
        loginOnView(account.name, account.password);
        // Action 3 is the broadcast that marks the login as complete.
        waitFor(() -> actions.contains(3));
        return account;
    }

    protected void loginOnView(String name, String password) {
        fill(dialogWith("账号"), "账号", name, "密码", password);
        find(dialogWith("账号"), "登录").performClick();
    }

    /** Types the values into the dialog's fields, named by their hints. */
    protected void fill(Dialog dialog, String... hintsAndValues) {
        // The arguments alternate hint, value, hint, value. Each hint is looked up with find, and
        // that view's text is set to the value that follows it.
        for (int i = 0; i < hintsAndValues.length; i += 2) {
            this.<TextView>find(dialog, hintsAndValues[i]).setText(hintsAndValues[i + 1]);
        }
    }

    /** The newest dialog on screen that holds a view with this text or hint, or null. */
    protected Dialog dialogWith(String text) {
        // Idling first runs pending main-thread work, so a dialog that was just posted is already
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dialogs that are no longer showing, because the
        // shown-dialog list can still hold dismissed ones.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && find(dialogs.get(i), text) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    protected String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the text of the test's latest toast, which may be an older toast if the last
        // call showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitFor(Callable<Boolean> condition) {
        // Polls for up to 5 seconds of wall time. Each round idles the main looper so posted
        // callbacks run, then sleeps 10 ms so other threads can progress. A condition that throws
        // fails the test at once with an AssertionError.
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

    protected int count(String path) {
        return StubServer.received(path).size();
    }

    /** Waits until the server received one more form at the path than before and returns it. */
    protected java.util.Map<String, String> nextReceived(String path, int before) {
        waitFor(() -> StubServer.received(path).size() > before);
        // Returns the form at index before, the first one received after the count was taken. For
        // example, with 2 earlier forms it waits for a third and returns received(path).get(2).
        return StubServer.received(path).get(before);
    }

    /** The last view in the dialog whose text or hint is the given text (a title comes first), or null. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(Dialog dialog, String text) {
        // Keeps only TextViews whose text or hint equals the given text. The reduce step returns
        // the last match in breadth-first order, so a deeper button wins over a title with the
        // same words. String.valueOf turns a missing hint into "null". The cast to T is unchecked,
        // so a wrong type fails at the caller.
        return (T) views(dialog).stream().filter(v -> v instanceof TextView && (text.contentEquals(((TextView) v).getText())
                || text.contentEquals(String.valueOf(((TextView) v).getHint())))).reduce(null, (a, b) -> b);
    }

    protected WebView webView(Dialog dialog) {
        // Returns the first WebView in breadth-first order, or null if the dialog has none.
        return (WebView) views(dialog).stream().filter(v -> v instanceof WebView).findFirst().orElse(null);
    }

    /**
     * Builds a breadth-first list from the decor view. The loop appends children to the list it is
     * reading, so every view added is visited in turn.
     */
    private List<View> views(Dialog dialog) {
        List<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return views;
    }
}
