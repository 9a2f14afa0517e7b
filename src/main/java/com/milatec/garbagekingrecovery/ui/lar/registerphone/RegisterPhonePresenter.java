/*
 * Abstract presenter for the phone step of registration, exposing package-private sendCode and
 * verifyCode for a view of type T.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerphone;

import com.milatec.frame.ui.BasePresenter;

public abstract class RegisterPhonePresenter<T> extends BasePresenter<T> {
    /**
     * 获取验证码
     */
    abstract void sendCode(String phone);

    /**
     * 验证验证码
     */
    abstract void verifyCode(String phone, String code);

}
