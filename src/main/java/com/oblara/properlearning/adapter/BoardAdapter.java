/*
 * Gives SyllabusItemAdapter each board's name as its row text; inflating, binding and counting all
 * come from the base class, which keeps the caller's list.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;

import com.oblara.properlearning.responsePojos.MySyllabusResponse;

import java.util.List;

/**
 * Lists the boards of MySyllabusResponse, one name per syllabus_item row.
 */
public class BoardAdapter extends SyllabusItemAdapter<MySyllabusResponse.Board> {

    public BoardAdapter(Context mContext, List<MySyllabusResponse.Board> boardList) {
        super(mContext, boardList);
    }

    @Override
    String name(MySyllabusResponse.Board item) {
        return item.getBoardName();
    }
}
