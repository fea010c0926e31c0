/*
 * Gson maps the reply's status string and a list of type entries, each a boxed id and a name to
 * show.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postConceptType reply. Screens send the id of the picked type as concept_type_id.
 */
public class ConceptResponse {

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

        @SerializedName("concept_type_id")
        @Expose
        private Integer conceptTypeId;
        /**
         * The label shown for the type; the id, not this name, identifies it.
         */
        @SerializedName("concept_type_name")
        @Expose
        private String conceptTypeName;

        public Integer getConceptTypeId() {
            return conceptTypeId;
        }

        public String getConceptTypeName() {
            return conceptTypeName;
        }
    }
}
