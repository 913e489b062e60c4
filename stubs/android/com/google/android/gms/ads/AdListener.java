// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what LoadADs calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
