/*
 * Boots the app end to end: it points the config at a new local server, sets the device id and
 * starts SplashActivity. It then pumps the main looper until a log line under the InterstitialAd
 * tag shows that an ad was displayed.
 */
package com.solnenix.player;

import android.os.Looper;
import android.provider.Settings;

import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/** The host: starts the platform server stand-in and the app on a Robolectric device. Run with -Dtest=Launcher -Dandroid.id=ID. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Sends Robolectric's captured log to standard output, so a manual run prints the app's
        // log lines.
        ShadowLog.stream = System.out;
        run(System.getProperty("android.id"));
    }

    /** Starts SplashActivity on a device with the given ANDROID_ID; true once the ad is shown, within about ten seconds. */
    static boolean run(String androidId) throws Exception {
        OrgConfigPath.orgBaseUrl = PlatformServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 200; i++) {
            // Robolectric's main looper in paused mode runs posted tasks only when idled, so work
            // posted back from background threads runs here.
            shadowOf(Looper.getMainLooper()).idle();
            if (!ShadowLog.getLogsForTag("InterstitialAd").isEmpty()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
