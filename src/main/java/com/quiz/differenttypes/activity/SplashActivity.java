package com.quiz.differenttypes.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import b.b.k.f_2;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.models.AppConfigModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.utils.CustomSecurePreferences;

import app.quiz.core.store.GameStore;
import app.quiz.listeners.CancelAndExitListener;
import app.quiz.listeners.ClearDataAndExitListener;
import app.quiz.core.listeners.ConnectionErrorNoListener;
import app.quiz.core.listeners.ConnectionErrorYesListener;
import app.quiz.listeners.QuestionFetchCallback;
import app.quiz.listeners.SplashTimerTask;
import app.quiz.core.listeners.UpdateNoListener;
import app.quiz.core.listeners.UpdateOkListener;

import d.c.c.j.a_2;
import d.c.c.j.b_2;
import d.c.c.j.d_2;
import d.c.c.j.g_2;
import d.c.c.j.m;
import d.c.c.j.r;
import d.c.c.j.v.l;

import java.util.List;
import java.util.Timer;

public class SplashActivity extends AppCompatActivity {

    public CustomSecurePreferences preferences;
    public GameStore dataManager;
    public int questionVersionNumber;
    public List<QuestionModel> questions;
    public String databasePath;

    /**
     * Returns 0 when the package lookup fails. On API 28 and later the long version code is
     * narrowed to an int.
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
        activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    public static void openMainScreen(SplashActivity activity) {
        activity.navigateToMain();
    }

    public static void showFirebaseErrorDialog(SplashActivity activity) {
        f_2.a_2 builder = new f_2.a_2(activity);
        builder.a.f = activity.getString(R.string.title_warning);
        builder.a(R.string.error_connection_firebase);
        builder.a.m = false;
        builder.b(activity.getString(R.string.title_yes), new ConnectionErrorYesListener(activity));
        builder.a(activity.getString(R.string.title_no), new ConnectionErrorNoListener(activity));
        // The dialog is skipped while the activity is finishing, so no window is attached to an
        // activity being torn down.
        if (!activity.isFinishing())
            builder.a().show();
    }

    public final void fetchRemoteConfig() {
        g_2 firebase = g_2.b();
        // The database path is looked up once and reused on later calls.
        if (databasePath == null) databasePath = dataManager.getDatabasePath();

        m dataRef = firebase.a(databasePath);
        // The "config" child path is checked differently below a root reference
        if (dataRef.b.isEmpty()) {
            d.c.c.j.v.z0.m.b("config");
        } else {
            d.c.c.j.v.z0.m.a("config");
        }
        d_2 dbRef = new d_2(dataRef.a, dataRef.b.b(new l("config")));
        dbRef.a(new r() {
            @Override
            public void a(@NonNull a_2 dataSnapshot) {
                // An empty snapshot falls back to the local questions. Only when there are none
                // does the connection error dialog appear.
                if (!dataSnapshot.a.c.isEmpty()) {
                    AppConfigModel config = d.c.c.j.v.z0.n.a_2.a(dataSnapshot.a.c.getValue(), AppConfigModel.class);
                    if (config != null) {
                        // The remote config applies only when its app version equals the installed
                        // version code.
                        if (config.getAppVersionNumber() == getAppVersionCode(SplashActivity.this)) {
                            questionVersionNumber = config.getQuestionVersionNumber();
                            int currentVersionNUmber = preferences.getStoredDataInteger("questionVersionNumber");
                            // Questions are fetched again when the remote question version is
                            // newer than the stored one, or when nothing is stored locally. For
                            // example, stored 3 and remote 4 triggers a fetch, while 4 and 4 with
                            // local questions goes straight to main.
                            if (currentVersionNUmber < questionVersionNumber ||
                                    questions == null || questions.size() == 0) {
                                g_2.b().a(databasePath).a(new QuestionFetchCallback(SplashActivity.this, currentVersionNUmber));
                            } else {
                                navigateToMain();
                            }
                        } else {
                            // On a version mismatch, local questions are still used if present.
                            // The update prompt appears only when there are none.
                            if (questions != null && questions.size() != 0)
                                navigateToMain();
                            else {
                                f_2.a_2 builder = new f_2.a_2(SplashActivity.this);
                                builder.a.f = getString(R.string.title_warning);
                                builder.a(R.string.warning_new_version_update);
                                builder.a.m = false;
                                builder.b(getString(R.string.title_ok), new UpdateOkListener(SplashActivity.this));
                                builder.a(getString(R.string.title_no), new UpdateNoListener(SplashActivity.this));
                                if (!isFinishing())
                                    builder.a().show();
                            }
                        }
                    }
                } else {
                    if (questions != null && questions.size() > 0) navigateToMain();
                    else showFirebaseErrorDialog(SplashActivity.this);
                }
            }

            @Override
            public void a(@NonNull b_2 databaseError) {
                Log.i("", "");
            }
        });
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back in the main
        // screen never returns to the splash.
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

        preferences = new CustomSecurePreferences(getApplicationContext());

        // Questions are loaded before the network check because both the offline branch and the
        // config callback decide on them.
        questions = dataManager.loadQuestions(getApplicationContext());

        // Network Check to get Questions from Firebase
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // With no network and no local questions there is nothing to show. The user is asked
        // instead, and onCreate returns early.
        if (!isConnected && (questions == null || questions.size() == 0)) {
            f_2.a_2 builder = new f_2.a_2(this);
            builder.a.f = getString(R.string.title_warning);
            builder.a(R.string.error_connection_no_internet);
            builder.a.m = false;
            builder.b(getString(R.string.title_yes), new ClearDataAndExitListener(this));
            builder.a(getString(R.string.title_no), new CancelAndExitListener(this));
            if (!isFinishing())
                builder.a().show();
            return;
        }

        // When offline with local questions, the remote check is skipped. The task runs once after
        // 2000 ms and receives its own timer.
        if (!isConnected) {
            Timer splashTimer = new Timer();
            splashTimer.schedule(new SplashTimerTask(this, splashTimer), 2000);
        } else {
            fetchRemoteConfig();
        }
    }
}
