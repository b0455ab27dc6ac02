/*
 * Dialog choice that points the splash screen's database path at "en", then starts the remote
 * configuration fetch.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import com.quiz.differenttypes.activity.SplashActivity;

public class EnglishLanguageListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public EnglishLanguageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The path must be set before fetchRemoteConfig(), which runs next.
        activity.databasePath = "en";
        activity.fetchRemoteConfig();
    }
}
