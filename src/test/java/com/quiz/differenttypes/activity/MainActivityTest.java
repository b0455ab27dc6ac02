/*
 * Drives MainActivity under Robolectric after starting it the way the app does: SplashActivity
 * runs first, and the intent it starts becomes MainActivity's launch intent. Helpers click
 * bottom-navigation items and check that exactly one of the three fragments is visible, read level
 * tiles from the recycler view, and tap them with real touch events. Tests cover tab switching and
 * recreation, the double-back exit, level tile rendering and its refresh after a completed level,
 * tile taps, sharing, the sound setting, the HTML dialogs and the feedback mail intent. Every step
 * that posts work is followed by idling the main looper so its effects are visible.
 */
package com.quiz.differenttypes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.devquaint.littlesinghamgames.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quiz.differenttypes.dialog.DialogLevelCompleted;
import com.quiz.differenttypes.utils.CustomVolleyRequestQueue;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.store.GameStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> mc;
    MainActivity main;

    @Before
    public void setUp() {
        // Clearing both singletons stops state from an earlier test leaking in, so GameStore
        // reloads from this test's application storage.
        GameStore.instance = null;
        CustomVolleyRequestQueue.instance = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen only starts its next activity once posted work has run, so the looper
        // must idle before that intent is read.
        idle();
        mc = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = mc.get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the menu item with the given id inside the navigation view, then asserts that f is
     * the only visible one among the level, share and settings fragments.
     */
    void tab(int id, Fragment f) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).findViewById(id).performClick();
        idle();
        for (Fragment g : new Fragment[]{main.levelFragment, main.shareFragment, main.settingsFragment})
            assertEquals(g == f, g.isVisible());
    }

    View view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        assertTrue(main.levelFragment.isVisible());
        assertFalse(main.shareFragment.isVisible() || main.settingsFragment.isVisible());
        tab(R.id.navigation_share, main.shareFragment);
        tab(R.id.navigation_settings, main.settingsFragment);
        tab(R.id.navigation_level, main.levelFragment);
        tab(R.id.navigation_settings, main.settingsFragment);
        // After recreation the manager holds three fragments rather than a duplicated set, and the
        // level tab is selected and visible again, although settings was showing before.
        main = mc.recreate().get();
        idle();
        assertEquals(3, main.fragmentManager.getFragments().size());
        assertTrue(main.levelFragment.isVisible());
        assertEquals(R.id.navigation_level, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        tab(R.id.navigation_share, main.shareFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // A security manager that allows every permission but rejects System.exit lets the test
        // see the exit call as a SecurityException carrying its status, without stopping the test
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            // The first press only shows the quit warning toast.
            assertEquals(main.getString(R.string.warning_quit_message), ShadowToast.getTextOfLatestToast());
            // Moving the last press 2.5 seconds into the past puts the next press outside the
            // two-second window, so it counts as a first press again and does not finish the
            // activity. The third press, made at once, calls exit with status 0.
            main.lastBackPressTime -= 2500;
            main.onBackPressed();
            assertFalse(main.isFinishing());
            assertEquals("exit 0", assertThrows(SecurityException.class, main::onBackPressed).getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The third press must also have finished the activity, even though its exit call was
        // blocked.
        assertTrue(main.isFinishing());
    }

    View tile(int pos) {
        RecyclerView rv = (RecyclerView) view(main.levelFragment, R.id.recycler_view_levels);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /**
     * Checks a tile's two-digit number and the drawable resources its background and icon were
     * created from.
     */
    void status(int pos, String number, int bg, int icon) {
        View t = tile(pos);
        assertEquals(number, text(t, R.id.tv_level_title));
        assertEquals(bg, shadowOf(t.getBackground()).getCreatedFromResId());
        assertEquals(icon, shadowOf(((android.widget.ImageView) t.findViewById(R.id.iv_level_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelGridShowsStatusAndRefreshes() {
        // A fresh user has 0 of 6 levels done: the first tile is next with a play icon, the others
        // are locked.
        assertEquals("0 / 6", text(main.levelFragment.requireView(), R.id.tv_level_info));
        status(0, "01", R.drawable.selector_frame_border_bg_next, R.drawable.ic_play);
        status(1, "02", R.drawable.frame_border_bg, R.drawable.ic_lock);
        status(5, "06", R.drawable.frame_border_bg, R.drawable.ic_lock);
        // The completion dialog for level 1 is created twice while the main activity is paused.
        // After resume the counter reads 1 / 6, not 2 / 6, level 2 becomes next, and resuming has
        // consumed the pendingRefresh flag.
        mc.pause();
        Intent i = new Intent(app, DialogLevelCompleted.class).putExtra("level", 1)
                .putExtra("answer", "CAT").putExtra("description", "Cats");
        for (int k = 0; k < 2; k++)
            Robolectric.buildActivity(DialogLevelCompleted.class, i).setup();
        mc.resume();
        idle();
        assertFalse(GameStore.getInstance().pendingRefresh);
        assertEquals("1 / 6", text(main.levelFragment.requireView(), R.id.tv_level_info));
        status(0, "01", R.drawable.selector_frame_border_bg_done, R.drawable.ic_done);
        status(1, "02", R.drawable.selector_frame_border_bg_next, R.drawable.ic_play);
        status(2, "03", R.drawable.frame_border_bg, R.drawable.ic_lock);
    }

    /**
     * Sends a down and an up event 50 ms apart at the tile's centre to the recycler view, so the
     * tap goes through its touch handling rather than performClick.
     */
    void tap(int pos) {
        View t = tile(pos);
        RecyclerView rv = (RecyclerView) t.getParent();
        float x = t.getX() + t.getWidth() / 2f, y = t.getY() + t.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void tappingTilesOpensOrWarns() {
        tap(0);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("questionNumber", 0));
        // A locked tile starts no activity and shows the locked-level toast instead.
        tap(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.warning_level_locked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTabSharesStoreLink() {
        tab(R.id.navigation_share, main.shareFragment);
        assertEquals(main.getString(R.string.title_share), text(main.shareFragment.requireView(), R.id.tv_title_toolbar));
        view(main.shareFragment, R.id.btn_share).performClick();
        Intent c = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        // The chooser wraps a send intent whose text is the store link string.
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals(main.getString(R.string.app_play_google), s.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSoundSwitchIsSavedAndVersionShown() {
        tab(R.id.navigation_settings, main.settingsFragment);
        SwitchCompat sw = (SwitchCompat) view(main.settingsFragment, R.id.switch_sounds);
        assertTrue(sw.isChecked());
        sw.performClick();
        // Rebuilding the store shows that the switch change was saved, not only kept in memory.
        GameStore.instance = null;
        assertFalse(GameStore.getInstance().getUser(app).isGameSounds());
        assertEquals(main.getString(R.string.app_name) + " v1.0", text(main.settingsFragment.requireView(), R.id.tv_version));
    }

    void html(int row, int title, String heading) {
        view(main.settingsFragment, row).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(main.getString(title), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        // The web view sits two containers inside the dialog's custom panel; the data it last
        // loaded must contain the heading.
        WebView w = (WebView) ((ViewGroup) ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains(heading));
    }

    @Test
    public void settingsShowsHtmlDialogs() {
        tab(R.id.navigation_settings, main.settingsFragment);
        html(R.id.ll_how_to_play, R.string.title_how_to_play, "<h3>How to play</h3>");
        html(R.id.ll_privacy_policy, R.string.title_privacy_policy, "<h3>Privacy policy</h3>");
    }

    @Test
    public void sendFeedbackFiresMailtoOrWarns() {
        tab(R.id.navigation_settings, main.settingsFragment);
        view(main.settingsFragment, R.id.ll_send_feadback).performClick();
        Intent c = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent m = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, m.getAction());
        // The mail intent's data starts with mailto: and the configured address, followed by a
        // subject parameter.
        assertTrue(m.getDataString().startsWith("mailto:" + main.getString(R.string.message_email) + "?subject="));
        // With activity checking on, an intent that no installed activity resolves is not started,
        // so the second click shows the no-email-clients dialog instead.
        shadowOf(app).checkActivities(true);
        view(main.settingsFragment, R.id.ll_send_feadback).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(main.getString(R.string.warning_no_email_clients), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }
}
