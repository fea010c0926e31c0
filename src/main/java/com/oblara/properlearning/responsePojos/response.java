/*
 * Gson-mapped reply holding a status string and a message, read only through getters; Gson leaves
 * either null when its key is missing from the JSON.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the postUpdateUserProfile, postUpdateUserPassword and postRestartTopicQuestions replies.
 */
public class response {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
