/*
 * Interstitial ad listener for the question screen; when the ad is dismissed, it queues the next
 * ad and continues the game.
 */
package app.quiz.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.quiz.differenttypes.activity.QuestionActivity;

/**
 * Reacts to the interstitial; only onAdClosed() does any work.
 */
public class InterstitialAdListener extends AdListener {
    public final QuestionActivity activity;

    public InterstitialAdListener(QuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdClosed() {
        // A fresh request is made first, so another interstitial can load while the current
        // question is loaded and displayed.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        activity.loadCurrentQuestion();
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
