/*
 * Sends the two registration verification requests for a phone number: one asks the server to send
 * a code, and the other checks the code the user typed. Both build their form from params(), so
 * the account, the purpose tag and the category match across the pair. Both report back only
 * through the caller's OnRequestFinishListener, from ApiListener.onComplete.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerphone;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.*;

public class RegisterPhoneInteractorImpl implements RegisterPhoneInteractor {

    @Override
    public void sendCode(String phone, final OnRequestFinishListener onRequestFinishListener) {
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params(phone), new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                onRequestFinishListener.onGetCode(data.getMessage());
            }
        });
    }

    @Override
    public void verifyCode(final String phone, String code, final OnRequestFinishListener onRequestFinishListener) {
        HttpParams params = params(phone);
        // The code is added on top of the shared fields, so checkVerify gets the same account and
        // "register" tag as the getVerify call that sent the code.
        params.put("verify", code);
        new ApiTool<MilaTecResponse<Void>>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                // Reports the phone the caller passed in, because the response carries no data
                // (Void).
                onRequestFinishListener.onVerifySuccess(phone);
            }
        });
    }

    private HttpParams params(String phone) {
        HttpParams params = new HttpParams();
        params.put("account", phone);
        params.put("unique_code", "register");
        params.put("m_category", "2");
        return params;
    }
}
