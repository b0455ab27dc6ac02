/*
 * Plain data for one level: its status and puzzle type, the answer with two hints and a flag for
 * the second hint, a description, and media references. The media references are single strings,
 * two string lists, two integer lists and two sound fields. Gson fills the private fields by name,
 * so renaming a field stops both remote and stored JSON from mapping to it. number, description,
 * imageUrl and soundUrl have no setters and keep the values Gson parsed.
 */
package com.quiz.differenttypes.models;

import com.quiz.differenttypes.enums.QuestionStatus;
import com.quiz.differenttypes.enums.QuestionType;

import java.util.List;

/**
 * One level. Filled by Gson from the remote tree or the stored copy; the setters are those the
 * merge of a fetched set and the game's progress use.
 */
public class QuestionModel {

    private int number;
    /**
     * This is null when the JSON has no status; DialogLevelCompleted compares it with DONE and
     * LOCK.
     */
    private QuestionStatus status;
    /**
     * Gson parses enums from the constant's exact name, such as "SCRATCH"; an unknown name leaves
     * the field null.
     */
    private QuestionType questionType;
    private String answer;
    private String firstHint;
    private String secondHint;
    /**
     * This stays false when the JSON lacks the key, and otherwise changes only through
     * setUsedSecondHint.
     */
    private boolean usedSecondHint;
    private String description;
    private String image;
    private String imageUrl;
    /**
     * When a key is missing, Gson leaves these list fields null rather than empty.
     */
    private List<String> imageList;
    private List<String> imageList2;
    private List<Integer> answerImageList;
    private List<Integer> answerImageList2;
    private String soundFile;
    private String soundUrl;

    public int getNumber() {
        return number;
    }

    public QuestionStatus getStatus() {
        return status;
    }

    public void setStatus(QuestionStatus status) {
        this.status = status;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public void setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFirstHint() {
        return firstHint;
    }

    public void setFirstHint(String firstHint) {
        this.firstHint = firstHint;
    }

    public String getSecondHint() {
        return secondHint;
    }

    public void setSecondHint(String secondHint) {
        this.secondHint = secondHint;
    }

    public boolean isUsedSecondHint() {
        return usedSecondHint;
    }

    public void setUsedSecondHint(boolean usedSecondHint) {
        this.usedSecondHint = usedSecondHint;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getImageList2() {
        return imageList2;
    }

    public void setImageList2(List<String> imageList2) {
        this.imageList2 = imageList2;
    }

    public List<Integer> getAnswerImageList() {
        return answerImageList;
    }

    public void setAnswerImageList(List<Integer> answerImageList) {
        this.answerImageList = answerImageList;
    }

    public List<Integer> getAnswerImageList2() {
        return answerImageList2;
    }

    public void setAnswerImageList2(List<Integer> answerImageList2) {
        this.answerImageList2 = answerImageList2;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public void setSoundFile(String soundFile) {
        this.soundFile = soundFile;
    }

    public String getSoundUrl() {
        return soundUrl;
    }
}
