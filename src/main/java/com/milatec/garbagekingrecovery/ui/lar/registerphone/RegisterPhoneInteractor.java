/*
 * Declares the two network steps of phone registration, requesting a code and checking it, each
 * reporting its result through the supplied listener's callbacks.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerphone;

public interface RegisterPhoneInteractor {

    interface OnRequestFinishListener {

        void onGetCode(String data);

        void onVerifySuccess(String phone);

    }

    /**
     * 获取验证码
     */
    void sendCode(String phone, OnRequestFinishListener onRequestFinishListener);

    /**
     * 验证验证码
     */
    void verifyCode(String phone, String code, OnRequestFinishListener onRequestFinishListener);


}
