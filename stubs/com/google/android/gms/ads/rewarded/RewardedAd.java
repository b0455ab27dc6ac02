// Stand-in for Google Mobile Ads 19.x (not served here): the ad loads at once (onRewardedAdLoaded is
// posted to the main looper); show() opens it, grants one reward and closes it at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {}

    public void loadAd(com.google.android.gms.ads.AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(callback::onRewardedAdLoaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(0);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        // The reward is fixed at one of type reward here; the real ad grants what its ad unit
        // sets.
        callback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        callback.onRewardedAdClosed();
    }
}
