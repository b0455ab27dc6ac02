/*
 * Builds a media player for the current question's sound URL and prepares it synchronously;
 * prepare() blocks the calling thread until the source is ready or fails.
 */
package app.quiz.listeners;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.quiz.differenttypes.activity.QuestionActivity;

public class SoundPreparer implements Runnable {
    public final QuestionActivity activity;

    public SoundPreparer(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String soundUrl = activity.question.getSoundUrl();
            // The activity's player field is replaced before the data source is set, so after a
            // failure the field holds a new player that was never prepared.
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
            );
            activity.mediaPlayer.setDataSource(soundUrl);
            activity.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
