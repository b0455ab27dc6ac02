/*
 * Ties a ScratchView reveal listener to the question screen, and holds only a reference to
 * QuestionActivity.
 */
package app.quiz.listeners;

import com.quiz.differenttypes.activity.QuestionActivity;
import com.quiz.differenttypes.customview.ScratchView;

public class ScratchListener implements ScratchView.RevealListener {
    public final QuestionActivity activity;

    public ScratchListener(QuestionActivity activity) {
        this.activity = activity;
    }
}
