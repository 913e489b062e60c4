/*
 * Runs three start-up steps (config init, device-id login and platform login), and each reports
 * through answer with its own pair of success and fail codes. startInit and loginCP do their
 * server work on a new thread each, so their listener is called on that thread, while startLogin
 * answers on the caller's thread. loginCP reads the uid that startLogin stores, so startLogin must
 * run first.
 */
package com.solnenix.opalyer.business.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.opalyer.rbrs.utils.DeviceUtils;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

/**初始化与登陆的各步，网络请求在新线程中进行*/
public class SDKLogin {
    private static final String CHANNEL_ID = "1";
    private SplashModel model = new SplashModel();
    private String uid;

    public SDKLogin(Context mContext) {
    }

    public void startInit(final Callback.onInitFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                answer(listener, "OK".equals(model.getCfgInfo()), 10011, -101);
            }
        }).start();
    }

    /**以设备号为账号*/
    public void startLogin(Callback.onInitFinishListener listener) {
        uid = DeviceUtils.getdeviceId();
        answer(listener, !TextUtils.isEmpty(uid), 2001, -1001);
    }

    public void loginCP(final Callback.onInitFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The && skips getCode when getUserATs returns null, and success needs both
                // results to be non-null.
                boolean ok = model.getUserATs(CHANNEL_ID) != null && model.getCode(uid, CHANNEL_ID) != null;
                answer(listener, ok, 2002, -1002);
            }
        }).start();
    }

    private void answer(Callback.onInitFinishListener listener, boolean ok, int successCode, int failCode) {
        IParameter param = new IParameter();
        // Each call builds a new IParameter. For loginCP, ok=true gives 2002 and ok=false gives
        // -1002.
        param.code = ok ? successCode : failCode;
        if (ok) {
            listener.onSuccess(param);
        } else {
            listener.onFailed(param);
        }
    }
}
