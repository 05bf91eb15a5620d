/*
 * Holds a MainActivity reference and is typed as a QuestionnaireClient.ShowCallback, with no
 * method bodies of its own.
 */
package com.transsion.healthlife.view;

import questionnaire.QuestionnaireClient;

public final class MainActivityClickListener implements QuestionnaireClient.ShowCallback {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
