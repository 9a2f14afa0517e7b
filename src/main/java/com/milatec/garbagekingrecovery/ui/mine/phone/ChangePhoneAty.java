/*
 * Lets a logged-in user move the account to a new phone number. The get-code button posts the new
 * number to Verify/getVerify tagged "modify_account" and, once the server answers, starts a
 * countdown on that button. The next button sends the number, the code and the user's m_id to
 * Center/modifyAccount. On success the cached User gets the new account and is saved through
 * application.setUserInfo before both pages close.
 */
package com.milatec.garbagekingrecovery.ui.mine.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.*;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.*;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.*;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.*;

/**
 * 新手机号验证页，成功后关闭本页与原手机号验证页
 */
public class ChangePhoneAty extends BaseAty {

    private EditText etxtPhone;
    private EditText etxtCode;
    private TextView tvGetcode;

    private User user;
    private AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        etxtPhone = (EditText) findViewById(R.id.change_phone);
        etxtCode = (EditText) findViewById(R.id.change_phone_code);
        tvGetcode = (TextView) findViewById(R.id.change_phone_getcode);
        tvGetcode.setOnClickListener(this);
        findViewById(R.id.change_phone_next).setOnClickListener(this);
        setTitle("更改手机号");
        // Created here and handed tvGetcode, but started only after a code request completes.
        // onDestroy stops it so it does not outlive the activity.
        appCountdown = new AppCountdown();
        appCountdown.play(tvGetcode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appCountdown.stop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_phone;
    }

    @Override
    protected void initialized() {
        // Set in initialized() and used by the next-button request for m_id and for the account
        // update.
        user = DataSet.getInstance().getUser();
    }

    @Override
    public void onClick(View view) {
        // Read before branching on the clicked view, so both buttons need a new phone number
        // first.
        final String phone = Commonly.getViewText(etxtPhone);
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return;
        }
        // These fields are shared by both requests; each branch then adds its own.
        HttpParams params = new HttpParams();
        params.put("account", phone);
        params.put("m_category", "2");
        switch (view.getId()) {
            case R.id.change_phone_getcode:
                showProgress();
                params.put("unique_code", "modify_account");
                new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        showToast(data.getMessage());
                        appCountdown.start();
                    }
                });
                break;
            case R.id.change_phone_next:
                if (TextUtils.isEmpty(Commonly.getViewText(etxtCode))) {
                    showToast("请填写验证码");
                    return;
                }
                showProgress();
                // m_id says whose account changes. The code is read again from the field at this
                // moment rather than taken from any earlier step.
                params.put("m_id", user.getM_id());
                params.put("verify", Commonly.getViewText(etxtCode));
                new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyAccount", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                        showToast(data.getMessage());
                        // The local copy changes only inside the completion callback, after which
                        // it is saved. The cached account therefore follows a completed request.
                        user.setAccount(phone);
                        application.setUserInfo(user);
                        AppManager.getInstance().killActivity(ValidatePhoneAty.class);
                        finish();
                    }
                });
                break;
        }
    }
}
