/*
 * Maps a test syllabus reply: a status string, then two data levels down to a Syllabus holding the
 * test's details and its topics. The Test gives its name, start date, duration, question count and
 * marks, all as Strings. Each Topic leads to a Chapter with its name and then on to a Subject. A
 * topic's subject is read as getChapter().getSubject().getSubjectName(). Every level is null when
 * its key is missing.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postTestSyllabus reply; the test and its topics sit under data.data.
 */
public class TestSyllabus {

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

        @SerializedName("data")
        @Expose
        private Syllabus data;

        public Syllabus getData() {
            return data;
        }
    }

    public class Syllabus {

        @SerializedName("test")
        @Expose
        private Test test;
        /**
         * Null when the key is absent, and an empty list when the JSON array is empty.
         */
        @SerializedName("topics")
        @Expose
        private List<Topic> topics = null;

        public Test getTest() {
            return test;
        }

        public List<Topic> getTopics() {
            return topics;
        }
    }

    /**
     * exam_start_date starts with yyyy-MM-dd; duration is whole minutes.
     */
    public class Test {

        @SerializedName("test_name")
        @Expose
        private String testName;
        /**
         * A String, so it must be parsed before any comparison. The first ten characters hold the
         * yyyy-MM-dd part.
         */
        @SerializedName("exam_start_date")
        @Expose
        private String examStartDate;
        /**
         * A String such as "60", so a countdown must parse it to an int and multiply by 60000 to
         * get milliseconds.
         */
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("total_question")
        @Expose
        private String totalQuestion;
        @SerializedName("total_mark")
        @Expose
        private String totalMark;

        public String getTestName() {
            return testName;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public String getDuration() {
            return duration;
        }

        public String getTotalQuestion() {
            return totalQuestion;
        }

        public String getTotalMark() {
            return totalMark;
        }
    }

    public class Topic {

        @SerializedName("chapter")
        @Expose
        private Chapter chapter;

        public Chapter getChapter() {
            return chapter;
        }
    }

    public class Chapter {

        @SerializedName("chapter_name")
        @Expose
        private String chapterName;
        /**
         * A nested object rather than a name, so reaching the subject's name takes one more getter
         * call.
         */
        @SerializedName("subject")
        @Expose
        private Subject subject;

        public String getChapterName() {
            return chapterName;
        }

        public Subject getSubject() {
            return subject;
        }
    }

    public class Subject {

        @SerializedName("subject_name")
        @Expose
        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }
    }
}
