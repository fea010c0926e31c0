package com.oblara.properlearning.interfaces;

import android.view.View;

/**
 * Click callback that carries an extra int syllabus value alongside the position.
 */
public interface ViewSyllabusListener {

        public void viewSyllabusClick(View view, Integer position, Object object, int syllabus);
    }
