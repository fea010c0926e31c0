/*
 * Maps a video list reply: a status string and a list of rows. Each row holds a description, a
 * thumbnail path and a video path, all plain Strings read straight from their JSON keys.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the getSubjectChaptersVideo reply. Paths are relative to the storage base URL.
 */
public class VideoListResponse {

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

        /**
         * The field and getter keep the JSON key's spelling, discription, so Gson finds the key
         * and callers must use getDiscription().
         */
        @SerializedName("discription")
        @Expose
        private String discription;
        @SerializedName("video_thumbnail")
        @Expose
        private String videoThumbnail;
        @SerializedName("chapter_video")
        @Expose
        private String chapterVideo;

        public String getDiscription() {
            return discription;
        }

        public String getVideoThumbnail() {
            return videoThumbnail;
        }

        public String getChapterVideo() {
            return chapterVideo;
        }
    }
}
