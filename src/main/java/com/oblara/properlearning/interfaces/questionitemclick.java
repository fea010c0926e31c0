package com.oblara.properlearning.interfaces;

import android.view.View;

/**
 * Click callback that carries the question's answer and its int status.
 */
public interface questionitemclick {

        public void questionitemClick(View view, Integer position, String answer, int status);
    }
