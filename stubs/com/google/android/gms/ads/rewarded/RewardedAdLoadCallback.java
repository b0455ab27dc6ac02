// Stand-in for Google Mobile Ads 19.x (not served here): the outcome of RewardedAd.loadAd.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {}

    public void onRewardedAdFailedToLoad(int errorCode) {}
}
