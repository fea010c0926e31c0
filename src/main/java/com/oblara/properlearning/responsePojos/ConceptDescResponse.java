/*
 * Gson reads an object whose data holds a list of concepts. Each Concept carries its id, a
 * description and a type id, which code may reset after parsing through setConceptTypeId.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postConcept reply.
 */
public class ConceptDescResponse {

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

        @SerializedName("concepts")
        @Expose
        private List<Concept> concepts = null;

        public List<Concept> getConcepts() {
            return concepts;
        }
    }

    /**
     * description is HTML. Type ids 1 to 6 get a label in ConceptdataAdapter.
     */
    public class Concept {

        /**
         * Boxed, so a concept without an id reads as null rather than 0.
         */
        @SerializedName("concept_id")
        @Expose
        private Integer conceptId;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("concept_type_id")
        @Expose
        private Integer conceptTypeId;

        public Integer getConceptId() {
            return conceptId;
        }

        public String getDescription() {
            return description;
        }

        public Integer getConceptTypeId() {
            return conceptTypeId;
        }

        public void setConceptTypeId(Integer conceptTypeId) {
            this.conceptTypeId = conceptTypeId;
        }
    }
}
