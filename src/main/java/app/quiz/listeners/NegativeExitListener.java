/*
 * Dialog button handler for the negative choice: it cancels the dialog and kills the app's own
 * process.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import com.quiz.differenttypes.activity.SplashActivity;

public class NegativeExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public NegativeExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
