/*
 * Click callback passing the view, its boxed Integer position and the untyped clicked item.
 */
package com.oblara.properlearning.interfaces;

import android.view.View;

public interface ItemClickListener {

        public void itemClick(View view, Integer position, Object object);
    }
