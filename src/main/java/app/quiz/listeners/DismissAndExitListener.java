/*
 * Dialog button handler that cancels its dialog and then ends the app by killing the current
 * process.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import com.quiz.differenttypes.activity.SplashActivity;

public class DismissAndExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public DismissAndExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
