/*
 * Takes the question snapshot delivered by the realtime database and turns it into the locally
 * saved question list, then opens the main screen. If no snapshot exists, or the read is
 * cancelled, the splash screen's error dialog is shown. The merge matches questions by position:
 * stored entries keep their status and take the fetched content, and fetched entries past the end
 * of the stored list are appended. The activity's questionVersionNumber is saved to preferences
 * before the questions are saved.
 */
package app.quiz.listeners;

import android.content.Context;

import androidx.annotation.NonNull;

import app.store.GameStore;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.quiz.differenttypes.activity.SplashActivity;
import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.QuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the fetched question snapshot. A stored version of 0 (nothing fetched before) saves the
 * fetched set as is; any other version merges it into the stored list.
 */
public class QuestionFetchCallback implements ValueEventListener {
    public final SplashActivity activity;
    public final int storedVersionNumber;

    public QuestionFetchCallback(SplashActivity activity, int storedVersionNumber) {
        this.activity = activity;
        this.storedVersionNumber = storedVersionNumber;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {

            // When the value converts to null, nothing further happens: no version is stored,
            // there is no navigation and no dialog is shown.
            FBQuestionModel firebaseQuestionData = dataSnapshot.getValue(FBQuestionModel.class);
            if (firebaseQuestionData != null) {
                // Remember the version of the fetched questions
                activity.preferences.storeInteger(activity.questionVersionNumber, "questionVersionNumber");
                if (storedVersionNumber == 0) {
                    activity.dataManager.saveQuestions(activity.getApplicationContext(), firebaseQuestionData);
                } else {
                    GameStore dataManager = activity.dataManager;
                    Context context = activity.getApplicationContext();
                    List<QuestionModel> questions = firebaseQuestionData.getQuestions();
                    // A missing list becomes an empty one, so the merge counts it as nothing
                    // stored and unlocks the first question.
                    if (dataManager.questionList == null) {
                        dataManager.questionList = new ArrayList<>();
                    }
                    List<QuestionModel> storedQuestions = dataManager.questionList;
                    // The first new question is unlocked only if none is stored or the last stored
                    // one is done
                    boolean unlockNext = storedQuestions.isEmpty() || storedQuestions.get(storedQuestions.size() - 1).getStatus() == QuestionStatus.DONE;
                    // Example: 5 stored and 8 fetched refreshes indices 0 to 4 and appends 5 to 7.
                    // If fewer are fetched than are stored, the extra stored questions stay in the
                    // list unchanged.
                    for (int i = 0; i < questions.size(); i++) {
                        if (i < dataManager.questionList.size()) {
                            // Refresh the content of a stored question, keeping its status
                            QuestionModel stored = dataManager.questionList.get(i);
                            QuestionModel fetched = questions.get(i);
                            stored.setFirstHint(fetched.getFirstHint());
                            stored.setSecondHint(fetched.getSecondHint());
                            stored.setQuestionType(fetched.getQuestionType());
                            stored.setAnswer(fetched.getAnswer());
                            stored.setImage(fetched.getImage());
                            stored.setImageList(fetched.getImageList());
                            stored.setImageList2(fetched.getImageList2());
                            stored.setAnswerImageList(fetched.getAnswerImageList());
                            stored.setAnswerImageList2(fetched.getAnswerImageList2());
                            stored.setSoundFile(fetched.getSoundFile());
                        } else {
                            // Only the first appended question is marked NEXT; the later ones keep
                            // the status they were fetched with.
                            if (unlockNext) {
                                questions.get(i).setStatus(QuestionStatus.NEXT);
                                unlockNext = false;
                            }
                            dataManager.questionList.add(questions.get(i));
                        }
                    }
                    // The merged list replaces the fetched one, so saveQuestions writes the merged
                    // list along with the fetched object's other fields.
                    firebaseQuestionData.setQuestions(dataManager.questionList);
                    dataManager.saveQuestions(context, firebaseQuestionData);
                }
                // Both branches navigate only after the save call returns.
                activity.navigateToMain();
            }

        } else {
            SplashActivity.showFirebaseErrorDialog(activity);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A failed fetch shows the same error dialog as an empty snapshot.
        SplashActivity.showFirebaseErrorDialog(activity);
    }
}
