/*
 * Maps a test list reply in nested levels: the top object's data, whose own data holds five lists
 * of test rows. New, upcoming and missed tests each have their own row type, and the live and
 * missed attempted lists share a fourth. All four row types subclass NewTest and add no fields, so
 * every row reads the same id, name, start date, question count, duration and marks. No status key
 * is mapped. A caller must step through getData().getData() before reaching any list, and each
 * step can be null.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the postCompetitiveExamTests reply; the lists sit under data.data. Counts, duration
 * (minutes) and marks are Strings because the rows pass them to setText.
 */
public class TestExamResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("data")
        @Expose
        private Tests data;

        public Tests getData() {
            return data;
        }
    }

    public class Tests {

        @SerializedName("new_tests")
        @Expose
        private List<NewTest> newTests = null;
        @SerializedName("upcoming_tests")
        @Expose
        private List<UpcomingTest> upcomingTests = null;
        @SerializedName("missed_tests")
        @Expose
        private List<MissedTest> missedTests = null;
        /**
         * The live_attempt_tests and missed_attempt_tests lists use one row class, so a row cannot
         * tell from its type which list it came from.
         */
        @SerializedName("live_attempt_tests")
        @Expose
        private List<live_attempt_tests> liveAttemptTests = null;
        @SerializedName("missed_attempt_tests")
        @Expose
        private List<live_attempt_tests> missedAttemptTests = null;

        public List<NewTest> getNewTests() {
            return newTests;
        }

        public List<UpcomingTest> getUpcomingTests() {
            return upcomingTests;
        }

        public List<MissedTest> getMissedTests() {
            return missedTests;
        }

        /**
         * These two getters keep the JSON keys' underscores, unlike the other three, so callers
         * must use these exact names.
         */
        public List<live_attempt_tests> getLive_attempt_tests() {
            return liveAttemptTests;
        }

        public List<live_attempt_tests> getMissed_attempt_tests() {
            return missedAttemptTests;
        }
    }

    /**
     * One test row; the rows of the other tabs carry the same fields.
     */
    public class NewTest {

        /**
         * Integer, so an absent test_id reads as null, and unboxing it then throws.
         */
        @SerializedName("test_id")
        @Expose
        private Integer testId;
        @SerializedName("test_name")
        @Expose
        private String testName;
        @SerializedName("exam_start_date")
        @Expose
        private String examStartDate;
        @SerializedName("total_question")
        @Expose
        private String totalQuestion;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("total_mark")
        @Expose
        private String totalMark;

        public Integer getTestId() {
            return testId;
        }

        public String getTestName() {
            return testName;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public String getTotalQuestion() {
            return totalQuestion;
        }

        public String getDuration() {
            return duration;
        }

        public String getTotalMark() {
            return totalMark;
        }
    }

    /**
     * Adds nothing to NewTest. The separate type only labels which list a row belongs to.
     */
    public class UpcomingTest extends NewTest {
    }

    public class MissedTest extends NewTest {
    }

    /**
     * An attempted test, live or missed.
     */
    public class live_attempt_tests extends NewTest {
    }
}
