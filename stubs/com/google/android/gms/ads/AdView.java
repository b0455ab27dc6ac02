// Stand-in for Google Mobile Ads 19.x (not served here): a plain banner View whose ad loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and a load is always reported, unlike the real AdView, which fetches
     * an ad and may fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }
}
