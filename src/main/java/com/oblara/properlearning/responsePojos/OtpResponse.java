/*
 * Reads the OTP reply: the code under the key "Your otp is" as an Integer, plus a status string.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse {
    /**
     * Integer parsing drops leading zeros, so a quoted "0425" arrives as 425.
     */
    @SerializedName("Your otp is")
    @Expose
    private Integer yourOtpIs;
    @SerializedName("status")
    @Expose
    private String status;

    public Integer getYourOtpIs() {
        return yourOtpIs;
    }

    public void setYourOtpIs(Integer yourOtpIs) {
        this.yourOtpIs = yourOtpIs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
