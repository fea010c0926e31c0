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

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("data")
        @Expose
        private Syllabus data;

        public Syllabus getData() {
            return data;
        }

        public void setData(Syllabus data) {
            this.data = data;
        }
    }

    public class Syllabus {

        @SerializedName("test")
        @Expose
        private Test test;
        @SerializedName("topics")
        @Expose
        private List<Topic> topics = null;

        public Test getTest() {
            return test;
        }

        public void setTest(Test test) {
            this.test = test;
        }

        public List<Topic> getTopics() {
            return topics;
        }

        public void setTopics(List<Topic> topics) {
            this.topics = topics;
        }
    }

    /**
     * exam_start_date starts with yyyy-MM-dd; duration is whole minutes.
     */
    public class Test {

        @SerializedName("test_name")
        @Expose
        private String testName;
        @SerializedName("exam_start_date")
        @Expose
        private String examStartDate;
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

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public void setExamStartDate(String examStartDate) {
            this.examStartDate = examStartDate;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getTotalQuestion() {
            return totalQuestion;
        }

        public void setTotalQuestion(String totalQuestion) {
            this.totalQuestion = totalQuestion;
        }

        public String getTotalMark() {
            return totalMark;
        }

        public void setTotalMark(String totalMark) {
            this.totalMark = totalMark;
        }
    }

    public class Topic {

        @SerializedName("chapter")
        @Expose
        private Chapter chapter;

        public Chapter getChapter() {
            return chapter;
        }

        public void setChapter(Chapter chapter) {
            this.chapter = chapter;
        }
    }

    public class Chapter {

        @SerializedName("chapter_name")
        @Expose
        private String chapterName;
        @SerializedName("subject")
        @Expose
        private Subject subject;

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public Subject getSubject() {
            return subject;
        }

        public void setSubject(Subject subject) {
            this.subject = subject;
        }
    }

    public class Subject {

        @SerializedName("subject_name")
        @Expose
        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
