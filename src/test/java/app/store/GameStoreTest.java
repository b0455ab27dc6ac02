/*
 * Checks that GameStore keeps the user and the question list across a freshly built singleton, and
 * that the shared-preference files it writes hold neither the saved values nor their field names
 * in readable form. Each test first clears GameStore.instance, so getInstance builds a new store
 * that has to reload from storage instead of handing back cached objects.
 */
package app.store;

import static org.junit.Assert.*;

import android.app.QueuedWork;
import android.content.Context;

import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.models.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStoreTest {
    private Context ctx;

    @Before
    public void setUp() {
        GameStore.instance = null;
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Saves a user with 4321 chips and finished level 3, plus a one-question list whose answer is
     * SECRETWORD with status DONE. Both tests rely on exactly these values.
     */
    private void save() {
        GameStore s = GameStore.getInstance();
        UserModel u = s.getUser(ctx);
        u.setUserChips(4321);
        u.setFinishedLevel(3);
        s.saveUser(ctx, u);
        QuestionModel q = new QuestionModel();
        q.setAnswer("SECRETWORD");
        q.setStatus(QuestionStatus.DONE);
        FBQuestionModel m = new FBQuestionModel();
        m.setQuestions(new ArrayList<>(List.of(q)));
        s.saveQuestions(ctx, m);
    }

    @Test
    public void userAndQuestionsSurviveNewLoad() {
        // A new user starts with 100 chips and sounds on.
        UserModel fresh = GameStore.getInstance().getUser(ctx);
        assertEquals(100, fresh.getUserChips());
        assertTrue(fresh.isGameSounds());
        save();
        // Dropping the singleton makes the reads below come from storage, not from the objects
        // just saved.
        GameStore.instance = null;
        GameStore s = GameStore.getInstance();
        assertEquals(4321, s.getUser(ctx).getUserChips());
        assertEquals(3, s.getUser(ctx).getFinishedLevel());
        QuestionModel q = s.getQuestions(ctx).get(0);
        assertEquals("SECRETWORD", q.getAnswer());
        assertEquals(QuestionStatus.DONE, q.getStatus());
    }

    @Test
    public void storedValuesAreNotPlainText() throws Exception {
        save();
        // Flushes pending asynchronous preference writes so the files on disk are complete before
        // they are read.
        QueuedWork.waitToFinish();
        StringBuilder all = new StringBuilder();
        for (File f : new File(ctx.getDataDir(), "shared_prefs").listFiles()) {
            all.append(Files.readString(f.toPath()));
        }
        // Guards against a false pass: if no file were written, nothing would be found to contain
        // the plain strings.
        assertTrue(all.length() > 0);
        // Checks a stored value and the serialized key names, so a verbatim answer or a readable
        // key such as userChips in any file fails the test.
        for (String plain : new String[] {"SECRETWORD", "answer", "userChips"}) {
            assertFalse(plain, all.toString().contains(plain));
        }
    }
}
