/*
 * Holds the four values Gson writes as the postMySyllabus body: the user, board and class ids, and
 * the list of chosen exam ids.
 */
package com.oblara.properlearning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of postMySyllabus: the user's new board, class and exams.
 */
public class UpdateSyllabusRequestBody {

    @SerializedName("user_id")
    @Expose
    private Integer user_id;
    @SerializedName("board_id")
    @Expose
    private Integer board_id;
    @SerializedName("student_class_id")
    @Expose
    private Integer student_class_id;
    /**
     * A list, so the key becomes a JSON array of numbers, and an empty list sends []. The setter
     * stores the caller's list itself, not a copy, so later changes to that list show in the body.
     */
    @SerializedName("competitive_exam_id")
    @Expose
    private List<Integer> competitive_exam_id;

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setBoard_id(Integer board_id) {
        this.board_id = board_id;
    }

    public void setStudent_class_id(Integer student_class_id) {
        this.student_class_id = student_class_id;
    }

    public void setCompetitive_exam_id(List<Integer> competitive_exam_id) {
        this.competitive_exam_id = competitive_exam_id;
    }
}
