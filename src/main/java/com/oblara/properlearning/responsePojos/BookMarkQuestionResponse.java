/*
 * Gson fills status and a list of Datum wrappers, each holding one Question. Question adds a fifth
 * option, its image, the explanation and the answer to what it inherits from QuestionContent.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postBookMarkQuestions reply: the user's bookmarked questions of a chapter.
 */
public class BookMarkQuestionResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("question")
        @Expose
        private Question question;

        public Question getQuestion() {
            return question;
        }
    }

    /**
     * Image fields hold paths relative to AppConstants.BASE_URL, or null.
     */
    public class Question extends QuestionContent {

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
        /**
         * Kept as the raw string the server sends; nothing here checks it against the options.
         */
        @SerializedName("answer")
        @Expose
        private String answer;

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

        public String getAnswer() {
            return answer;
        }
    }
}
