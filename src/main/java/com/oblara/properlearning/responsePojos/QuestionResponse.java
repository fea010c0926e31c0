/*
 * Maps a question list reply: a status string, then data holding a list of questions. Each
 * question extends QuestionContent with an id, a fifth option with its image, and an explanation
 * given as text and as an image. The first four options come from the parent's fields and the
 * fifth from this class, so all five are read through one object.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postTopicsQuestions reply. The answer is not here: postUserAttempt returns it.
 */
public class QuestionResponse {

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

        @SerializedName("questions")
        @Expose
        private List<Question> questions = null;

        public List<Question> getQuestions() {
            return questions;
        }
    }

    /**
     * Image fields hold paths relative to the media host, or null.
     */
    public class Question extends QuestionContent {

        /**
         * Integer, not int, so an absent or null id stays null rather than reading as zero.
         */
        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        @SerializedName("option5")
        @Expose
        private String option5;
        @SerializedName("option_image5")
        @Expose
        private String optionImage5;
        @SerializedName("explanation_text")
        @Expose
        private String explanationText;
        @SerializedName("explanation_image")
        @Expose
        private String explanationImage;

        public Integer getQuestionId() {
            return questionId;
        }

        public String getOption5() {
            return option5;
        }

        public String getOptionImage5() {
            return optionImage5;
        }

        public String getExplanationText() {
            return explanationText;
        }

        public String getExplanationImage() {
            return explanationImage;
        }
    }
}
