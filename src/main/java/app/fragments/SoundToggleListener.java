/*
 * Persists the sound setting: each check change is written into the settings fragment's shared
 * user object, and that user is saved through GameStore with the application context.
 */
package app.fragments;

import android.widget.CompoundButton;

import app.store.GameStore;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment settingsFragment;

    public SoundToggleListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settingsFragment.user.setGameSounds(isChecked);
        GameStore.getInstance().saveUser(settingsFragment.getActivity().getApplicationContext(), settingsFragment.user);
    }
}
