/*
 * Wraps the level list so that Gson reads and writes it as one object; getQuestions hands back the
 * held list itself, not a copy.
 */
package com.quiz.differenttypes.models;

import java.util.List;

/**
 * The remote "questions" node, also the form the questions are stored in.
 */
public class FBQuestionModel {

    private List<QuestionModel> questions;

    public List<QuestionModel> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionModel> questions) {
        this.questions = questions;
    }
}
