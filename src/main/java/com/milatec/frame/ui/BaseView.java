/*
 * Declares what a view must offer: showing a short message, and showing or removing a progress
 * indicator.
 */
package com.milatec.frame.ui;

public interface BaseView {

    void showToast(String message);

    void showProgress();

    void removeProgress();
}
