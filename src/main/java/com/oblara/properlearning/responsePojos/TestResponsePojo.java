/*
 * Holds a course string and a course-test string with plain accessors and no serialization
 * annotations.
 */
package com.oblara.properlearning.responsePojos;

public class TestResponsePojo {

    private String Course;
    private String CourseTest;

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getCourseTest() {
        return CourseTest;
    }

    public void setCourseTest(String courseTest) {
        CourseTest = courseTest;
    }
}
