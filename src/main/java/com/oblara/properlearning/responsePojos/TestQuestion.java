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
    public class QuestionDetail {

        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        @SerializedName("questions")
        @Expose
        private String questions;
        @SerializedName("questions_image")
        @Expose
        private String questionsImage;
        @SerializedName("option1")
        @Expose
        private String option1;
        @SerializedName("option_image1")
        @Expose
        private String optionImage1;
        @SerializedName("option2")
        @Expose
        private String option2;
        @SerializedName("option_image2")
        @Expose
        private String optionImage2;
        @SerializedName("option3")
        @Expose
        private String option3;
        @SerializedName("option_image3")
        @Expose
        private String optionImage3;
        @SerializedName("option4")
        @Expose
        private String option4;
        @SerializedName("option_image4")
        @Expose
        private String optionImage4;
        @SerializedName("option5")
        @Expose
        private String option5;
        @SerializedName("option_image5")
        @Expose
        private String optionImage5;

        public Integer getQuestionId() {
            return questionId;
        }

        public String getQuestions() {
            return questions;
        }

        public String getQuestionsImage() {
            return questionsImage;
        }

        public String getOption1() {
            return option1;
        }

        public String getOptionImage1() {
            return optionImage1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOptionImage2() {
            return optionImage2;
        }

        public String getOption3() {
            return option3;
        }

        public String getOptionImage3() {
            return optionImage3;
        }

        public String getOption4() {
            return option4;
        }

        public String getOptionImage4() {
            return optionImage4;
        }

        public String getOption5() {
            return option5;
        }

        public String getOptionImage5() {
            return optionImage5;
        }
    }
}
