package com.oblara.properlearning.interfaces;

import android.view.View;

/**
 * Click callback that carries the question text and its int id.
 */
public interface questionitemclick {

        public void questionitemClick(View view, Integer position, String question, int id);
    }
