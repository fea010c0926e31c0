package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postUserExamSummery reply. user_attempt_question_count is a String because it
 * goes straight to setText.
 */
public class testReport {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("user_attempt_question_count")
        @Expose
        private String userAttemptQuestionCount;
        @SerializedName("score")
        @Expose
        private String score;
        @SerializedName("correct")
        @Expose
        private Integer correct;
        @SerializedName("wrong")
        @Expose
        private Integer wrong;
        @SerializedName("accuracy")
        @Expose
        private String accuracy;
        @SerializedName("subjects")
        @Expose
        private List<Subject> subjects = null;
        @SerializedName("user_questions")
        @Expose
        private List<UserQuestion> userQuestions = null;

        public String getUser_attempt_question_count() {
            return userAttemptQuestionCount;
        }

        public void setUser_attempt_question_count(String userAttemptQuestionCount) {
            this.userAttemptQuestionCount = userAttemptQuestionCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public Integer getCorrect() {
            return correct;
        }

        public void setCorrect(Integer correct) {
            this.correct = correct;
        }

        public Integer getWrong() {
            return wrong;
        }

        public void setWrong(Integer wrong) {
            this.wrong = wrong;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public List<Subject> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<Subject> subjects) {
            this.subjects = subjects;
        }

        public List<UserQuestion> getUserQuestions() {
            return userQuestions;
        }

        public void setUserQuestions(List<UserQuestion> userQuestions) {
            this.userQuestions = userQuestions;
        }
    }

    /**
     * One row of subjectchapterReportAdapter.
     */
    public class Subject {

        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("correct")
        @Expose
        private Integer correct;
        @SerializedName("wrong")
        @Expose
        private Integer wrong;
        @SerializedName("score")
        @Expose
        private String score;
        @SerializedName("accuracy")
        @Expose
        private String accuracy;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public Integer getCorrect() {
            return correct;
        }

        public void setCorrect(Integer correct) {
            this.correct = correct;
        }

        public Integer getWrong() {
            return wrong;
        }

        public void setWrong(Integer wrong) {
            this.wrong = wrong;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }
    }

    /**
     * user_attempted_question is null for an unsolved question.
     */
    public class UserQuestion {

        @SerializedName("question")
        @Expose
        private Question question;
        @SerializedName("user_attempted_question")
        @Expose
        private UserAttemptedQuestion userAttemptedQuestion;

        public Question getQuestion() {
            return question;
        }

        public void setQuestion(Question question) {
            this.question = question;
        }

        public UserAttemptedQuestion getUserAttemptedQuestion() {
            return userAttemptedQuestion;
        }

        public void setUserAttemptedQuestion(UserAttemptedQuestion userAttemptedQuestion) {
            this.userAttemptedQuestion = userAttemptedQuestion;
        }
    }

    public class Question {

        @SerializedName("question")
        @Expose
        private QuestionDetail question;

        public QuestionDetail getQuestion() {
            return question;
        }

        public void setQuestion(QuestionDetail question) {
            this.question = question;
        }
    }

    /**
     * answer is "option1" to "option4". Image paths are relative to AppConstants.BASE_URL.
     */
    public class QuestionDetail {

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
        @SerializedName("explanation_text")
        @Expose
        private String explanationText;
        @SerializedName("explanation_image")
        @Expose
        private String explanationImage;
        @SerializedName("answer")
        @Expose
        private String answer;

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getQuestionsImage() {
            return questionsImage;
        }

        public void setQuestionsImage(String questionsImage) {
            this.questionsImage = questionsImage;
        }

        public String getOption1() {
            return option1;
        }

        public void setOption1(String option1) {
            this.option1 = option1;
        }

        public String getOptionImage1() {
            return optionImage1;
        }

        public void setOptionImage1(String optionImage1) {
            this.optionImage1 = optionImage1;
        }

        public String getOption2() {
            return option2;
        }

        public void setOption2(String option2) {
            this.option2 = option2;
        }

        public String getOptionImage2() {
            return optionImage2;
        }

        public void setOptionImage2(String optionImage2) {
            this.optionImage2 = optionImage2;
        }

        public String getOption3() {
            return option3;
        }

        public void setOption3(String option3) {
            this.option3 = option3;
        }

        public String getOptionImage3() {
            return optionImage3;
        }

        public void setOptionImage3(String optionImage3) {
            this.optionImage3 = optionImage3;
        }

        public String getOption4() {
            return option4;
        }

        public void setOption4(String option4) {
            this.option4 = option4;
        }

        public String getOptionImage4() {
            return optionImage4;
        }

        public void setOptionImage4(String optionImage4) {
            this.optionImage4 = optionImage4;
        }

        public String getExplanationText() {
            return explanationText;
        }

        public void setExplanationText(String explanationText) {
            this.explanationText = explanationText;
        }

        public String getExplanationImage() {
            return explanationImage;
        }

        public void setExplanationImage(String explanationImage) {
            this.explanationImage = explanationImage;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * is_correct is "1" for a right answer, "0" otherwise.
     */
    public class UserAttemptedQuestion {

        @SerializedName("is_correct")
        @Expose
        private String isCorrect;
        @SerializedName("option_selected")
        @Expose
        private String optionSelected;

        public String getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(String isCorrect) {
            this.isCorrect = isCorrect;
        }

        public String getOption_selected() {
            return optionSelected;
        }

        public void setOption_selected(String optionSelected) {
            this.optionSelected = optionSelected;
        }
    }
}
