/*
 * Carries the parameters of a request as one object that Gson turns into a JSON body. A screen
 * creates an instance, calls the setters for the keys its route needs, and hands it to the
 * Retrofit call. Each @SerializedName fixes the JSON key, so the Java field name can differ from
 * it, as conceptTypeId does. @Expose marks every field, which matters when Gson is built to skip
 * fields without that annotation; a field added without it would then not be sent. Nothing is
 * checked here, so supplying a route's required keys is the caller's job.
 */
package com.oblara.properlearning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of every route but postMySyllabus. Fields are boxed and Gson leaves out nulls, so a
 * request carries only the keys its caller set. Callers set only, so there are no getters.
 */
public class Requestbody {

    @SerializedName("user_id")
    @Expose
    private Integer user_id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("old_password")
    @Expose
    private String old_password;
    @SerializedName("new_password")
    @Expose
    private String new_password;
    @SerializedName("user_name")
    @Expose
    private String user_name;
    /**
     * Sign-up fields (signupActivity): name, contact number, class and board.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contact_number")
    @Expose
    private String contact_number;
    /**
     * signupActivity sets this from the Class at the class spinner's selected position.
     */
    @SerializedName("student_class_id")
    @Expose
    private Integer student_class_id;
    /**
     * signupActivity sets this from the Board at the board spinner's selected position.
     */
    @SerializedName("board_id")
    @Expose
    private Integer board_id;
    @SerializedName("subject_id")
    @Expose
    private Integer subject_id;
    @SerializedName("chapter_id")
    @Expose
    private Integer chapter_id;
    @SerializedName("topic_id")
    @Expose
    private Integer topic_id;
    @SerializedName("question_id")
    @Expose
    private Integer question_id;
    @SerializedName("test_id")
    @Expose
    private Integer test_id;
    @SerializedName("concept_id")
    @Expose
    private Integer concept_id;
    /**
     * Left unset for the "All" filter, so no type is sent.
     */
    @SerializedName("concept_type_id")
    @Expose
    private Integer conceptTypeId;
    @SerializedName("level_id")
    @Expose
    private Integer level_id;
    /**
     * getVideoPdfChapterList: 1 asks for PDF chapters, 2 for video chapters.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A String here, while UpdateSyllabusRequestBody sends the same key as a list of Integers, so
     * the two bodies cannot stand in for each other for this key.
     */
    @SerializedName("competitive_exam_id")
    @Expose
    private String competitive_exam_id;
    /**
     * "option1" to "option5"; left unset for a skipped question.
     */
    @SerializedName("option")
    @Expose
    private String option;
    /**
     * Seconds spent on the question.
     */
    @SerializedName("time_taken")
    @Expose
    private Integer time_taken;
    /**
     * An Integer, so Gson writes it as a JSON number, not as true or false.
     */
    @SerializedName("is_missed")
    @Expose
    private Integer is_missed;
    @SerializedName("issue_type")
    @Expose
    private String issue_type;
    @SerializedName("issue_text")
    @Expose
    private String issue_text;
    /**
     * "yyyy-MM-dd HH:mm:ss" window of the pause report.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;
    /**
     * Both time fields are plain Strings, so their format is not checked here.
     */
    @SerializedName("end_time")
    @Expose
    private String end_time;

    /**
     * Each setter only assigns: setting a value twice keeps the last one, and setting null drops
     * the key again.
     */
    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setStudent_class_id(Integer student_class_id) {
        this.student_class_id = student_class_id;
    }

    public void setBoard_id(Integer board_id) {
        this.board_id = board_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
    }

    public void setChapter_id(Integer chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setTopic_id(Integer topic_id) {
        this.topic_id = topic_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public void setTest_id(Integer test_id) {
        this.test_id = test_id;
    }

    public void setConcept_id(Integer concept_id) {
        this.concept_id = concept_id;
    }

    public void setConceptTypeId(Integer conceptTypeId) {
        this.conceptTypeId = conceptTypeId;
    }

    public void setLevel_id(Integer level_id) {
        this.level_id = level_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCompetitive_exam_id(String competitive_exam_id) {
        this.competitive_exam_id = competitive_exam_id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setTime_taken(Integer time_taken) {
        this.time_taken = time_taken;
    }

    public void setIs_missed(Integer is_missed) {
        this.is_missed = is_missed;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public void setIssue_text(String issue_text) {
        this.issue_text = issue_text;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
