/*
 * Loads an interstitial ad and shows it as soon as loading finishes. Each showAD call posts a
 * fresh load request to the UI thread of MyApplication.AppContext, and the listener set in init
 * turns every completed load into a display.
 */
package com.solnenix.opalyer.business;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solnenix.player.MyApplication;

public class LoadADs {
    private InterstitialAd mInterstitialAd;

    public LoadADs() {
        init();
    }

    private void init() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(MyApplication.AppContext);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // The listener is what actually displays the ad: loading alone shows nothing, so without
        // show() here showAD would have no visible effect.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**显示广告*/
    public void showAD(){
        ((Activity) MyApplication.AppContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
