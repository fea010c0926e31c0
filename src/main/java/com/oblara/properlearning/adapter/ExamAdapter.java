/*
 * Gives SyllabusItemAdapter each exam's name as its row text. The exam id is not shown, so rows
 * can be told apart only by name.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;

import com.oblara.properlearning.responsePojos.MySyllabusResponse;

import java.util.List;

/**
 * Lists the competitive exams of MySyllabusResponse, one name per syllabus_item row.
 */
public class ExamAdapter extends SyllabusItemAdapter<MySyllabusResponse.CompetitiveExam> {

    public ExamAdapter(Context mContext, List<MySyllabusResponse.CompetitiveExam> examList) {
        super(mContext, examList);
    }

    @Override
    String name(MySyllabusResponse.CompetitiveExam item) {
        return item.getCompetitiveExamName();
    }
}
