/*
 * Two hint kinds, each tied to a fixed integer that getIntValue returns.
 */
package com.quiz.differenttypes.enums;

public enum HintType {
    NEW(2), SCRATCH(3);

    private final int intValue;

    HintType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
