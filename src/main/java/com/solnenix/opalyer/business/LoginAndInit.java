/*
 * Drives an SDK startup chain. init starts SDKLogin initialisation with the shared listener, whose
 * success codes step it from init to SDK login to CP login before anything reaches the caller; any
 * failure is passed straight on. init must run before any callback arrives, because it creates
 * login and stores the caller's listener.
 */
package com.solnenix.opalyer.business;

import android.content.Context;

import com.solnenix.opalyer.business.sdk.SDKLogin;
import com.solnenix.opalyer.root.orglog.OLog;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

/**初始化与登陆*/
public class LoginAndInit {
    private Context mContext;
    private SDKLogin login;
    private Callback.onInitFinishListener onOverResultListener;

    public LoginAndInit(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the internal chaining listener, not the one passed in, so any result fed to it also
     * advances the chain.
     */
    public Callback.onInitFinishListener init(Callback.onInitFinishListener overResultListener) {
        this.onOverResultListener = overResultListener;
        login = new SDKLogin(mContext);
        login.startInit(listener);
        return listener;
    }

    Callback.onInitFinishListener listener = new Callback.onInitFinishListener() {
        @Override
        public void onSuccess(IParameter param) {
            // Codes not listed are ignored, and only 2002 reaches the caller; for example a 10011
            // result starts SDK login and waits for that call's own callback.
            switch (param.code) {
                case 10011:
                    login.startLogin(listener);
                    break;
                case 2001:
                    login.loginCP(listener);
                    break;
                case 2002:
                    onOverResultListener.onSuccess(param);
                    break;
            }
        }

        @Override
        public void onFailed(IParameter param) {
            // The caller is told first for every failure code; the switch below only logs the
            // three known ones.
            onOverResultListener.onFailed(param);
            switch (param.code) {
                case -101:
                    OLog.i("----------onFailed----", "onInitFail");
                    break;
                case -1001:
                    OLog.i("----------onFailed----", "onLoginSDKFail");
                    break;
                case -1002:
                    OLog.i("----------onFailed----", "onLoginCPFail");
                    break;
            }
        }
    };
}
