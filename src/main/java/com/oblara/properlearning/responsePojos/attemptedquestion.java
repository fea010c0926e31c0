/*
 * Pairs a question id with the option key the user picked, filled by Gson from question_id and
 * option_selected. Both are null when their keys are absent.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one attempted question in postTestQuestionsAttemtedUnattemptedSummery's data "1".
 */
public class attemptedquestion {

    @SerializedName("question_id")
    @Expose
    private Integer questionId;
    @SerializedName("option_selected")
    @Expose
    private String optionSelected;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getOptionSelected() {
        return optionSelected;
    }
}
