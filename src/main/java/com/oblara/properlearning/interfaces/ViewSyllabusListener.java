package com.oblara.properlearning.interfaces;

import android.view.View;

/**
 * Click callback that carries the syllabus screen's int type alongside the position.
 */
public interface ViewSyllabusListener {

        public void viewSyllabusClick(View view, Integer position, Object object, int syllabusType);
    }
