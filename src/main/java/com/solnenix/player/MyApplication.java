/*
 * Keeps a static Context that other classes read; onCreate stores the application in it before any
 * activity starts.
 */
package com.solnenix.player;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    /**当前上下文，SplashActivity 启动后即为该 Activity*/
    public static Context AppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext = this;
    }
}
