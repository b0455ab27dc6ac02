package app.quiz.listeners;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.activity.QuestionActivity;

/**
 * Rewarded-ad callback for one hint. The hint at position is granted only if a reward was recorded
 * before a() runs.
 */
public class AdRewardCallback extends d.c.b.b.a.z.c_2 {
    public final QuestionActivity activity;
    public final int position;
    public boolean rewarded = false;

    public AdRewardCallback(QuestionActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void a() {
        // A fresh ad replaces the current one whether or not a reward came in.
        activity.rewardedAd = QuestionActivity.getRewardedAd(activity);
        if(rewarded) {
            QuestionActivity.useHint(activity, position);
        }
    }

    @Override
    public void a(d.c.b.b.a.z.a_2 rewardItem) {
        // Only flags the reward here; the hint itself is applied in a().
        this.rewarded = true;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int i) {
        QuestionActivity.showWarningMessage(activity, activity.getString(R.string.warning_ad_failed));
    }
}
