/*
 * Gives every screen that extends it the shared GameStore instance and two ways to tell the user
 * something: a short toast, or a warning dialog that stays open until OK is pressed.
 */
package com.quiz.differenttypes.base;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.store.GameStore;

import com.devquaint.littlesinghamgames.R;

public class BaseActivity extends AppCompatActivity {

    public GameStore gameStore = GameStore.getInstance();

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showWarning(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_warning)
                .setMessage(message)
                // A button without a listener dismisses the dialog.
                .setPositiveButton(R.string.title_ok, null)
                .show();
    }
}
