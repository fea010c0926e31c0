/*
 * Callback pair fired when an item, passed as an untyped Object, is checked or unchecked.
 */
package com.oblara.properlearning.interfaces;

public interface ChoiceInterface {
    public void onItemCheck(Object item);
    public void onItemUncheck(Object item);
}
