/*
 * Gson fills status and a list of Datum wrappers, each holding a Concept with its description and
 * a numeric type id.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postBookMarkConcept reply: the user's bookmarked concepts of a chapter.
 */
public class BookmarkConcept {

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

        @SerializedName("concept")
        @Expose
        private Concept concept;

        public Concept getConcept() {
            return concept;
        }
    }

    /**
     * Type ids 1 to 6 get a label in BookmarkConceptAdapter.
     */
    public class Concept {

        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Boxed, so a missing type stays null instead of reading as 0.
         */
        @SerializedName("concept_type_id")
        @Expose
        private Integer conceptTypeId;

        public String getDescription() {
            return description;
        }

        public Integer getConceptTypeId() {
            return conceptTypeId;
        }

        /**
         * The only setter on this reply, so code can overwrite the returned type id after parsing.
         */
        public void setConceptTypeId(Integer conceptTypeId) {
            this.conceptTypeId = conceptTypeId;
        }
    }
}
