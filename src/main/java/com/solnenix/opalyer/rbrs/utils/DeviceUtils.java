/*
 * Returns the ANDROID_ID setting through MyApplication.AppContext, which must be set first; an
 * absent setting gives null.
 */
package com.solnenix.opalyer.rbrs.utils;

import android.provider.Settings;

import com.solnenix.player.MyApplication;

public class DeviceUtils {
    public static String getdeviceId() {
        return Settings.Secure.getString(MyApplication.AppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
