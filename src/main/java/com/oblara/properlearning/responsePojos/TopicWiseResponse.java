/*
 * Maps a chapter's topic list reply: a status string, then a list of rows. Each row pairs a Topic,
 * holding an id, a name and its Chapter's name, with the user's percentage and accuracy for that
 * topic. Callers read each row's getTopic() for labels and its numbers for progress. Every nested
 * level is null when its key is missing.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postChaptersTopics reply. percentage is a whole number; 100 means done.
 */
public class TopicWiseResponse {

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

        @SerializedName("topic")
        @Expose
        private Topic topic;
        /**
         * Boxed Integer, so unboxing throws when the key is absent. Test it for null before
         * comparing it to 100.
         */
        @SerializedName("percentage")
        @Expose
        private Integer percentage;
        /**
         * A String, unlike percentage, so it is shown as sent and must be parsed for any
         * arithmetic.
         */
        @SerializedName("accuracy")
        @Expose
        private String accuracy;

        public Topic getTopic() {
            return topic;
        }

        public Integer getPercentage() {
            return percentage;
        }

        public String getAccuracy() {
            return accuracy;
        }
    }

    public class Topic {

        @SerializedName("topic_id")
        @Expose
        private Integer topicId;
        @SerializedName("topic_name")
        @Expose
        private String topicName;
        @SerializedName("chapter")
        @Expose
        private Chapter chapter;

        public Integer getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public Chapter getChapter() {
            return chapter;
        }
    }

    public class Chapter {

        @SerializedName("chapter_name")
        @Expose
        private String chapterName;

        public String getChapterName() {
            return chapterName;
        }
    }
}
