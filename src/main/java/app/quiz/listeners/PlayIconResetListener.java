/*
 * Resets the sound button's icon to the play image when the media player finishes playback.
 */
package app.quiz.listeners;

import android.media.MediaPlayer;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.activity.QuestionActivity;

public class PlayIconResetListener implements MediaPlayer.OnCompletionListener {
    public final QuestionActivity activity;

    public PlayIconResetListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.soundButton.setImageResource(R.drawable.ic_media_play);
    }
}
