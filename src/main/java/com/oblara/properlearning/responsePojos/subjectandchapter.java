package com.oblara.properlearning.responsePojos;

/**
 * Plain holder pairing a subject name with one of its chapter names, for the test syllabus list.
 */
public class subjectandchapter {
    String subject;
    String chapter;

    public subjectandchapter(String subject, String chapter) {
        this.subject = subject;
        this.chapter = chapter;
    }

    public String getSubject() {
        return subject;
    }

    public String getChapter() {
        return chapter;
    }
}
