/*
 * Holds no fields of its own at the top level. Its one nested row type maps a question's text and
 * four option strings by their JSON keys, with a getter for each and no setters, so only Gson
 * fills a row.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only its question rows are used (QuestionAnsAdapter); no route returns this class.
 */
public class PractiseListResponse {

    /**
     * Inner, not static, so building a row by hand needs an enclosing PractiseListResponse
     * instance. A key missing from the JSON leaves its field null.
     */
    public class Question {

        @SerializedName("questions")
        @Expose
        private String questions;
        @SerializedName("option1")
        @Expose
        private String option1;
        @SerializedName("option2")
        @Expose
        private String option2;
        @SerializedName("option3")
        @Expose
        private String option3;
        @SerializedName("option4")
        @Expose
        private String option4;

        public String getQuestions() {
            return questions;
        }

        public String getOption1() {
            return option1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOption3() {
            return option3;
        }

        public String getOption4() {
            return option4;
        }
    }
}
