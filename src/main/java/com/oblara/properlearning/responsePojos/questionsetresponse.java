/*
 * Reads the question-set reply from getquesetlevelwise: a status string and a Data object whose
 * msg and question list carry the payload. Each Question holds its text, up to five options with
 * parallel image slots, the answer, a level, an explanation and bookkeeping fields. Gson fills the
 * nested classes from matching JSON keys, and any key the server omits leaves its field null. Data
 * and Question are non-static inner classes, so code that builds them by hand needs an enclosing
 * instance, as in outer.new Data().
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class questionsetresponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data key, so check getData() before reading msg or question.
     */
    @SerializedName("data")
    @Expose
    private questionsetresponse.Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public questionsetresponse.Data getData() {
        return data;
    }

    public void setData(questionsetresponse.Data data) {
        this.data = data;
    }

    /**
     * Payload wrapper. msg and question are read independently, so a reply may carry a message
     * alongside a null or empty list.
     */
    public class Data {
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Starts null and stays null if the key is absent, while an empty JSON array gives an
         * empty list; callers must handle both before iterating.
         */
        @SerializedName("question")
        @Expose
        private List<questionsetresponse.Question> question = null;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<questionsetresponse.Question> getQuestion() {
            return question;
        }

        public void setQuestion(List<questionsetresponse.Question> question) {
            this.question = question;
        }

    }
    /**
     * One question. option1 to option5 each pair with an optionImageN slot, and a reply without
     * option5 leaves both it and its image null.
     */
    public class Question {

        /**
         * Integer ids are null when absent, so unboxing them into int throws NullPointerException.
         */
        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        @SerializedName("questions")
        @Expose
        private String questions;
        /**
         * Typed Object, so Gson picks the Java type from the JSON: a string stays a String, a
         * number becomes a Double, an object becomes a map and JSON null stays null. Callers must
         * check with instanceof before casting.
         */
        @SerializedName("questions_image")
        @Expose
        private Object questionsImage;
        @SerializedName("topic_id")
        @Expose
        private Integer topicId;
        @SerializedName("option1")
        @Expose
        private String option1;
        /**
         * Same Object typing as questionsImage, so a numeric 3 arrives as the Double 3.0.
         */
        @SerializedName("option_image1")
        @Expose
        private Object optionImage1;
        @SerializedName("option2")
        @Expose
        private String option2;
        @SerializedName("option_image2")
        @Expose
        private Object optionImage2;
        @SerializedName("option3")
        @Expose
        private String option3;
        @SerializedName("option_image3")
        @Expose
        private Object optionImage3;
        @SerializedName("option4")
        @Expose
        private String option4;
        @SerializedName("option_image4")
        @Expose
        private Object optionImage4;
        @SerializedName("option5")
        @Expose
        private String option5;
        @SerializedName("option_image5")
        @Expose
        private Object optionImage5;
        /**
         * Kept as the server's string; nothing here links it to a particular option field, so
         * comparing it against option1 to option5 is left to callers.
         */
        @SerializedName("answer")
        @Expose
        private String answer;
        /**
         * Typed String, unlike the other image fields, so a JSON object or array here fails
         * conversion.
         */
        @SerializedName("answer_image")
        @Expose
        private String answerImage;

        /**
         * Level text is read as given and is not checked against any set of values here.
         */
        @SerializedName("question_level")
        @Expose
        private String questionLevel;

        /**
         * Three Integer fields read as given and null when absent; nothing in this class relates
         * them to questionLevel.
         */
        @SerializedName("top_10_easy")
        @Expose
        private Integer top10Easy;
        @SerializedName("top_10_medium")
        @Expose
        private Integer top10Medium;
        @SerializedName("top_10_hard")
        @Expose
        private Integer top10Hard;

        /**
         * explanation_text is a String while explanation_image is an Object, so the text and the
         * image arrive as different Java types.
         */
        @SerializedName("explanation_text")
        @Expose
        private String explanationText;
        @SerializedName("explanation_image")
        @Expose
        private Object explanationImage;

        /**
         * Integer, not boolean, so a JSON true here fails conversion, while 0 or 1 reads fine.
         */
        @SerializedName("is_active")
        @Expose
        private Integer isActive;
        /**
         * Timestamps are kept as text, with no format assumed.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        public Integer getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public Object getQuestionsImage() {
            return questionsImage;
        }

        public void setQuestionsImage(Object questionsImage) {
            this.questionsImage = questionsImage;
        }

        public Integer getTopicId() {
            return topicId;
        }

        public void setTopicId(Integer topicId) {
            this.topicId = topicId;
        }

        public String getOption1() {
            return option1;
        }

        public void setOption1(String option1) {
            this.option1 = option1;
        }

        public Object getOptionImage1() {
            return optionImage1;
        }

        public void setOptionImage1(Object optionImage1) {
            this.optionImage1 = optionImage1;
        }

        public String getOption2() {
            return option2;
        }

        public void setOption2(String option2) {
            this.option2 = option2;
        }

        public Object getOptionImage2() {
            return optionImage2;
        }

        public void setOptionImage2(Object optionImage2) {
            this.optionImage2 = optionImage2;
        }

        public String getOption3() {
            return option3;
        }

        public void setOption3(String option3) {
            this.option3 = option3;
        }

        public Object getOptionImage3() {
            return optionImage3;
        }

        public void setOptionImage3(Object optionImage3) {
            this.optionImage3 = optionImage3;
        }

        public String getOption4() {
            return option4;
        }

        public void setOption4(String option4) {
            this.option4 = option4;
        }

        public Object getOptionImage4() {
            return optionImage4;
        }

        public void setOptionImage4(Object optionImage4) {
            this.optionImage4 = optionImage4;
        }

        public String getOption5() {
            return option5;
        }

        public void setOption5(String option5) {
            this.option5 = option5;
        }

        public Object getOptionImage5() {
            return optionImage5;
        }

        public void setOptionImage5(Object optionImage5) {
            this.optionImage5 = optionImage5;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerImage() {
            return answerImage;
        }

        public void setAnswerImage(String answerImage) {
            this.answerImage = answerImage;
        }

        public String getQuestionLevel() {
            return questionLevel;
        }

        public void setQuestionLevel(String questionLevel) {
            this.questionLevel = questionLevel;
        }

        public Integer getTop10Easy() {
            return top10Easy;
        }

        public void setTop10Easy(Integer top10Easy) {
            this.top10Easy = top10Easy;
        }

        public Integer getTop10Medium() {
            return top10Medium;
        }

        public void setTop10Medium(Integer top10Medium) {
            this.top10Medium = top10Medium;
        }

        public Integer getTop10Hard() {
            return top10Hard;
        }

        public void setTop10Hard(Integer top10Hard) {
            this.top10Hard = top10Hard;
        }

        public String getExplanationText() {
            return explanationText;
        }

        public void setExplanationText(String explanationText) {
            this.explanationText = explanationText;
        }

        public Object getExplanationImage() {
            return explanationImage;
        }

        public void setExplanationImage(Object explanationImage) {
            this.explanationImage = explanationImage;
        }

        public Integer getIsActive() {
            return isActive;
        }

        public void setIsActive(Integer isActive) {
            this.isActive = isActive;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }
}
