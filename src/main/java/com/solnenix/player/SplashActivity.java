/*
 * On launch, makes itself the shared context and runs init and login, then shows an ad on success
 * or logs the failure code.
 */
package com.solnenix.player;

import android.app.Activity;
import android.os.Bundle;

import com.solnenix.opalyer.business.LoadADs;
import com.solnenix.opalyer.business.LoginAndInit;
import com.solnenix.opalyer.root.orglog.OLog;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init starts, so later reads of the shared context, such as DeviceUtils'
        // content resolver lookup, go through this activity.
        MyApplication.AppContext = this;
        new LoginAndInit(this).init(new Callback.onInitFinishListener() {
            @Override
            public void onSuccess(IParameter param) {
                new LoadADs().showAD();
            }

            @Override
            public void onFailed(IParameter param) {
                OLog.i("-------SplashActivity", "init and login failed " + param.code);
            }
        });
    }
}
