/*
 * Runs the full start-up through Launcher with a fixed device id and requires the ad to be shown.
 */
package com.solnenix.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void startLogsInAndShowsTheAd() throws Exception {
        assertTrue(Launcher.run("device-1"));
    }
}
