/*
 * Exercises SplashModel directly against a fresh PlatformServer for each test. setUp loads the
 * config and checks that it answers OK. The tests then walk the code, token, order, notify and
 * report calls, and check the values returned on refusal.
 */
package com.solnenix.opalyer.business;

import android.provider.Settings;

import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.PlatformServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SplashModelTest {
    private final SplashModel model = new SplashModel();

    @Before
    public void setUp() throws Exception {
        OrgConfigPath.orgBaseUrl = PlatformServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals("OK", model.getCfgInfo());
    }

    @Test
    public void orderIsPaidReportedAndQueried() {
        String code = model.getCode("u1", "1");
        String[] tokenTs = model.getUserATs("1");
        String[] order = model.getGenerateOrder(code, tokenTs[0], "1", tokenTs[1], "2");
        // The server charges 600 per unit, so 1200 means two units were ordered.
        assertEquals("1200", order[1]);
        assertEquals("goods 9999", order[2]);
        // 1 means the notify was accepted; the server then records 1200 as paid for u1, which
        // quertOrder reads back.
        assertEquals(1, model.sendServerNotry(code, tokenTs[0], "1", tokenTs[1], "u1", order[0], "g1", 1200, "gid"));
        assertEquals("1200", model.quertOrder("u1", "1"));
    }

    @Test
    public void refusalsAnswerNullsAndTwo() {
        String[] tokenTs = model.getUserATs("1");
        // An unknown code is refused, and getGenerateOrder answers with three nulls.
        assertArrayEquals(new String[3], model.getGenerateOrder("unknown", tokenTs[0], "1", tokenTs[1], "1"));
        // An order id the server never issued is refused with 2.
        assertEquals(2, model.sendServerNotry("c", tokenTs[0], "1", tokenTs[1], "u1", "unknown", "g1", 100, "gid"));
    }
}
