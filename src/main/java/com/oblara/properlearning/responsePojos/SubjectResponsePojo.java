/*
 * Maps a subject list reply: status and msg strings, the user's class as a nested object, and a
 * list of rows that pair a subject with the user's progress in it. Each row nests a Subject, with
 * its id, name and image path, beside a percentage, a count of attempted questions and a
 * time-taken string. Callers walk from getData() to each Datum and then to getSubject(). Every
 * level can be null when its key is missing.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postSubjects reply. msg is "user expired" once the account's access has ended.
 */
public class SubjectResponsePojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("student_class_id")
    @Expose
    private StudentClassId studentClassId;
    /**
     * Null, not empty, when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public StudentClassId getStudentClassId() {
        return studentClassId;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * The user's class, shown in the drawer header.
     */
    public class StudentClassId {

        @SerializedName("class_name")
        @Expose
        private String className;

        public String getClassName() {
            return className;
        }
    }

    /**
     * One subject with the user's progress in it. percentage may have a fraction.
     */
    public class Datum {

        @SerializedName("subject")
        @Expose
        private Subject subject;
        /**
         * Boxed Double, so unboxing it when the key is absent throws a NullPointerException.
         */
        @SerializedName("percentage")
        @Expose
        private Double percentage;
        @SerializedName("total_user_attempt_questions")
        @Expose
        private Integer totalUserAttemptQuestions;
        /**
         * A String, so the time keeps the reply's own format exactly as sent, and any arithmetic
         * on it needs parsing first.
         */
        @SerializedName("time_taken")
        @Expose
        private String timeTaken;

        public Subject getSubject() {
            return subject;
        }

        public Double getPercentage() {
            return percentage;
        }

        public Integer getTotalUserAttemptQuestions() {
            return totalUserAttemptQuestions;
        }

        public String getTimeTaken() {
            return timeTaken;
        }
    }

    /**
     * subject_image is a path relative to AppConstants.BASE_URL.
     */
    public class Subject {

        /**
         * Integer, so an absent id reads as null, not 0.
         */
        @SerializedName("subject_id")
        @Expose
        private Integer subjectId;
        @SerializedName("subject_name")
        @Expose
        private String subjectName;
        @SerializedName("subject_image")
        @Expose
        private String subjectImage;

        public Integer getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectImage() {
            return subjectImage;
        }
    }
}
