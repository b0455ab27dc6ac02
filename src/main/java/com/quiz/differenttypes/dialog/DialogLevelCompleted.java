/*
 * Shows the solved level's number, answer and description from the intent extras, and writes the
 * progress through GameStore in onCreate, before OK can be pressed. It relies on
 * gameStore.questionList being loaded already. level is 1-based, so questions.get(level - 1) is
 * the solved level and questions.get(level) the next one. OK reports RESULT_OK only when a next
 * level exists.
 */
package com.quiz.differenttypes.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.devquaint.littlesinghamgames.R;
import com.quiz.differenttypes.base.BaseActivity;
import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.QuestionModel;
import com.quiz.differenttypes.models.UserModel;

import java.util.List;

/**
 * Shown over the question screen when a level is solved. It records the progress: the level DONE,
 * the next one open, the finished count raised the first time.
 */
public class DialogLevelCompleted extends BaseActivity implements View.OnClickListener {

    public int level;
    public List<QuestionModel> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level_completed);

        level = getIntent().getIntExtra("level", 1);
        TextView levelText = findViewById(R.id.tv_dialog_level);
        levelText.setText(getString(R.string.title_level_count, String.valueOf(level)));
        TextView answerText = findViewById(R.id.tv_dialog_answer);
        answerText.setText(getIntent().getStringExtra("answer"));
        TextView descriptionText = findViewById(R.id.tv_dialog_description);
        descriptionText.setText(getIntent().getStringExtra("description"));
        findViewById(R.id.btn_dialog_ok).setOnClickListener(this);

        // This is the same list object GameStore holds, so the status edits below change
        // GameStore's copy directly before saveQuestions stores it.
        questions = gameStore.questionList;
        QuestionModel question = questions.get(level - 1);
        // The check comes before DONE is set, so finishedLevel rises only once per level;
        // replaying a finished level leaves it unchanged.
        if (question.getStatus() != QuestionStatus.DONE) {
            UserModel user = gameStore.getUser(getApplicationContext());
            user.setFinishedLevel(user.getFinishedLevel() + 1);
            gameStore.saveUser(getApplicationContext(), user);
        }
        question.setStatus(QuestionStatus.DONE);
        // Only a LOCK level is raised to NEXT, so a next level that is already DONE keeps its
        // status. For example, solving level 3 of 10 opens index 3, which is level 4.
        if (level < questions.size() && questions.get(level).getStatus() == QuestionStatus.LOCK) {
            questions.get(level).setStatus(QuestionStatus.NEXT);
        }
        FBQuestionModel model = new FBQuestionModel();
        model.setQuestions(questions);
        gameStore.saveQuestions(getApplicationContext(), model);
        gameStore.pendingRefresh = true;
    }

    @Override
    public void onClick(View view) {
        // After the last level there is nothing to load, so the question screen gets no result.
        if (level < questions.size()) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
