/*
 * Checks the play-time limit of RealNameTimeHandler for an unverified account. After the first,
 * cancelable prompt is closed, a mandatory prompt must come once saved seconds plus elapsed play
 * reach a limit. That limit depends on whether today is in the server's holiday list and on the
 * server's hour. Each case replaces the singleton by reflection, so a new handler fetches the
 * holiday list and time again. The main looper is then advanced by exact durations to find the
 * second the prompt appears.
 */
package com.a602.game602sdk.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.a602.game602sdk.SdkTestBase;
import com.a602.stub.StubServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

public class RealNameTimeHandlerTest extends SdkTestBase {

    /** A new handler, as at the process's first login, reads the stand-in's list and server hour. */
    private RealNameTimeHandler newHandler(boolean todayListed, int serverHour) throws Exception {
        Field instance = RealNameTimeHandler.class.getDeclaredField("realNameTimeHandler");
        instance.setAccessible(true);
        // Clearing the static realNameTimeHandler field makes the next getIntence build a new
        // handler, which fetches the list and the server time again.
        instance.set(null, null);
        StubServer.holidays.clear();
        if (todayListed) {
            // Today's date in yyyyMMdd form is the entry the list must hold for today to count as
            // listed.
            StubServer.holidays.add(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        }
        Calendar server = Calendar.getInstance();
        // Only the hour changes; the other fields keep the current time. The value goes to
        // StubServer in seconds.
        server.set(Calendar.HOUR_OF_DAY, serverHour);
        StubServer.serverTime = server.getTimeInMillis() / 1000;
        RealNameTimeHandler handler = RealNameTimeHandler.getIntence();
        // hourOfDay is a two-digit string, so hour 10 reads "10" and hour 9 would read "09".
        waitFor(() -> String.format("%02d", serverHour).equals(handler.hourOfDay));
        return handler;
    }

    /** The mandatory prompt comes exactly after the given seconds and can't be dismissed. */
    private void assertMandatoryPromptAfter(long seconds) {
        // Idles to one second short of the limit and asserts there is no prompt yet, then idles
        // the last second. For 2400 seconds it idles 2399 s, checks, then idles 1 s more. A limit
        // of 0 skips the early check, since the prompt is due at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Math.max(0, seconds - 1)));
        if (seconds > 0) {
            assertNull(dialogWith("身份证号"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor(() -> dialogWith("身份证号") != null);
        Dialog prompt = dialogWith("身份证号");
        assertTrue(sdk.isMustRealName());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.dismiss();
        // Ends this handler's timing before the next case builds a new handler.
        RealNameTimeHandler.getIntence().destoryHandler();
    }

    @Test
    public void closingTheFirstPromptStartsThePlayTimeLimitWhichCountsSavedSeconds() throws Exception {
        loginNewAccount();
        String userId = sdk.getUserInfor().getUser_id();
        // 3000 seconds of play are saved under the user id, so each limit below is reached 3000
        // seconds sooner.
        SharedPreferencesUtils.setInt(activity, userId, 3000);

        newHandler(false, 10).loginSucess(activity);
        sdk.callRealNameVertify();
        waitFor(() -> dialogWith("身份证号") != null);
        assertFalse(sdk.isMustRealName());
        dialogWith("身份证号").cancel();
        // For a day not in the list at hour 10, the limit is 5400 s, so the prompt comes 2400 s
        // after the first prompt is closed.
        assertMandatoryPromptAfter(5400 - 3000);

        newHandler(true, 10).ninetyAfter(activity);
        // With today listed, the limit is 3 hours: 10800 − 3000 = 7800 s.
        assertMandatoryPromptAfter(3 * 3600 - 3000);

        SharedPreferencesUtils.setInt(activity, userId, 6000);
        newHandler(false, 10).ninetyAfter(activity);
        // 6000 saved seconds already exceed 5400, so the prompt comes at once.
        assertMandatoryPromptAfter(0);

        SharedPreferencesUtils.setInt(activity, userId, 0);
        newHandler(true, 23).ninetyAfter(activity);
        // At server hour 23 the prompt comes at once, even on a listed day with nothing saved.
        assertMandatoryPromptAfter(0);
    }
}
