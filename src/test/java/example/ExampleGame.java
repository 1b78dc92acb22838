/*
 * A minimal game activity wired to the SDK. onCreate registers the activity and a receiver, then
 * initializes the SDK in landscape. Every other lifecycle callback calls the platform's super
 * method first, then the SDK method of the same name. The receiver prints each action number and
 * starts a login when action 1 arrives.
 */
package example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.a602.game602sdk.Game602Sdk;
import com.a602.game602sdk.brodcast.Game602BrocastReceiver;
import com.a602.game602sdk.enumtion.GameOrientation;

/**
 * The example game: it does a game's part and no more.
 */
public class ExampleGame extends Activity {

    private final Game602Sdk sdk = Game602Sdk.getIntence();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK gets this activity and receiver before initSdk, the same order SdkTestBase uses.
        sdk.regest(this, new Game602BrocastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 0 stands for a broadcast without the action extra, so it matches no case below.
                int action = intent.getIntExtra("action", 0);
                System.out.println("game got action " + action);
                if (action == 1) {
                    // Action 1 triggers login(true). ReportLifecycleTest sends action 1 as a
                    // broadcast on the SDK's cast name.
                    sdk.login(true);
                }
            }
        });
        sdk.initSdk(GameOrientation.LANDSCAPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }
}
