/*
 * Gson target for an exam summary reply: a top-level status plus one Data block with the overall
 * totals, a list of per-subject rows and a list of per-question records. Each UserQuestion pairs
 * the question, reached through two levels that both use the key "question", with the user's
 * attempt. Counts of right and wrong answers are boxed Integers, while score, accuracy and the
 * attempt count stay strings. Every class only exposes getters, so values come from
 * deserialisation alone.
 */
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
    /**
     * Stays null if the reply has no data object, so getData() can return null.
     */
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

        @SerializedName("user_attempt_question_count")
        @Expose
        private String userAttemptQuestionCount;
        @SerializedName("score")
        @Expose
        private String score;
        /**
         * Boxed, so a missing key leaves null rather than 0, and unboxing that null would throw.
         */
        @SerializedName("correct")
        @Expose
        private Integer correct;
        @SerializedName("wrong")
        @Expose
        private Integer wrong;
        @SerializedName("accuracy")
        @Expose
        private String accuracy;
        /**
         * The explicit null matches Gson's default, so an absent array gives null, not an empty
         * list; the same holds for userQuestions.
         */
        @SerializedName("subjects")
        @Expose
        private List<Subject> subjects = null;
        @SerializedName("user_questions")
        @Expose
        private List<UserQuestion> userQuestions = null;

        /**
         * The getter keeps the snake-case JSON spelling while the field is camel case; callers
         * have to use this name.
         */
        public String getUser_attempt_question_count() {
            return userAttemptQuestionCount;
        }

        public String getScore() {
            return score;
        }

        public Integer getCorrect() {
            return correct;
        }

        public Integer getWrong() {
            return wrong;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public List<Subject> getSubjects() {
            return subjects;
        }

        public List<UserQuestion> getUserQuestions() {
            return userQuestions;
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

        public Integer getCorrect() {
            return correct;
        }

        public Integer getWrong() {
            return wrong;
        }

        public String getScore() {
            return score;
        }

        public String getAccuracy() {
            return accuracy;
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

        public UserAttemptedQuestion getUserAttemptedQuestion() {
            return userAttemptedQuestion;
        }
    }

    public class Question {

        /**
         * Same key as the field in UserQuestion, so the JSON nests question inside question and
         * the detail is reached with getQuestion().getQuestion().
         */
        @SerializedName("question")
        @Expose
        private QuestionDetail question;

        public QuestionDetail getQuestion() {
            return question;
        }
    }

    /**
     * answer is "option1" to "option4". Image paths are relative to AppConstants.BASE_URL.
     */
    public class QuestionDetail extends QuestionContent {

        /**
         * Adds the explanation text, the explanation image path and the answer key on top of
         * whatever QuestionContent maps.
         */
        @SerializedName("explanation_text")
        @Expose
        private String explanationText;
        @SerializedName("explanation_image")
        @Expose
        private String explanationImage;
        @SerializedName("answer")
        @Expose
        private String answer;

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

    /**
     * is_correct is "1" for a right answer, "0" otherwise.
     */
    public class UserAttemptedQuestion {

        @SerializedName("is_correct")
        @Expose
        private String isCorrect;
        /**
         * Holds the chosen option key as sent by the server; the getter below keeps the snake-case
         * name getOption_selected.
         */
        @SerializedName("option_selected")
        @Expose
        private String optionSelected;

        public String getIsCorrect() {
            return isCorrect;
        }

        public String getOption_selected() {
            return optionSelected;
        }
    }
}
