package com.quiz.differenttypes.enums;

/**
 * QuestionActivity switches on the ordinals (0 text ... 5 digits): keep this order.
 */
public enum QuestionType {
    TEXT, IMAGE, CUBE, SCRATCH, SOUND, DIGIT
}
