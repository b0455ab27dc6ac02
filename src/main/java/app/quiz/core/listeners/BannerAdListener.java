/*
 * Keeps a final reference to the question screen that created it, and overrides no AdListener
 * callback, so every ad event gets the library's default handling.
 */
package app.quiz.core.listeners;

import com.google.android.gms.ads.AdListener;
import com.quiz.differenttypes.activity.QuestionActivity;

/**
 * The question screen's banner listener; it reacts to no ad event.
 */
public class BannerAdListener extends AdListener {
    public final QuestionActivity activity;

    public BannerAdListener(QuestionActivity activity) {
        this.activity = activity;
    }
}
