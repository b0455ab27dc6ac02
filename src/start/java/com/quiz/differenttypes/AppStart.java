/*
 * Launches SplashActivity under Robolectric and follows each started activity until MainActivity
 * appears. It then prints the level screen's toolbar text, the level info, and each laid-out level
 * tile with that level's status from GameStore.
 */
package com.quiz.differenttypes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.activity.MainActivity;
import com.quiz.differenttypes.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.store.GameStore;

/**
 * Starts the app as the launcher does (`mvn -q -Pstart test`) and prints what the level screen shows.
 * Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (!(activity instanceof MainActivity)) {
            // Running the main looper's pending tasks first lets an activity that starts its
            // successor from posted work do so before the check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No further start means the chain ended before MainActivity, so the run reports where
            // it stopped and returns.
            if (next == null) {
                System.out.println("Stopped at " + activity.getClass().getSimpleName());
                return;
            }
            // The next activity is built from the intent itself, so it gets the same extras it
            // would get on a device.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View screen = ((MainActivity) activity).levelFragment.requireView();
        System.out.println("Toolbar: " + text(screen, R.id.tv_title_toolbar));
        System.out.println("Level info: " + text(screen, R.id.tv_level_info));
        RecyclerView levels = screen.findViewById(R.id.recycler_view_levels);
        for (int i = 0; i < levels.getChildCount(); i++) {
            View tile = levels.getChildAt(i);
            // Only laid-out tiles are children, so only visible levels print; the adapter position
            // maps each tile back into questionList.
            int position = levels.getChildAdapterPosition(tile);
            System.out.println("Level " + text(tile, R.id.tv_level_title) + ": "
                    + GameStore.getInstance().questionList.get(position).getStatus());
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
