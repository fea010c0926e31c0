/*
 * Maps a test paper reply: a status string, then data holding the test and its list of questions;
 * only the test's duration is mapped. Each question entry wraps its id and a nested
 * QuestionDetail. QuestionDetail extends QuestionContent with a second question_id and a fifth
 * option with its image. So a question's text and options are read through getQuestion() on each
 * entry, one level below the entry's own id.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postTestQuestions reply.
 */
public class TestQuestion {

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

        @SerializedName("test")
        @Expose
        private Test test;
        /**
         * Null when the reply omits questions. An empty JSON array gives an empty list instead.
         */
        @SerializedName("questions")
        @Expose
        private List<Question> questions = null;

        public Test getTest() {
            return test;
        }

        public List<Question> getQuestions() {
            return questions;
        }
    }

    /**
     * duration is whole minutes.
     */
    public class Test {

        /**
         * A String, so a timer has to parse it before use. For example, "90" becomes 90 minutes.
         */
        @SerializedName("duration")
        @Expose
        private String duration;

        public String getDuration() {
            return duration;
        }
    }

    /**
     * One question of the test; question holds its text.
     */
    public class Question {

        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        @SerializedName("question")
        @Expose
        private QuestionDetail question;

        public Integer getQuestionId() {
            return questionId;
        }

        public QuestionDetail getQuestion() {
            return question;
        }
    }

    /**
     * Image fields hold paths relative to the content host, or null.
     */
    public class QuestionDetail extends QuestionContent {

        /**
         * Uses the same key as the outer entry's question_id but is read from the inner object.
         * The two ids are filled separately and can be compared.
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

        public Integer getQuestionId() {
            return questionId;
        }

        public String getOption5() {
            return option5;
        }

        public String getOptionImage5() {
            return optionImage5;
        }
    }
}
