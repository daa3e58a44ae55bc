// Stand-in for Google Mobile Ads' listener. onAdLoaded() is the one the stand-in calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
