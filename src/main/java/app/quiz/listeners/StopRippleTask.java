/*
 * Runnable that stops the scratch and chip ripple animations on the question screen.
 */
package app.quiz.listeners;

import com.quiz.differenttypes.activity.QuestionActivity;
import com.skyfishjy.library.RippleBackground;

public class StopRippleTask implements Runnable {
    public final QuestionActivity activity;

    public StopRippleTask(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The work is posted to the UI thread, because this task may run on another thread and the
        // views must be touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RippleBackground scratchRipple = activity.scratchRipple;
                // Each ripple is stopped only if it exists and is still animating, so a missing or
                // idle view is left alone.
                if (scratchRipple != null && scratchRipple.isRippleAnimationRunning()) {
                    scratchRipple.stopRippleAnimation();
                }
                RippleBackground chipRipple = activity.chipRipple;
                if(chipRipple != null && chipRipple.isRippleAnimationRunning()) {
                    chipRipple.stopRippleAnimation();
                }
            }
        });
    }
}
