/*
 * Builds the settings screen: a sound switch bound to the stored user, a version line from the
 * package manager, and three rows handled by onClick. The how-to-play and privacy rows open an
 * HtmlDialog filled from raw HTML resources, and the feedback row launches an email chooser. The
 * user loaded in onCreateView is shared with SoundToggleListener, which saves each switch change.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseFragment;
import app.dialog.HtmlDialog;
import app.store.GameStore;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.models.UserModel;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    public SwitchCompat soundSwitch;
    public TextView versionView;
    /**
     * Loaded in onCreateView, then changed and saved by SoundToggleListener.
     */
    public UserModel user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded first because the sound switch below is initialised from it.
        user = GameStore.getInstance().getUser(getActivity().getApplicationContext());

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        TextView titleView = view.findViewById(R.id.tv_title_toolbar);
        titleView.setText(getString(R.string.title_settings));

        versionView = view.findViewById(R.id.tv_version);

        view.findViewById(R.id.ll_how_to_play).setOnClickListener(this);
        view.findViewById(R.id.ll_send_feadback).setOnClickListener(this);
        view.findViewById(R.id.ll_privacy_policy).setOnClickListener(this);

        soundSwitch = view.findViewById(R.id.switch_sounds);
        // The listener is attached before setChecked, so if the stored value differs from the
        // switch's current state the change fires it and the user is saved once more with the same
        // value.
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));
        soundSwitch.setChecked(user.isGameSounds());

        // Stays empty if the package lookup fails, giving a label that ends in a bare "v".
        String version = "";

        try {
            PackageInfo packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example an app name X with version 1.2 shows as "X v1.2".
        versionView.setText(String.format("%s v%s", getString(R.string.app_name), version));

        return view;
    }

    @Override
    public void onClick(View view) {
        HtmlDialog dialog;
        // Dispatches on the id of the tapped row; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.ll_how_to_play:
                dialog = new HtmlDialog(getActivity());
                // The dialog is shown before the HTML is loaded; the WebView is the same object
                // already placed in the dialog, so the content appears in it once loaded.
                dialog.show(dialog.activity.getString(R.string.title_how_to_play));
                String how_to_play = GameStore.readRawResource(R.raw.how_to_play, dialog.activity.getApplicationContext());
                dialog.webView.loadDataWithBaseURL(null, how_to_play, "text/html", "utf-8", null);
                break;

            case R.id.ll_privacy_policy:
                dialog = new HtmlDialog(getActivity());
                dialog.show(dialog.activity.getString(R.string.title_privacy_policy));
                String privacy_policy = GameStore.readRawResource(R.raw.privacy_policy, dialog.activity.getApplicationContext());
                dialog.webView.loadDataWithBaseURL(null, privacy_policy, "text/html", "utf-8", null);
                break;

            case R.id.ll_send_feadback:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                StringBuilder builder = new StringBuilder();
                // Builds a URI of the form mailto:address?subject=from subject, where only the
                // subject part is passed through Uri.encode.
                builder.append("mailto:")
                        .append(getString(R.string.message_email))
                        .append("?subject=")
                        .append(getString(R.string.message_from))
                        .append(" ")
                        .append(Uri.encode(getString(R.string.message_subject)));
                intent.setData(Uri.parse(builder.toString()));

                try {
                    // If starting the chooser throws ActivityNotFoundException, a warning dialog
                    // is shown instead.
                    startActivity(Intent.createChooser(intent,
                            getResources().getString(R.string.action_title_send_feedback)));
                } catch (ActivityNotFoundException e) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setTitle(getString(R.string.title_warning));
                    dialogBuilder.setMessage(getString(R.string.warning_no_email_clients));
                    dialogBuilder.create().show();
                }
                break;
        }
    }
}
