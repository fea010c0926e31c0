/*
 * Maps a reply holding a status string and data with two lists: classes and boards, each row an id
 * and a name. Callers read both lists through getData(), which is null when the reply has no data
 * key.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the getUserClasssBoard reply: the classes and boards offered at sign-up.
 */
public class classboradresponse {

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

        @SerializedName("classes")
        @Expose
        private List<Class> classes = null;
        @SerializedName("board")
        @Expose
        private List<Board> board = null;

        public List<Class> getClasses() {
            return classes;
        }

        public List<Board> getBoard() {
            return board;
        }
    }

    /**
     * Named Class, so inside this file it shadows java.lang.Class. Other files reach it as
     * classboradresponse.Class or through an import.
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

    public class Board {

        /**
         * Integer ids, so an absent key gives null rather than 0.
         */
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
}
