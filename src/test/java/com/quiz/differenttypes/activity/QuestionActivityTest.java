/*
 * Exercises QuestionActivity against the questions in stubs/database.json (the en branch), saved
 * into GameStore before each test. start unlocks the requested level if it is still locked and
 * launches the activity for it, type clicks the shown key matching each character, and slots
 * renders the answer row with underscores for empty cells. Tests go through every question kind
 * (text, image, cube, scratch, sound, digits), the two jokers and their chip costs, the
 * level-completed dialog and the move to the next level, and answer rules for multi-word answers.
 * Media playback is faked with a 100 ms duration so it can be finished by advancing the clock.
 */
package com.quiz.differenttypes.activity;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devquaint.littlesinghamgames.R;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quiz.differenttypes.customview.ScratchView;
import com.quiz.differenttypes.dialog.DialogLevelCompleted;
import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.KeyboardModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.utils.CustomVolleyRequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.quiz.listeners.InterstitialAdListener;
import app.store.GameStore;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    JsonObject en;

    @Before
    public void setUp() throws Exception {
        GameStore.instance = null;
        CustomVolleyRequestQueue.instance = null;
        // Every fake media source reports a 100 ms length and no preparation delay, so advancing
        // the looper by 200 ms always lets a clip end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        String json = new String(Files.readAllBytes(Paths.get("stubs/database.json")), "UTF-8");
        en = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("en");
        store();
    }

    /**
     * Writes the current en object into the store; tests edit en and call this again to change a
     * question before start.
     */
    void store() {
        GameStore.getInstance().saveQuestions(app, new Gson().fromJson(en, FBQuestionModel.class));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static String text(Object o, int id) {
        View v = o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((android.app.Activity) o).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Changing the status on the store's in-memory list works because the activity reads the same
     * GameStore instance; it lets any level open without finishing the earlier ones.
     */
    QuestionActivity start(int level) {
        for (QuestionModel q : GameStore.getInstance().questionList) {
            if (q.getNumber() == level && q.getStatus() == QuestionStatus.LOCK) q.setStatus(QuestionStatus.NEXT);
        }
        Intent i = new Intent(app, QuestionActivity.class).putExtra("questionNumber", level);
        QuestionActivity a = Robolectric.buildActivity(QuestionActivity.class, i).setup().get();
        idle();
        return a;
    }

    static void type(QuestionActivity a, String keys) {
        for (char c : keys.toCharArray()) {
            View key = null;
            RecyclerView rv = a.letterRecyclerView;
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = (TextView) rv.getChildAt(i);
                // Keys hidden by the delete-letter joker are skipped because isShown is false for
                // them. If no shown key matches, key stays null and the click fails with an
                // exception.
                if (t.isShown() && t.getText().toString().equals("" + c)) key = t;
            }
            click(key);
        }
    }

    /**
     * Empty cells show as underscores and filled cells as their letter; a cell whose text is a
     * space is kept as is, which is how a two-word answer renders as "___ ___".
     */
    static String slots(QuestionActivity a) {
        StringBuilder b = new StringBuilder();
        RecyclerView rv = a.answerRecyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            String s = ((TextView) rv.getChildAt(i)).getText().toString();
            b.append(s.isEmpty() ? "_" : s);
        }
        return b.toString();
    }

    static Dialog joker(View v) {
        click(v);
        return ShadowDialog.getLatestDialog();
    }

    static String warning() {
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    /**
     * Returns the intent of the next activity started for result, which is the level-completed
     * dialog; with none started it fails with an exception.
     */
    static Intent completed(QuestionActivity a) {
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    static void touch(View v, int action, int x, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Drags vertically by dy pixels from y = 300; a negative dy drags upward.
     */
    static void swipe(View v, int dy) {
        touch(v, ACTION_DOWN, 50, 300);
        touch(v, ACTION_UP, 50, 300 + dy);
    }

    /**
     * Moves across the view every 10 pixels of height, alternating between its right and left
     * edges, to erase as much as a single drag can.
     */
    static void scratch(View v) {
        touch(v, ACTION_DOWN, 0, 0);
        for (int y = 0; y < v.getHeight(); y += 10) touch(v, ACTION_MOVE, y % 20 == 0 ? v.getWidth() : 0, y);
        touch(v, ACTION_UP, 0, 0);
    }

    /**
     * The tutorial overlay is found as a TapTargetView added directly to the window's decor view.
     */
    static boolean tapTarget(QuestionActivity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return true;
        }
        return false;
    }

    @Test
    public void textQuestion() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each media player created so the end of the test can check that all of them were
        // released.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        QuestionActivity a = start(1);
        assertEquals("___", slots(a));
        type(a, "CA");
        assertEquals("CA_", slots(a));
        click(a.findViewById(R.id.tv_deleteLetter));
        assertEquals("C__", slots(a));
        // "CTT" fills every slot with a wrong answer: no completion activity starts, and deleting
        // and retyping still work afterwards.
        type(a, "TT");
        assertEquals("CTT", slots(a));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        click(a.findViewById(R.id.tv_deleteLetter));
        click(a.findViewById(R.id.tv_deleteLetter));
        type(a, "AT");
        // A correct answer starts the dialog for result with level, answer and description, and
        // awards 10 chips: 100 becomes 110.
        Intent d = completed(a);
        assertEquals(DialogLevelCompleted.class.getName(), d.getComponent().getClassName());
        assertEquals(1, d.getIntExtra("level", 0));
        assertEquals("CAT", d.getStringExtra("answer"));
        assertEquals("Cats are small pets.", d.getStringExtra("description"));
        assertEquals("110", a.chipAmountText.getText().toString());
        // After the dialog has been shown once, deleting and retyping the last letter completes
        // the level again, yet the balance stays at 110, so the reward is given only once.
        Robolectric.buildActivity(DialogLevelCompleted.class, d).setup();
        click(a.findViewById(R.id.tv_deleteLetter));
        type(a, "T");
        assertNotNull(completed(a));
        assertEquals(110, GameStore.getInstance().getUser(app).getUserChips());
        // 200 ms lets every 100 ms clip finish; three players were created, and each one must have
        // reached END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, players.size());
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }

    @Test
    public void imageQuestion() {
        QuestionActivity a = start(2);
        assertTrue(a.questionImageView.isShown());
        // Without an imageUrl the question shows its bundled drawable and the network image view
        // stays hidden.
        assertEquals(R.drawable.img_sun, shadowOf(a.questionImageView.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, a.questionNetworkImage.getVisibility());
        String url = "http://127.0.0.1:9/sun.png";
        en.getAsJsonArray("questions").get(1).getAsJsonObject().addProperty("imageUrl", url);
        store();
        List<String> urls = new ArrayList<>();
        // Records the URL of each request seen by the shared queue; the test only checks that the
        // image was requested and which view is shown, not that it loaded.
        CustomVolleyRequestQueue.getInstance(app).requestQueue.addRequestEventListener((r, e) -> urls.add(r.getUrl()));
        a = start(2);
        assertTrue(a.questionNetworkImage.isShown());
        assertTrue(urls.contains(url));
        assertEquals(View.GONE, a.questionImageView.getVisibility());
    }

    @Test
    public void cubeQuestion() throws Exception {
        // The first visit shows the tutorial and marks it as seen in the user record, so the last
        // line expects no tutorial on a second start.
        QuestionActivity a = start(3);
        assertTrue(tapTarget(a));
        assertTrue(GameStore.getInstance().getUser(app).isShowedCubeInfo());
        assertEquals(View.GONE, a.stereoView4.getVisibility());
        // After these swipes the cubes rest on faces 1, 2 and 2, the arrangement this question
        // counts as solved.
        swipe(a.stereoView1, -200);
        swipe(a.stereoView2, -200);
        swipe(a.stereoView2, -200);
        swipe(a.stereoView3, 200);
        long t0 = System.currentTimeMillis();
        assertEquals(1, a.stereoView1.getCurrentScreen());
        // Only the current face is visible; the one left behind becomes invisible.
        assertEquals(View.VISIBLE, a.stereoView1.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, a.stereoView1.getChildAt(0).getVisibility());
        assertEquals(2, a.stereoView2.getCurrentScreen());
        assertEquals(2, a.stereoView3.getCurrentScreen());
        idle();
        // Completion is delayed: nothing is started right after idling, so the loop polls in real
        // time for up to 5 s (100 × 50 ms), and at least 1.25 s must pass before the dialog
        // starts.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        for (int i = 0; i < 100 && shadowOf(a).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
        assertTrue(System.currentTimeMillis() - t0 >= 1250);
        assertEquals(3, completed(a).getIntExtra("level", 0));
        assertEquals("110", a.chipAmountText.getText().toString());
        assertFalse(tapTarget(start(3)));
    }

    @Test
    public void scratchQuestion() {
        QuestionActivity a = start(4);
        ScratchView v = a.scratchView;
        assertTrue(tapTarget(a));
        // The scratch view first allows 15 percent to be erased; a full scratch stops
        // erasedPercent at that cap and sets completed.
        assertEquals(15, v.getMaxPercent());
        scratch(v);
        assertEquals(15, v.erasedPercent);
        assertTrue(v.completed);
        // On a scratch question the new-hint joker reads "Scratch more" and costs 30 chips; using
        // it raises the cap from 15 to 35 and lowers the balance from 100 to 70.
        assertEquals("Scratch more", a.newJokerText.getText().toString());
        Dialog d = joker(a.newJokerText);
        assertEquals("30", text(d, R.id.tv_hint_chip_amount));
        click(d.findViewById(R.id.tv_use_chip));
        assertEquals(35, v.getMaxPercent());
        assertEquals("70", a.chipAmountText.getText().toString());
        scratch(v);
        assertEquals(35, v.erasedPercent);
    }

    @Test
    public void soundQuestion() {
        QuestionActivity a = start(5);
        ImageView b = a.soundButton;
        assertTrue(b.isShown());
        // The first click plays and shows the pause icon; the second pauses and shows play again.
        click(b);
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_pause, shadowOf(b.getDrawable()).getCreatedFromResId());
        click(b);
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_play, shadowOf(b.getDrawable()).getCreatedFromResId());
        // Playing once more and advancing 200 ms lets the 100 ms clip end, which on its own
        // restores the play icon.
        click(b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_play, shadowOf(b.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void digitQuestion() {
        QuestionActivity a = start(6);
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < a.letterRecyclerView.getChildCount(); i++) {
            keys.append(((TextView) a.letterRecyclerView.getChildAt(i)).getText());
        }
        // A digit question's keyboard is exactly the ten digits in order.
        assertEquals("0123456789", keys.toString());
        type(a, "1969");
        assertEquals("1969", completed(a).getStringExtra("answer"));
    }

    @Test
    public void showJoker() {
        QuestionActivity a = start(1);
        // Showing a letter costs 20 chips (100 to 80) and fills one correct letter in its own
        // slot; the watch-ads button reveals a second letter without charging.
        Dialog d = joker(a.showJokerText);
        assertEquals("Show a letter?", text(d, R.id.title_header));
        assertEquals("20", text(d, R.id.tv_hint_chip_amount));
        click(d.findViewById(R.id.tv_use_chip));
        assertFalse(d.isShowing());
        assertEquals("80", a.chipAmountText.getText().toString());
        assertTrue(slots(a).matches("C__|_A_|__T"));
        click(joker(a.showJokerText).findViewById(R.id.tv_watch_ads));
        assertTrue(slots(a).matches("CA_|C_T|_AT"));
        assertEquals(80, a.user.getUserChips());
        // With 10 chips the 20-chip joker shows the not-enough-chips warning and leaves the
        // balance alone.
        a.user.setUserChips(10);
        click(joker(a.showJokerText).findViewById(R.id.tv_use_chip));
        assertEquals("You do not have enough chips.", warning());
        assertEquals(10, a.user.getUserChips());
        a.user.setUserChips(100);
        a = start(6);
        // The digit question's show joker also costs 20.
        assertEquals("20", text(joker(a.showJokerText), R.id.tv_hint_chip_amount));
        a = start(3);
        // On a cube question the same joker offers the right picture for 40 chips and turns the
        // first cube to face 1, taking 100 to 60.
        d = joker(a.showJokerText);
        assertEquals("Show the right picture?", text(d, R.id.title_header));
        assertEquals("40", text(d, R.id.tv_hint_chip_amount));
        click(d.findViewById(R.id.tv_use_chip));
        assertEquals(1, a.stereoView1.getCurrentScreen());
        assertEquals(60, a.user.getUserChips());
    }

    @Test
    public void newJoker() {
        QuestionActivity a = start(1);
        // The second hint stays hidden until it is bought for 30 chips.
        assertEquals(View.GONE, a.secondHintText.getVisibility());
        Dialog d = joker(a.newJokerText);
        assertEquals("Get a new hint?", text(d, R.id.title_header));
        assertEquals("30", text(d, R.id.tv_hint_chip_amount));
        click(d.findViewById(R.id.tv_use_chip));
        assertTrue(a.secondHintText.isShown());
        assertEquals("A small pet", a.secondHintText.getText().toString());
        // Reloading the store from storage and restarting level 1 still shows the hint, so its use
        // is saved; using the joker again only warns and leaves the balance at 70.
        GameStore.instance = null;
        GameStore.getInstance().getQuestions(app);
        a = start(1);
        assertTrue(a.secondHintText.isShown());
        click(a.newJokerText);
        assertEquals("You have already used this hint.", warning());
        assertEquals(70, a.user.getUserChips());
        // On the image question the joker becomes "Delete a letter" and is charged straight away
        // on click (70 to 60). Exactly one key is marked deleted, never a letter of SUN, and
        // exactly one key view becomes invisible.
        a = start(2);
        assertEquals("Delete a letter", a.newJokerText.getText().toString());
        click(a.newJokerText);
        assertEquals(60, a.user.getUserChips());
        int deleted = 0;
        for (KeyboardModel k : a.keyboardAdapter.items) {
            if (k.isDeleted()) {
                deleted++;
                assertFalse("SUN".contains(k.getLetter()));
            }
        }
        assertEquals(1, deleted);
        int hidden = 0;
        for (int i = 0; i < a.letterRecyclerView.getChildCount(); i++) {
            if (a.letterRecyclerView.getChildAt(i).getVisibility() == View.INVISIBLE) hidden++;
        }
        assertEquals(1, hidden);
    }

    /**
     * Types the answer, opens the completed dialog, presses OK and passes the dialog's result code
     * back to the question activity as a returned result, then checks that code against result.
     */
    DialogLevelCompleted ok(QuestionActivity a, String answer, int result) {
        type(a, answer);
        Intent d = completed(a);
        DialogLevelCompleted c = Robolectric.buildActivity(DialogLevelCompleted.class, d).setup().get();
        click(c.findViewById(R.id.btn_dialog_ok));
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(d, shadowOf(c).getResultCode(), null);
        idle();
        assertEquals(result, shadowOf(c).getResultCode());
        return c;
    }

    @Test
    public void levelCompleted() {
        QuestionActivity a = start(1);
        DialogLevelCompleted c = ok(a, "CAT", RESULT_OK);
        assertEquals("Level 1", text(c, R.id.tv_dialog_level));
        assertEquals("CAT", text(c, R.id.tv_dialog_answer));
        assertEquals("Cats are small pets.", text(c, R.id.tv_dialog_description));
        List<QuestionModel> q = GameStore.getInstance().getQuestions(app);
        // After level 1 is finished its status is DONE, level 2 is NEXT and level 3 stays LOCK;
        // finishedLevel becomes 1 and pendingRefresh is set for the main screen.
        assertEquals(QuestionStatus.DONE, q.get(0).getStatus());
        assertEquals(QuestionStatus.NEXT, q.get(1).getStatus());
        assertEquals(QuestionStatus.LOCK, q.get(2).getStatus());
        assertEquals(1, GameStore.getInstance().getUser(app).getFinishedLevel());
        assertTrue(GameStore.getInstance().pendingRefresh);
        // An OK result makes the same activity load level 2, an image question.
        assertEquals("Level 2", a.titleText.getText().toString());
        assertTrue(a.questionImageView.isShown());
        a = start(4);
        boolean[] shown = {false};
        // Wraps the app's interstitial listener so the test can record that the ad opened while
        // still forwarding the close, which lets the activity move on to level 5 afterwards.
        AdListener real = new InterstitialAdListener(a);
        a.interstitialAd.setAdListener(new AdListener() {
            public void onAdOpened() {
                shown[0] = true;
            }

            public void onAdClosed() {
                real.onAdClosed();
            }
        });
        ok(a, "MOON", RESULT_OK);
        assertTrue(shown[0]);
        assertEquals("Level 5", a.titleText.getText().toString());
        assertTrue(a.soundButton.isShown());
        a = start(6);
        // For level 6, the last of the six stubbed questions, the dialog returns RESULT_CANCELED
        // and the title stays on level 6. finishedLevel is 3 because only levels 1, 4 and 6 were
        // completed here.
        ok(a, "1969", RESULT_CANCELED);
        assertEquals("Level 6", a.titleText.getText().toString());
        assertEquals(3, GameStore.getInstance().getUser(app).getFinishedLevel());
    }

    @Test
    public void answerRules() {
        // A two-word answer yields two slot groups with a space cell between them; typing skips
        // the gap, so "BIG" then a delete leaves "BI_ ___", and "GCA" fills "BIG CA_".
        en.getAsJsonArray("questions").get(0).getAsJsonObject().addProperty("answer", "BIG CAT");
        store();
        QuestionActivity a = start(1);
        assertEquals("___ ___", slots(a));
        type(a, "BIG");
        click(a.findViewById(R.id.tv_deleteLetter));
        assertEquals("BI_ ___", slots(a));
        type(a, "GCA");
        // The show joker supplies the one missing letter and completes the answer.
        click(joker(a.showJokerText).findViewById(R.id.tv_use_chip));
        assertEquals("BIG CAT", completed(a).getStringExtra("answer"));
        // With every slot full the show joker warns "Delete a letter first." The balance is 100 −
        // 20 + 10 = 90.
        click(a.showJokerText);
        assertEquals("Delete a letter first.", warning());
        assertEquals(90, a.user.getUserChips());
        // With 5 chips the delete-letter joker on level 2 warns and charges nothing.
        a.user.setUserChips(5);
        a = start(2);
        click(a.newJokerText);
        assertEquals("You do not have enough chips.", warning());
        assertEquals(5, a.user.getUserChips());
        en.getAsJsonArray("questions").get(0).getAsJsonObject().addProperty("answer", "I AM OK");
        store();
        a = start(1);
        type(a, "IAMO");
        // Four deletes after "IAMO" empty every cell while the space cells stay in place; retyping
        // "IAMOK" completes with the spaces restored.
        for (int i = 0; i < 4; i++) click(a.findViewById(R.id.tv_deleteLetter));
        assertEquals("_ __ __", slots(a));
        type(a, "IAMOK");
        assertEquals("I AM OK", completed(a).getStringExtra("answer"));
    }
}
