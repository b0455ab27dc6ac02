/*
 * The kind of puzzle held in each QuestionModel's questionType.
 */
package com.quiz.differenttypes.enums;

public enum QuestionType {
    TEXT, IMAGE, CUBE, SCRATCH, SOUND, DIGIT
}
