/*
 * Runs SplashActivity against a local JSON database file named by a system property, which tests
 * replace with edited copies to change config values (question version, app version) or to serve
 * malformed content. store seeds GameStore with a chosen number of questions, statuses and a
 * stored question version, and saved reloads the list through a fresh singleton. Cases cover the
 * first run, merging a newer question set, an unchanged version, offline starts with and without
 * stored questions, a locale with no data, an unreadable file and a differing app version.
 * tearDown restores the property and default locale so later tests see the original data.
 */
package com.quiz.differenttypes.activity;

import static com.quiz.differenttypes.enums.QuestionStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.devquaint.littlesinghamgames.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.utils.CustomSecurePreferences;
import com.quiz.differenttypes.utils.CustomVolleyRequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.store.GameStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String DB = "firebase.database.file", VERSION = "questionVersionNumber";
    private final String db = System.getProperty(DB);
    private final Locale locale = Locale.getDefault();
    private Context ctx;

    @Before
    public void setUp() {
        GameStore.instance = null;
        CustomVolleyRequestQueue.instance = null;
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.setProperty(DB, db);
        Locale.setDefault(locale);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches through a launcher intent and idles so the results of asynchronous loading are
     * posted before assertions.
     */
    private SplashActivity launch() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(ctx, SplashActivity.class);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        idle();
        return a;
    }

    private static void assertMain(Activity a) {
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private AlertDialog dialog(int message) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(ctx.getString(message), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }

    private void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    private JsonObject sample() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of(db))).getAsJsonObject();
    }

    /**
     * Copies the sample, sets one integer under en's config, writes it to a temp file and points
     * the property at it, so later launches read that file.
     */
    private void serve(String key, int value) throws Exception {
        JsonObject t = sample();
        t.getAsJsonObject("en").getAsJsonObject("config").addProperty(key, value);
        File f = File.createTempFile("db-", ".json");
        f.deleteOnExit();
        Files.writeString(f.toPath(), t.toString());
        System.setProperty(DB, f.getPath());
    }

    /**
     * Saves the first st.length sample questions with the given statuses and answer "OLD" and
     * records version as the stored question version, so a test can tell stored data from fetched
     * data.
     */
    private void store(int version, QuestionStatus... st) throws Exception {
        FBQuestionModel m = new Gson().fromJson(sample().get("en"), FBQuestionModel.class);
        List<QuestionModel> q = new ArrayList<>();
        for (QuestionStatus s : st) {
            QuestionModel x = m.getQuestions().get(q.size());
            x.setStatus(s);
            x.setAnswer("OLD");
            q.add(x);
        }
        m.setQuestions(q);
        GameStore.getInstance().saveQuestions(ctx, m);
        new CustomSecurePreferences(ctx).storeInteger(version, VERSION);
    }

    /**
     * Dropping the singleton forces the list to be read from storage.
     */
    private List<QuestionModel> saved() {
        GameStore.instance = null;
        return GameStore.getInstance().getQuestions(ctx);
    }

    private void offline() {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineFirstRunFetchesSavesAndOpensMain() {
        // A first run saves all six questions, first NEXT and the rest LOCK, and records version
        // 1.
        assertMain(launch());
        List<QuestionModel> q = saved();
        assertEquals(6, q.size());
        assertEquals("CAT", q.get(0).getAnswer());
        assertEquals(NEXT, q.get(0).getStatus());
        assertEquals(LOCK, q.get(5).getStatus());
        assertEquals(1, new CustomSecurePreferences(ctx).getStoredDataInteger(VERSION));
    }

    @Test
    public void newerVersionMergesByIndex() throws Exception {
        store(1, DONE, DONE);
        serve(VERSION, 2);
        assertMain(launch());
        List<QuestionModel> q = saved();
        assertEquals(6, q.size());
        assertEquals("SUN", q.get(1).getAnswer());
        assertEquals(DONE, q.get(1).getStatus());
        assertEquals(NEXT, q.get(2).getStatus());
        assertEquals(LOCK, q.get(3).getStatus());
        assertEquals(2, new CustomSecurePreferences(ctx).getStoredDataInteger(VERSION));
    }

    @Test
    public void mergeUnlocksNothingWhenLastStoredNotDone() throws Exception {
        // When the last stored question is NEXT rather than DONE, it stays NEXT and the one after
        // it stays locked.
        store(1, DONE, NEXT);
        serve(VERSION, 2);
        launch();
        List<QuestionModel> q = saved();
        assertEquals(NEXT, q.get(1).getStatus());
        assertEquals(LOCK, q.get(2).getStatus());
    }

    @Test
    public void mergeWithNothingStoredSavesFetched() {
        // A stored version with no stored questions leaves nothing to keep, so the fetched list is
        // saved with its default statuses.
        new CustomSecurePreferences(ctx).storeInteger(1, VERSION);
        assertMain(launch());
        List<QuestionModel> q = saved();
        assertEquals(6, q.size());
        assertEquals(NEXT, q.get(0).getStatus());
        assertEquals(LOCK, q.get(1).getStatus());
    }

    @Test
    public void sameVersionGoesStraightToMain() throws Exception {
        // With an unchanged version nothing fetched is saved: the single OLD question remains.
        store(1, NEXT);
        assertMain(launch());
        List<QuestionModel> q = saved();
        assertEquals(1, q.size());
        assertEquals("OLD", q.get(0).getAnswer());
    }

    @Test
    public void offlineWithQuestionsOpensMainAfterTwoSeconds() throws Exception {
        store(1, NEXT);
        offline();
        long start = System.nanoTime();
        SplashActivity a = launch();
        assertNull(shadowOf(a).peekNextStartedActivity());
        while (shadowOf(a).peekNextStartedActivity() == null && System.nanoTime() - start < 6_000_000_000L) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(System.nanoTime() - start >= 1_900_000_000L);
        assertMain(a);
    }

    @Test
    public void offlineWithoutQuestionsWarns() {
        // Offline with nothing stored, the positive button opens Wi-Fi settings and kills the
        // process, and the negative one dismisses and kills it without starting anything.
        // ShadowProcess.reset clears the kill flag between the two launches.
        offline();
        SplashActivity a = launch();
        click(dialog(R.string.error_connection_no_internet), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.reset();
        a = launch();
        AlertDialog d = dialog(R.string.error_connection_no_internet);
        click(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyBranchRetriesInEnglish() {
        // For the tr locale the file yields an empty branch, so a connection error is shown; its
        // positive button retries with the en data and opens main.
        Locale.setDefault(new Locale("tr"));
        SplashActivity a = launch();
        click(dialog(R.string.error_connection_firebase), DialogInterface.BUTTON_POSITIVE);
        assertMain(a);
        assertEquals("CAT", saved().get(0).getAnswer());
    }

    @Test
    public void failedReadWarnsOrFallsBack() throws Exception {
        File f = File.createTempFile("db-", ".json");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "{");
        System.setProperty(DB, f.getPath());
        launch();
        AlertDialog d = dialog(R.string.error_connection_firebase);
        store(1, NEXT);
        assertMain(launch());
        serve(VERSION, 2);
        // The activity is created while the property points at the version-2 file and is idled
        // only after it points back at the malformed one; here a new error dialog is expected even
        // though questions are stored.
        Robolectric.buildActivity(SplashActivity.class).create();
        System.setProperty(DB, f.getPath());
        idle();
        assertNotSame(d, dialog(R.string.error_connection_firebase));
    }

    @Test
    public void otherAppVersionAsksForUpdateUnlessQuestionsStored() throws Exception {
        // A served app version of 2 brings up the update dialog, whose positive button opens the
        // store link; once questions are stored the prompt is skipped and main opens.
        serve("appVersionNumber", 2);
        SplashActivity a = launch();
        click(dialog(R.string.warning_new_version_update), DialogInterface.BUTTON_POSITIVE);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(ctx.getString(R.string.app_play_google), i.getDataString());
        store(1, NEXT);
        assertMain(launch());
    }
}
