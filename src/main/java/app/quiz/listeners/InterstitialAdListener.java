package app.quiz.listeners;

import com.quiz.differenttypes.activity.QuestionActivity;

/**
 * Reacts to the interstitial; only a() does any work.
 */
public class InterstitialAdListener extends d.c.b.b.a.b_2 {
    public final QuestionActivity activity;

    public InterstitialAdListener(QuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a() {
        // Passes interstitialAd a newly built request object, then loads the current question
        // again.
        activity.interstitialAd.a(new d.c.b.b.a.d_2.a_2().a());
        activity.loadCurrentQuestion();
    }

    @Override
    public void o() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
