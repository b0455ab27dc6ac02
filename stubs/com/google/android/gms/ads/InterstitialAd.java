// Stand-in for Google Mobile Ads 19.x (not served here): the ad loads at once (onAdLoaded is posted to
// the main looper); show() opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    /**
     * The id is ignored in this stub; the real InterstitialAd keeps it and refuses to load without
     * one.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
