/*
 * Checks SDK start-up against StubServer. The startup report must carry the manifest app id and be
 * followed by action 1, while a missing app id gives action 2. A connectivity change resends the
 * report only while NetworkReceiver.startupReported is false.
 */
package com.a602.game602sdk;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import static org.robolectric.Shadows.shadowOf;

import com.a602.game602sdk.brodcast.NetworkReceiver;
import com.a602.stub.StubServer;

import org.junit.Test;

public class InitTest extends SdkTestBase {

    @Test
    public void initReportsStartupWithManifestAppIdAndSendsAction1() {
        // Counting first lets nextReceived pick out the report this test causes, not an earlier
        // one.
        int before = count("log/appStartup");
        initSdk();
        waitFor(() -> actions.contains(1));
        // The gameid must equal the app id from the manifest meta-data.
        assertEquals("1001", nextReceived("log/appStartup", before).get("gameid"));
    }

    @Test
    public void initWithoutAppIdSendsAction2() {
        // Replacing the meta-data with an empty Bundle removes the app id before init.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = new Bundle();
        initSdk();
        waitFor(() -> actions.contains(2));
        assertTrue(!actions.contains(1));
    }

    @Test
    public void networkBackResendsStartupOnlyUntilItWentThrough() {
        initSdk();
        waitFor(() -> NetworkReceiver.startupReported);
        int sent = count("log/appStartup");
        // With the report already through, a connectivity broadcast must not send another.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
        assertEquals(sent, count("log/appStartup"));

        // Clearing the flag makes the next broadcast send the report again.
        NetworkReceiver.startupReported = false;
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        nextReceived("log/appStartup", sent);
    }
}
