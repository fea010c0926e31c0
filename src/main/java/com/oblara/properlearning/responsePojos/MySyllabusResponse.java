/*
 * Gson reads status plus one object holding three lists: boards, classes and competitive exams.
 * Each entry is a boxed id and a name, and BoardAdapter, ClassAdapter and ExamAdapter show that
 * name as row text.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the getMySyllabus reply. The same lists fill the screen and the change dialog's choices.
 */
public class MySyllabusResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * All three lists come under this one key. If the key is missing, the getter returns null and
     * none of the lists can be reached.
     */
    @SerializedName("users_book_mark_details")
    @Expose
    private UsersBookMarkDetails usersBookMarkDetails;

    public String getStatus() {
        return status;
    }

    public UsersBookMarkDetails getUsersBookMarkDetails() {
        return usersBookMarkDetails;
    }

    public class UsersBookMarkDetails {

        @SerializedName("board")
        @Expose
        private List<Board> board = null;
        @SerializedName("classes")
        @Expose
        private List<Class> classes = null;
        @SerializedName("competitive_exam")
        @Expose
        private List<CompetitiveExam> competitiveExam = null;

        public List<Board> getBoard() {
            return board;
        }

        public List<Class> getClasses() {
            return classes;
        }

        public List<CompetitiveExam> getCompetitiveExam() {
            return competitiveExam;
        }
    }

    public class Board {

        @SerializedName("board_id")
        @Expose
        private Integer boardId;
        @SerializedName("board_name")
        @Expose
        private String boardName;

        public Integer getBoardId() {
            return boardId;
        }

        public String getBoardName() {
            return boardName;
        }
    }

    /**
     * Because it is named Class, it hides java.lang.Class inside this file; other code refers to
     * it as MySyllabusResponse.Class.
     */
    public class Class {

        @SerializedName("student_class_id")
        @Expose
        private Integer studentClassId;
        @SerializedName("class_name")
        @Expose
        private String className;

        public Integer getStudentClassId() {
            return studentClassId;
        }

        public String getClassName() {
            return className;
        }
    }

    /**
     * The id is boxed so List.remove(Object) removes it by value.
     */
    public class CompetitiveExam {

        /**
         * With a List<Integer> of [3, 7], remove(getCompetitiveExamId()) for id 7 drops the 7,
         * whereas remove called with an int 7 would treat it as an index.
         */
        @SerializedName("competitive_exam_id")
        @Expose
        private Integer competitiveExamId;
        @SerializedName("competitive_exam_name")
        @Expose
        private String competitiveExamName;

        public Integer getCompetitiveExamId() {
            return competitiveExamId;
        }

        public String getCompetitiveExamName() {
            return competitiveExamName;
        }
    }
}
