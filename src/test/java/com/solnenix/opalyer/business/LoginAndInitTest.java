/*
 * Runs LoginAndInit.init on Robolectric and waits on a latch for the single callback code. The
 * success case uses a fresh local PlatformServer and expects 2002, the code SDKLogin.loginCP gives
 * on success. The no-server case expects -101 and a failure log line, which may land after the
 * callback, so the test polls for it.
 */
package com.solnenix.opalyer.business;

import android.provider.Settings;

import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginAndInitTest {
    /**
     * A count of one, so the test resumes after the first callback of either kind.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Written by whichever thread calls back and read by the test thread.
     */
    private volatile int code;
    private final Callback.onInitFinishListener listener = new Callback.onInitFinishListener() {
        @Override
        public void onSuccess(IParameter param) {
            code = param.code;
            done.countDown();
        }

        @Override
        public void onFailed(IParameter param) {
            code = param.code;
            done.countDown();
        }
    };

    @Test
    public void initAndLoginReachSuccess() throws Exception {
        OrgConfigPath.orgBaseUrl = PlatformServer.start();
        // Gives the device an ANDROID_ID so the login step gets a non-empty uid.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        new LoginAndInit(RuntimeEnvironment.getApplication()).init(listener);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2002, code);
    }

    @Test
    public void initFailsWithoutServer() throws Exception {
        // Nothing is expected to listen on port 1, so the config request fails.
        OrgConfigPath.orgBaseUrl = "http://localhost:1/";
        new LoginAndInit(RuntimeEnvironment.getApplication()).init(listener);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(-101, code);
        // Polls up to 100 times at 20 ms each, about two seconds, for the log line to appear.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("----------onFailed----").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("onInitFail", ShadowLog.getLogsForTag("----------onFailed----").get(0).msg);
    }
}
