/*
 * Receives the summary reply that getpausereport and getchapterreport return: status and message,
 * start and end times, a completion flag, question counts, time taken, accuracy and speed. Each
 * field is bound to its JSON key by @SerializedName. A key the server omits leaves its field null,
 * including the Integer counts, so callers must null-check before unboxing. Times, accuracy and
 * speed are kept as the server's text and are not parsed here.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterreportResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Start and end times are kept as raw strings; no date format is assumed or checked.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("completed")
    @Expose
    private String completed;

    /**
     * These accessors sit above the field they read; Gson binds by field, so declaration order has
     * no effect.
     */
    public String getSpeedPerHours() {
        return speedPerHours;
    }

    public void setSpeedPerHours(String speedPerHours) {
        this.speedPerHours = speedPerHours;
    }

    /**
     * Typed String here but Integer in reportResponse, so a value like 12.5 reads fine in this
     * class and fails Integer conversion there.
     */
    @SerializedName("speed_per_hours")
    @Expose
    private String speedPerHours;



    /**
     * The key contains spaces and capitals and must match the reply exactly; any other spelling
     * leaves this field null.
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
