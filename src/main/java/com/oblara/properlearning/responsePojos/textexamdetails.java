/*
 * Gson model of an exam-details response: a status, a message, and a Data payload with attempted
 * and unattempted question counts, test question ids, and entries under the keys "0" to "3". Each
 * field binds to the JSON key in its @SerializedName, so Java names can change but the key strings
 * must match the payload. The getters and setters only read and write fields, with no validation.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class textexamdetails {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code that builds a Data directly needs an enclosing instance, as
     * in outer.new Data().
     */
    public class Data {

        /**
         * The JSON keys "0" to "3" are not valid Java identifiers, so they map to _0 through _3
         * and are read through get0 to get3.
         */
        @SerializedName("0")
        @Expose
        private String _0;
        /**
         * Lists start null and stay null when the key is absent, so callers must check before
         * iterating.
         */
        @SerializedName("1")
        @Expose
        private List<attemptedquestion> _1 = null;
        @SerializedName("2")
        @Expose
        private String _2;
        @SerializedName("3")
        @Expose
        private List<Integer> _3 = null;
        /**
         * Spellings such as attemted and quetion must match the payload exactly, and correcting
         * them here would leave the fields null. The counts are boxed, so an absent count is null
         * and throws NullPointerException if unboxed.
         */
        @SerializedName("attemted_question_count")
        @Expose
        private Integer attemtedQuestionCount;
        @SerializedName("unattemted_question_count")
        @Expose
        private Integer unattemtedQuestionCount;
        @SerializedName("test_quetion_ids")
        @Expose
        private List<Integer> testQuetionIds = null;

        public String get0() {
            return _0;
        }

        public void set0(String _0) {
            this._0 = _0;
        }

        public List<attemptedquestion> get1() {
            return _1;
        }

        public void set1(List<attemptedquestion> _1) {
            this._1 = _1;
        }

        public String get2() {
            return _2;
        }

        public void set2(String _2) {
            this._2 = _2;
        }

        public List<Integer> get3() {
            return _3;
        }

        public void set3(List<Integer> _3) {
            this._3 = _3;
        }

        public Integer getAttemtedQuestionCount() {
            return attemtedQuestionCount;
        }

        public void setAttemtedQuestionCount(Integer attemtedQuestionCount) {
            this.attemtedQuestionCount = attemtedQuestionCount;
        }

        public Integer getUnattemtedQuestionCount() {
            return unattemtedQuestionCount;
        }

        public void setUnattemtedQuestionCount(Integer unattemtedQuestionCount) {
            this.unattemtedQuestionCount = unattemtedQuestionCount;
        }

        public List<Integer> getTestQuetionIds() {
            return testQuetionIds;
        }

        public void setTestQuetionIds(List<Integer> testQuetionIds) {
            this.testQuetionIds = testQuetionIds;
        }

    }
}
