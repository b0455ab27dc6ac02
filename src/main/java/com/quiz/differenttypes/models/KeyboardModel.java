/*
 * A key's letter is fixed at construction; only the deleted flag changes, and it starts as false.
 */
package com.quiz.differenttypes.models;

/**
 * One key of the letter keyboard; a deleted key is greyed out by the delete-letter joker.
 */
public class KeyboardModel {

    private String letter;
    private boolean deleted;

    public KeyboardModel(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
