/*
 * Dialog button handler that opens the device Wi-Fi settings through SplashActivity and then kills
 * the app's own process.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import com.quiz.differenttypes.activity.SplashActivity;

public class ClearDataAndExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ClearDataAndExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity.openWifiSettings(activity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
