/*
 * Screen for confirming the account's current phone before changing it: it shows the number
 * masked, posts to Verify/getVerify to request a code, and opens ChangePhoneAty once
 * Verify/checkVerify completes. The user is loaded in initialized and then read in
 * onCreateActivity and in both requests, so it must be set first. An AppCountdown is bound to the
 * get-code view on creation, started after a code request completes, and stopped in onDestroy.
 */
package com.milatec.garbagekingrecovery.ui.mine.phone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.AppCountdown;
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.config.User;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 原手机号验证页
 */
public class ValidatePhoneAty extends BaseAty {

    @BindView(R.id.validate_phone)
    TextView tvPhone;
    @BindView(R.id.validate_phone_code)
    EditText etxtCode;
    @BindView(R.id.validate_phone_getcode)
    TextView tvGetcode;

    private User user;
    private AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("更改手机号");

        // 隐藏手机号中间位数
        tvPhone.setText(user.getAccount().replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));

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
        return R.layout.aty_validate_phone;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        user = DataSet.getInstance().getUser();
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick({R.id.validate_phone_getcode, R.id.validate_phone_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.validate_phone_getcode:
                showProgress();
                HttpParams httpParams = new HttpParams();
                httpParams.put("account", user.getAccount());
                // These two values are repeated in the check request below; changing one here
                // without the other sends mismatched parameters between the two calls.
                httpParams.put("unique_code", "modify_account");
                httpParams.put("m_category", "2");
                new ApiTool().postApi("Verify/getVerify", httpParams, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> apiResponse, Call call, Response response) {
                        showToast(apiResponse.getMessage());
                        // The button is greyed and disabled before the countdown starts; nothing
                        // in this class re-enables it.
                        tvGetcode.setTextColor(Color.parseColor("#656565"));
                        tvGetcode.setEnabled(false);
                        appCountdown.start();
                    }
                });
                break;
            // 验证并下一步
            case R.id.validate_phone_next:
                // An empty code is rejected locally, before any progress indicator is shown or
                // request is sent.
                if (TextUtils.isEmpty(Commonly.getViewText(etxtCode))) {
                    showToast("请填写验证码");
                    return;
                }
                showProgress();
                HttpParams httpParams2 = new HttpParams();
                httpParams2.put("account", user.getAccount());
                httpParams2.put("verify", Commonly.getViewText(etxtCode));
                httpParams2.put("unique_code", "modify_account");
                httpParams2.put("m_category", "2");
                new ApiTool().postApi("Verify/checkVerify", httpParams2, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> apiResponse, Call call, Response response) {
                        startActivity(ChangePhoneAty.class, null);
                    }
                });
                break;
        }
    }

}
