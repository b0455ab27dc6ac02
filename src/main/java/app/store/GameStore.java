/*
 * Keeps the game's shared state in one lazily created instance. The question list and the user are
 * written to CustomSecurePreferences as Gson JSON and read back the same way, and the in-memory
 * copies are updated on every load and save. getUser reads storage only while nothing is cached,
 * but getQuestions rereads storage on every call. The class also holds the keyboard alphabets, a
 * raw-resource reader and the language lookup.
 */
package app.store;

import android.content.Context;

import app.types.TypeTokens;

import com.google.gson.Gson;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.models.UserModel;
import com.quiz.differenttypes.utils.CustomSecurePreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * The game's state: the loaded questions and the user, kept as JSON in CustomSecurePreferences.
 */
public class GameStore {

    public static final String QUESTIONS_KEY = "questions";
    public static final String USER_KEY = "user";

    public static GameStore instance;

    /**
     * This is null until getQuestions or saveQuestions runs, and it becomes null again when
     * getQuestions finds nothing stored.
     */
    public List<QuestionModel> questionList;
    public UserModel user;
    /**
     * Set when a level's progress changed; MainActivity then repopulates the level grid.
     */
    public boolean pendingRefresh;
    public Gson gson = new Gson();

    // Keyboard alphabets: the answer's letters are padded from these up to 16 keys.
    public String[] turkishLetters = {"A", "B", "C", "Ç", "D", "E", "F", "G", "Ğ", "H", "I", "İ", "J", "K",
            "L", "M", "N", "O", "Ö", "P", "R", "S", "Ş", "T", "U", "Ü", "V", "Y", "Z"};
    public String[] arabicLetters = {"ا", "ب", "ت", "ث", "ج", "ح", "خ", "د", "ذ", "ر", "ز", "س", "ش", "ص",
            "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ك", "ل", "م", "ن", "ه", "و", "ي"};
    public String[] spanishLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "Ñ", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public String[] defaultLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public static GameStore getInstance() {
        if (instance == null) {
            instance = new GameStore();
        }
        return instance;
    }

    /**
     * Loads the stored questions into questionList; null when none are stored.
     */
    public List<QuestionModel> getQuestions(Context context) {
        String json = new CustomSecurePreferences(context).getStoredDataString(QUESTIONS_KEY);
        // saveQuestions writes with the same token, so stored data reads back as one
        // FBQuestionModel. A value that CustomSecurePreferences cannot decrypt arrives here as
        // null and leaves questionList null.
        FBQuestionModel model = json == null ? null : gson.fromJson(json, TypeTokens.questionType);
        questionList = model == null ? null : model.getQuestions();
        return questionList;
    }

    public void saveQuestions(Context context, FBQuestionModel model) {
        new CustomSecurePreferences(context).storeString(gson.toJson(model, TypeTokens.questionType), QUESTIONS_KEY);
        // The in-memory list is the model's own list object, so later status edits to questionList
        // change that model's list too.
        questionList = model.getQuestions();
    }

    /**
     * The stored user, or a new one (sounds on, 100 chips) on the first run.
     */
    public UserModel getUser(Context context) {
        // Storage is read only while no user is cached. The JSON may also decode to null, and then
        // the defaults below are used.
        if (user == null) {
            String json = new CustomSecurePreferences(context).getStoredDataString(USER_KEY);
            if (json != null) {
                user = gson.fromJson(json, TypeTokens.userType);
            }
            // A first-run default lives only in memory; it reaches storage only when saveUser is
            // called.
            if (user == null) {
                user = new UserModel();
                user.setGameSounds(true);
                user.setUserChips(100);
            }
        }
        return user;
    }

    public void saveUser(Context context, UserModel user) {
        this.user = user;
        new CustomSecurePreferences(context).storeString(gson.toJson(user, TypeTokens.userType), USER_KEY);
    }

    /**
     * The UTF-8 text of a raw resource ("" if it cannot be read).
     */
    public static String readRawResource(int resId, Context context) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded all at once rather than per chunk, so a multi-byte character
            // split across two reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The device's language code, e.g. "en".
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The remote tree's branch for the device's language.
     */
    public String getDatabasePath() {
        // The bare language code is the branch name, so each device language gets its own branch,
        // e.g. "tr" for a Turkish locale.
        return getLanguage();
    }
}
