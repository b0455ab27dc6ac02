/*
 * Base for the app's fragments that requests the shared GameStore instance on creation and offers
 * a short toast centred vertically.
 */
package app.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.store.GameStore;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instance is discarded; only the call itself matters here.
        GameStore.getInstance();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(getContext(),
                message,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
