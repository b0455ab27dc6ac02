/*
 * Wraps a WebView in a vertical LinearLayout and shows it inside an alert dialog with a title and
 * a close button. The fields are public so callers can fill the WebView after show, as
 * SettingsFragment does with raw HTML resources.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.devquaint.littlesinghamgames.R;

public class HtmlDialog {

    public Activity activity;
    public WebView webView;
    public LinearLayout container;

    public HtmlDialog(Activity activity) {
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(activity);
        container.addView(webView);
    }

    /**
     * Builds a new AlertDialog around the same container on each call; the close button only
     * dismisses it.
     */
    public final void show(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(title);
        builder.setView(container);

        builder.setNegativeButton(activity.getString(R.string.title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
