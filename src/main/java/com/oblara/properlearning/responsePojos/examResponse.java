/*
 * Maps a reply holding a status string and data with a list of exams. Each exam has an id, a short
 * name and a full name, all as Strings. Callers reach the list through
 * getData().getCompetitiveExams(), and the list is null if its key is missing.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postCompetitiveExams reply.
 */
public class examResponse {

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

        @SerializedName("competitive_exams")
        @Expose
        private List<CompetitiveExam> competitiveExams = null;

        public List<CompetitiveExam> getCompetitiveExams() {
            return competitiveExams;
        }
    }

    /**
     * The id is a String: TestSeriesActivity casts it to one.
     */
    public class CompetitiveExam {

        /**
         * Stays a String even when the JSON holds a number, because Gson converts a numeric JSON
         * value into a String field.
         */
        @SerializedName("competitive_exam_id")
        @Expose
        private String competitiveExamId;
        @SerializedName("competitive_exam_name")
        @Expose
        private String competitiveExamName;
        /**
         * Null when the reply gives only the short name.
         */
        @SerializedName("competitive_exam_full_name")
        @Expose
        private String competitiveExamFullName;

        public String getCompetitiveExamId() {
            return competitiveExamId;
        }

        public String getCompetitiveExamName() {
            return competitiveExamName;
        }

        public String getCompetitiveExamFullName() {
            return competitiveExamFullName;
        }
    }
}
