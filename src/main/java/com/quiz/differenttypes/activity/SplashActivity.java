/*
 * Decides at launch whether to open the main screen at once, download questions from Firebase
 * Realtime Database, or stop at a dialog. onCreate reads the cached questions from GameStore and
 * checks the network. With no network and no cache it shows a dialog. With no network but a cache
 * it starts a two-second timer. With a network it calls fetchRemoteConfig, which reads the remote
 * config and compares the app version code with the installed one and the remote question version
 * with the stored one. It then either starts a full read through QuestionFetchCallback or calls
 * navigateToMain. The questions, preferences and databasePath fields are set in onCreate or on
 * first use, and the Firebase callbacks read them later.
 */
package com.quiz.differenttypes.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.devquaint.littlesinghamgames.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quiz.differenttypes.models.AppConfigModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.utils.CustomSecurePreferences;

import app.store.GameStore;
import app.quiz.listeners.CancelAndExitListener;
import app.quiz.listeners.ClearDataAndExitListener;
import app.quiz.listeners.DismissAndExitListener;
import app.quiz.listeners.EnglishLanguageListener;
import app.quiz.listeners.QuestionFetchCallback;
import app.quiz.listeners.SplashTimerTask;
import app.quiz.listeners.NegativeExitListener;
import app.quiz.listeners.OpenStoreListener;

import java.util.List;
import java.util.Timer;

public class SplashActivity extends AppCompatActivity {

    public CustomSecurePreferences preferences;
    public GameStore dataManager;
    /**
     * Holds the remote question version and is set only when the remote app version equals the
     * installed one.
     */
    public int questionVersionNumber;
    public List<QuestionModel> questions;
    public String databasePath;

    /**
     * Returns 0 if the package cannot be found. On API 28 and later the long version code is cast
     * to int, which keeps only its lower 32 bits.
     */
    public static int getAppVersionCode(SplashActivity context) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int) pInfo.getLongVersionCode();
            } else {
                versionCode = pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void openWifiSettings(SplashActivity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void showFirebaseErrorDialog(SplashActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.title_warning));
        builder.setMessage(R.string.error_connection_firebase);
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.title_yes), new EnglishLanguageListener(activity));
        builder.setNegativeButton(activity.getString(R.string.title_no), new DismissAndExitListener(activity));
        // A dialog is shown only while the activity is not finishing, because showing one on a
        // closing window can fail.
        if (!activity.isFinishing())
            builder.create().show();
    }

    public final void fetchRemoteConfig() {
        FirebaseDatabase firebase = FirebaseDatabase.getInstance();
        // The branch path is taken from GameStore once and reused on later calls.
        if (databasePath == null) databasePath = dataManager.getDatabasePath();

        DatabaseReference dataRef = firebase.getReference(databasePath);
        // The remote config sits under the "config" child of the language branch.
        DatabaseReference dbRef = dataRef.child("config");
        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    AppConfigModel config = dataSnapshot.getValue(AppConfigModel.class);
                    // If the snapshot cannot be mapped to AppConfigModel, no branch runs and the
                    // splash screen stays up.
                    if (config != null) {
                        // The check is an exact match, so builds older and newer than the remote
                        // version both take the else branch.
                        if (config.getAppVersionNumber() == getAppVersionCode(SplashActivity.this)) {
                            questionVersionNumber = config.getQuestionVersionNumber();
                            int currentVersionNumber = preferences.getStoredDataInteger("questionVersionNumber");
                            // Example: stored 3, remote 4 starts a fetch. Stored 4, remote 4 with
                            // 20 cached questions opens the main screen. Stored 4, remote 4 with
                            // an empty cache still fetches.
                            if (currentVersionNumber < questionVersionNumber ||
                                    questions == null || questions.size() == 0) {
                                // This reads the whole language branch rather than only config,
                                // and it passes the previously stored version to the callback.
                                FirebaseDatabase.getInstance().getReference(databasePath).addListenerForSingleValueEvent(new QuestionFetchCallback(SplashActivity.this, currentVersionNumber));
                            } else {
                                navigateToMain();
                            }
                        } else {
                            // A version mismatch still lets users with cached questions continue;
                            // the update prompt appears only when no questions are cached.
                            if (questions != null && questions.size() != 0)
                                navigateToMain();
                            else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                builder.setTitle(getString(R.string.title_warning));
                                builder.setMessage(R.string.warning_new_version_update);
                                builder.setCancelable(false);
                                builder.setPositiveButton(getString(R.string.title_ok), new OpenStoreListener(SplashActivity.this));
                                builder.setNegativeButton(getString(R.string.title_no), new NegativeExitListener(SplashActivity.this));
                                if (!isFinishing())
                                    builder.create().show();
                            }
                        }
                    }
                } else {
                    // A missing config node is treated like a failed connection: cached questions
                    // are enough to continue.
                    if (questions != null && questions.size() > 0) navigateToMain();
                    else showFirebaseErrorDialog(SplashActivity.this);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.i("", "");
                // A failed read falls back like an empty snapshot.
                if (questions != null && questions.size() > 0) navigateToMain();
                else showFirebaseErrorDialog(SplashActivity.this);
            }
        });
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so pressing back on the main screen cannot
        // return to the splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        dataManager = GameStore.getInstance();

        LinearLayout ll = findViewById(R.id.ll_splashView);
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.splashanimation);
        ll.startAnimation(myanim);

        // Created before any Firebase read, because fetchRemoteConfig reads the stored question
        // version from it.
        preferences = new CustomSecurePreferences(getApplicationContext());

        // Loaded before the network check because every branch below depends on whether a cache
        // exists.
        questions = dataManager.getQuestions(getApplicationContext());

        // Network Check to get Questions from Firebase
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, and a network that is still
        // connecting counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (!isConnected && (questions == null || questions.size() == 0)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_warning));
            builder.setMessage(R.string.error_connection_no_internet);
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.title_yes), new ClearDataAndExitListener(this));
            builder.setNegativeButton(getString(R.string.title_no), new CancelAndExitListener(this));
            if (!isFinishing())
                builder.create().show();
            // Returning here stops both the timer and the Firebase read from starting.
            return;
        }

        if (!isConnected) {
            Timer splashTimer = new Timer();
            // The task runs once after 2000 ms on the timer's background thread and receives both
            // this activity and the timer.
            splashTimer.schedule(new SplashTimerTask(this, splashTimer), 2000);
        } else {
            fetchRemoteConfig();
        }
    }
}
