/*
 * Timer task that stops its own timer and then opens the main screen from the splash activity.
 */
package app.quiz.listeners;

import com.quiz.differenttypes.activity.SplashActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {
    public final SplashActivity activity;
    public final Timer timer;

    public SplashTimerTask(SplashActivity activity, Timer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Cancelling first stops any further scheduled runs; navigation then happens on the
        // timer's thread.
        timer.cancel();
        timer.purge();
        activity.navigateToMain();
    }
}
