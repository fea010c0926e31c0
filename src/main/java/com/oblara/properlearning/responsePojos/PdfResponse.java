package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the postChapterPDF reply. chapter_pdf is a path on the notes host.
 */
public class PdfResponse {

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

        @SerializedName("chapter_pdf")
        @Expose
        private String chapterPdf;

        public String getChapterPdf() {
            return chapterPdf;
        }
    }
}
