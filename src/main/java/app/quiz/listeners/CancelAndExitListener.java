/*
 * Dialog button handler that cancels the dialog and then ends the app by killing its own process.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import com.quiz.differenttypes.activity.SplashActivity;

public class CancelAndExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public CancelAndExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // Killing the process ends the app at once, with no further lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
