/*
 * Second registration screen. It takes the phone number from the intent extra "phone" and checks
 * that the password and its repeat match. It then posts account, password and category to
 * Login/register, shows the server's message on completion and closes itself.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerpsd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.*;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.*;

/**
 * 注册第二步：设置密码，成功后回到登录页
 */
public class RegisterPsdAty extends BaseAty {

    @BindView(R.id.register_psd)
    EditText etxtPsd;
    @BindView(R.id.register_repsd)
    EditText etxtRepsd;

    private String phone;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("设置密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_psd;
    }

    @Override
    protected void initialized() {
        // Relies on the starting activity putting the verified number under "phone"; nothing here
        // checks that it is present.
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick(R.id.register)
    @Override
    public void onClick(View v) {
        String password = Commonly.getViewText(etxtPsd);
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (!password.equals(Commonly.getViewText(etxtRepsd))) {
            showToast("两次输入的密码不一致");
        } else {
            showProgress();
            HttpParams params = new HttpParams();
            params.put("account", phone);
            params.put("password", password);
            // Matches the m_category value that the phone-verification requests send.
            params.put("m_category", "2");
            new ApiTool<MilaTecResponse<Void>>().postApi("Login/register", params, new ApiListener<MilaTecResponse<Void>>() {
                @Override
                public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                    showToast(data.getMessage());
                    finish();
                }
            });
        }
    }
}
