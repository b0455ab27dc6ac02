/*
 * A level's progress; solving a level sets it DONE and raises its LOCK successor to NEXT.
 */
package com.quiz.differenttypes.enums;

public enum QuestionStatus {
    LOCK, NEXT, DONE
}
