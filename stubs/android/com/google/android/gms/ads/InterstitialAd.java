// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what LoadADs calls.
// An ad loads at once; showing it logs the ad unit and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Called synchronously in this stub; the real SDK reports later, after a network load.
        adListener.onAdLoaded();
    }

    public void show() {
        Log.i("InterstitialAd", "ad " + adUnitId + " shown");
        adListener.onAdClosed();
    }
}
