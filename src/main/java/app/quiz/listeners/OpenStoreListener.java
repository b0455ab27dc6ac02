/*
 * Dialog button handler that opens the URI held in the app_play_google string resource with
 * ACTION_VIEW. It neither dismisses the dialog nor exits.
 */
package app.quiz.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.activity.SplashActivity;

public class OpenStoreListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public OpenStoreListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_play_google))));
    }
}
