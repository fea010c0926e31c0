/*
 * Gives SyllabusItemAdapter each class's name as its row text. TextView shows a null name as an
 * empty row.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;

import com.oblara.properlearning.responsePojos.MySyllabusResponse;

import java.util.List;

/**
 * Lists the classes of MySyllabusResponse, one name per syllabus_item row.
 */
public class ClassAdapter extends SyllabusItemAdapter<MySyllabusResponse.Class> {

    public ClassAdapter(Context mContext, List<MySyllabusResponse.Class> classList) {
        super(mContext, classList);
    }

    @Override
    String name(MySyllabusResponse.Class item) {
        return item.getClassName();
    }
}
