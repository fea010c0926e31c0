/*
 * Maps a chapter list reply that holds two lists side by side. PDF chapters come as flat id and
 * name rows. Video chapters come as rows wrapping a ChapterDetails id and name, plus a video
 * count. Whichever key the reply omits leaves its list null, so callers should check the list for
 * the kind they asked for.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the getVideoPdfChapterList reply: id 1 asks for PDF chapters, id 2 for video chapters.
 */
public class VideoPdfChapterResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The field name starts with a lowercase p, so its getter is getpDFListDetails(), not
     * getPDFListDetails().
     */
    @SerializedName("pdf_list_details")
    @Expose
    private List<PDFListDetail> pDFListDetails = null;
    @SerializedName("video_list_details")
    @Expose
    private List<VideoListDetail> videoListDetails = null;

    public String getStatus() {
        return status;
    }

    public List<PDFListDetail> getpDFListDetails() {
        return pDFListDetails;
    }

    public List<VideoListDetail> getVideoListDetails() {
        return videoListDetails;
    }

    public class PDFListDetail {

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

    public class VideoListDetail {

        /**
         * Unlike in a PDF row, the id and name sit one level down and are read as
         * getChapterDetails().getChapterId().
         */
        @SerializedName("chapter_details")
        @Expose
        private ChapterDetails chapterDetails;
        /**
         * Integer, so a missing count is null rather than 0, and unboxing it for display throws.
         */
        @SerializedName("video_count")
        @Expose
        private Integer videoCount;

        public ChapterDetails getChapterDetails() {
            return chapterDetails;
        }

        public Integer getVideoCount() {
            return videoCount;
        }
    }

    public class ChapterDetails {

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
