/*
 * Gson builds a list of Datum entries, each pairing a Chapter's id and name with a percentage for
 * that chapter.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postSubjectChapters reply. percentage may have a fraction.
 */
public class ChapertwiseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("chapter")
        @Expose
        private Chapter chapter;
        /**
         * A Double, so a value of 42.5 keeps its fraction. A missing value is null, and unboxing
         * it into a double throws a NullPointerException.
         */
        @SerializedName("percentage")
        @Expose
        private Double percentage;

        public Chapter getChapter() {
            return chapter;
        }

        public Double getPercentage() {
            return percentage;
        }
    }

    public class Chapter {

        @SerializedName("chapter_id")
        @Expose
        private Integer chapterId;
        @SerializedName("chapter_name")
        @Expose
        private String chapterName;

        public Integer getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }
    }
}
