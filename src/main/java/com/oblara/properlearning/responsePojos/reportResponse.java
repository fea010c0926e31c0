/*
 * Reads the summary reply returned by getsummry: status, message, a completion flag, an Integer
 * speed, question counts, time taken and accuracy. It mirrors ChapterreportResponse but has no
 * start_time or end_time fields, so Gson ignores those keys if they are sent. Its speed_per_hours
 * is an Integer rather than a String. Absent keys leave fields null.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class reportResponse {


    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("completed")
    @Expose
    private String completed;

    /**
     * These accessors are declared ahead of the field; the order has no effect on binding.
     */
    public Integer getSpeedPerHours() {
        return speedPerHours;
    }

    public void setSpeedPerHours(Integer speedPerHours) {
        this.speedPerHours = speedPerHours;
    }

    /**
     * A quoted whole number such as "40" converts, but a fractional value such as 40.5 makes Gson
     * throw and fail the whole reply.
     */
    @SerializedName("speed_per_hours")
    @Expose
    private Integer speedPerHours;



    /**
     * The key has spaces and capitals and must match exactly, or the count stays null.
     */
    @SerializedName("Total Question Practiced")
    @Expose
    private Integer totalQuestionPracticed;
    @SerializedName("correct_answer_question_count")
    @Expose
    private Integer correctAnswerQuestionCount;
    @SerializedName("wrong_answer_question_count")
    @Expose
    private Integer wrongAnswerQuestionCount;
    @SerializedName("skiped_questions_count")
    @Expose
    private Integer skipedQuestionsCount;
    /**
     * Time and accuracy stay as server text, so any arithmetic needs the caller to parse them
     * first.
     */
    @SerializedName("time_taken_in_minute")
    @Expose
    private String timeTakenInMinute;
    @SerializedName("accuracy")
    @Expose
    private String accuracy;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public Integer getTotalQuestionPracticed() {
        return totalQuestionPracticed;
    }

    public void setTotalQuestionPracticed(Integer totalQuestionPracticed) {
        this.totalQuestionPracticed = totalQuestionPracticed;
    }

    public Integer getCorrectAnswerQuestionCount() {
        return correctAnswerQuestionCount;
    }

    public void setCorrectAnswerQuestionCount(Integer correctAnswerQuestionCount) {
        this.correctAnswerQuestionCount = correctAnswerQuestionCount;
    }

    public Integer getWrongAnswerQuestionCount() {
        return wrongAnswerQuestionCount;
    }

    public void setWrongAnswerQuestionCount(Integer wrongAnswerQuestionCount) {
        this.wrongAnswerQuestionCount = wrongAnswerQuestionCount;
    }

    public Integer getSkipedQuestionsCount() {
        return skipedQuestionsCount;
    }

    public void setSkipedQuestionsCount(Integer skipedQuestionsCount) {
        this.skipedQuestionsCount = skipedQuestionsCount;
    }

    public String getTimeTakenInMinute() {
        return timeTakenInMinute;
    }

    public void setTimeTakenInMinute(String timeTakenInMinute) {
        this.timeTakenInMinute = timeTakenInMinute;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

}
