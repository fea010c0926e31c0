package com.oblara.properlearning.view;

import android.content.Context;
import android.util.AttributeSet;

import io.github.kexanie.library.MathView;

/**
 * The math view used by the question layouts; callers use only MathView and WebView members.
 */
public class customMathView extends MathView {

    public customMathView(Context context) {
        super(context);
    }

    public customMathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
