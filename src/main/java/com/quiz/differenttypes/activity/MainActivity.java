/*
 * Shows three fragments in one container and switches between them by hiding the visible one and
 * showing the chosen one, instead of replacing them. The bottom navigation listener drives each
 * switch, and currentFragment records the visible fragment so the next switch knows what to hide.
 * The back button quits only on a second press within two seconds. On resume, a pending-refresh
 * flag on the shared GameStore singleton makes the levels fragment repopulate, and the flag is
 * cleared.
 */
package com.quiz.differenttypes.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.devquaint.littlesinghamgames.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quiz.differenttypes.base.BaseActivity;

import app.store.GameStore;
import app.fragments.LevelsFragment;
import app.fragments.SecondTabFragment;
import app.fragments.SettingsFragment;

public class MainActivity extends BaseActivity {

    /**
     * Starts at 0, so the first press always shows the warning, because 0 + 2000 is far below the
     * current clock.
     */
    public long lastBackPressTime;
    public final LevelsFragment levelFragment = new LevelsFragment();
    public final Fragment shareFragment = new SecondTabFragment();
    public final Fragment settingsFragment = new SettingsFragment();
    public final FragmentManager fragmentManager = this.getSupportFragmentManager();
    /**
     * Starts as the levels fragment because onCreate adds only that fragment without hiding it.
     */
    public Fragment currentFragment = levelFragment;

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_level:
                    // Hide runs before show, so picking the tab that is already visible hides and
                    // reshows the same fragment, and it stays visible.
                    fragmentManager.beginTransaction().hide(currentFragment).show(levelFragment).commit();
                    currentFragment = levelFragment;
                    return true;
                case R.id.navigation_share:
                    fragmentManager.beginTransaction().hide(currentFragment).show(shareFragment).commit();
                    currentFragment = shareFragment;
                    return true;
                case R.id.navigation_settings:
                    fragmentManager.beginTransaction().hide(currentFragment).show(settingsFragment).commit();
                    currentFragment = settingsFragment;
                    return true;
            }
            // Any other menu id returns false, so the bottom bar does not mark that item as
            // selected.
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms and another at 11,500 ms gives 12,000 > 11,500, so the app
        // exits; a second press at 12,500 ms only shows the warning again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            this.finishAffinity();
            System.exit(0);
        } else {
            showMessage(getString(R.string.warning_quit_message));
        }
        // Updated after both branches, so every press starts a new two-second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored from saved state: the three below are always added anew, so
        // a re-created activity holds no second, unreachable set.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        navView.setSelectedItemId(R.id.navigation_level);

        // Settings and share are added already hidden and the levels fragment is added visible,
        // which matches the starting value of currentFragment; the tags are "1" to "3" in tab
        // order.
        fragmentManager.beginTransaction().add(R.id.main_container, settingsFragment, "3").hide(settingsFragment).commit();
        fragmentManager.beginTransaction().add(R.id.main_container, levelFragment, "1").commit();
        fragmentManager.beginTransaction().add(R.id.main_container, shareFragment, "2").hide(shareFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GameStore.getInstance().pendingRefresh) {
            // The flag is cleared before repopulating, so later resumes skip the refresh until
            // something sets it again.
            GameStore.getInstance().pendingRefresh = false;
            levelFragment.populate();
            levelFragment.onResume();
        }
    }
}
