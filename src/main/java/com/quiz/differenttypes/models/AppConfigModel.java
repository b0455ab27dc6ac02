/*
 * Two version numbers with getters only; Gson sets the private fields by name, so the field names
 * must match the remote keys.
 */
package com.quiz.differenttypes.models;

/**
 * The remote "config" node; filled by Gson.
 */
public class AppConfigModel {

    private int appVersionNumber;
    private int questionVersionNumber;

    public int getAppVersionNumber() {
        return appVersionNumber;
    }

    public int getQuestionVersionNumber() {
        return questionVersionNumber;
    }
}
