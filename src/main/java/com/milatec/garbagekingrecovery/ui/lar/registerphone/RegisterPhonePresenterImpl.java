/*
 * Checks the phone and code input before handing off to RegisterPhoneInteractorImpl, then turns
 * its callbacks into view actions. A sent code gives a toast and a countdown; a passed
 * verification opens the password step.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerphone;

import android.text.TextUtils;

public class RegisterPhonePresenterImpl extends RegisterPhonePresenter<RegisterPhoneView> implements RegisterPhoneInteractor.OnRequestFinishListener {

    private final RegisterPhoneInteractor interactor = new RegisterPhoneInteractorImpl();

    @Override
    void sendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast("请输入手机号");
        } else {
            view.showProgress();
            // Passes itself as the listener, so onGetCode and onVerifySuccess below receive the
            // results.
            interactor.sendCode(phone, this);
        }
    }

    @Override
    void verifyCode(String phone, String code) {
        // The phone is checked before the code, so with both empty only the phone prompt shows.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            view.showToast("请输入验证码");
        } else {
            view.showProgress();
            interactor.verifyCode(phone, code, this);
        }
    }

    @Override
    public void onGetCode(String data) {
        view.showToast(data);
        view.startCountdown();
    }

    @Override
    public void onVerifySuccess(String phone) {
        view.openRegisterPsd();
    }
}
