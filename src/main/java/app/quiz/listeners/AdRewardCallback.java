package app.quiz.listeners;

import androidx.annotation.NonNull;

import com.devquaint.littlesinghamgames.R;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.quiz.differenttypes.activity.QuestionActivity;

/**
 * Rewarded-ad callback for one hint. The hint of hintGroupType is granted only if a reward was
 * recorded before onRewardedAdClosed() runs.
 */
public class AdRewardCallback extends RewardedAdCallback {
    public final QuestionActivity activity;
    public final int hintGroupType;
    public boolean rewarded = false;

    public AdRewardCallback(QuestionActivity activity, int hintGroupType) {
        super();
        this.activity = activity;
        this.hintGroupType = hintGroupType;
    }

    @Override
    public void onRewardedAdClosed() {
        // A fresh ad replaces the current one whether or not a reward came in.
        activity.rewardedAd = activity.createRewardedAd();
        if(rewarded) {
            QuestionActivity.useHint(activity, hintGroupType);
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Only flags the reward here; the hint itself is applied in onRewardedAdClosed().
        this.rewarded = true;
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
        activity.showWarning(activity.getString(R.string.warning_ad_failed));
    }
}
