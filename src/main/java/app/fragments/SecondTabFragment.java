/*
 * Inflates the share layout, sets its toolbar title, and makes the fragment its own click
 * listener. A press of the button offers the store-link string to any app that accepts plain text.
 * Because only btn_share is wired to this listener, onClick does not check which view was pressed.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;

import com.devquaint.littlesinghamgames.R;

/**
 * The share tab: one button that shares the store link.
 */
public class SecondTabFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_share, container, false);

        TextView titleView = view.findViewById(R.id.tv_title_toolbar);
        titleView.setText(getString(R.string.title_share));

        view.findViewById(R.id.btn_share).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_play_google));
        // createChooser makes the system show its app picker on every press, even when the user
        // has set a default app for sharing text.
        startActivity(Intent.createChooser(intent, getString(R.string.title_share)));
    }
}
