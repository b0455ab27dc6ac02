/*
 * Orders keyboard letters with a Collator for the locale of the game's stored language, so the
 * sort follows that language rather than raw character codes.
 */
package app.quiz.listeners;

import com.quiz.differenttypes.activity.QuestionActivity;
import com.quiz.differenttypes.models.KeyboardModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class LetterComparator implements Comparator<KeyboardModel> {
    public final QuestionActivity activity;
    public Collator collator;
    public Locale locale;

    public LetterComparator(QuestionActivity activity) {
        this.activity = activity;
        locale = new Locale(activity.gameStore.getLanguage());
        collator = Collator.getInstance(locale);
    }

    /**
     * Two missing letters compare as equal (0); any other pair with a missing letter puts that one
     * first.
     */
    @Override
    public int compare(KeyboardModel a, KeyboardModel b) {
        // A missing letter sorts first.
        return a.getLetter() != null && b.getLetter() != null ? collator.compare(a.getLetter(), b.getLetter())
                : a.getLetter() != null ? 1 : b.getLetter() != null ? -1 : 0;
    }
}
