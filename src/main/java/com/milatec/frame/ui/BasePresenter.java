/*
 * Holds the view given to attachView, leaving it in the protected field for subclasses; until
 * attachView is called, that field is null.
 */
package com.milatec.frame.ui;

public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
