/*
 * Maps an answer-check reply: a status string, then data.question.answer, which names an option.
 * Callers reach it through getData().getQuestion().getAnswer(), and any level is null when its key
 * is missing.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the postUserAttempt and postUserTestAttempt replies.
 */
public class SubmitQuestionResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("question")
        @Expose
        private Question question;

        public Question getQuestion() {
            return question;
        }
    }

    /**
     * answer is "option1" to "option5".
     */
    public class Question {

        /**
         * A key name rather than an index. For example, "option3" maps to the third option, the
         * one read by getOption3().
         */
        @SerializedName("answer")
        @Expose
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
