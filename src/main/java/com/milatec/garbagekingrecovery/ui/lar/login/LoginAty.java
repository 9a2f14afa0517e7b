/*
 * Login screen. It reads the account and password, checks that both are filled, and posts them
 * with a fixed category value to the relative path Login/login. A code-200 reply saves the
 * returned User through the application, sets the persistent login flag, opens MainAty and closes
 * this screen. Any failure is shown as a toast by ApiTool, which also closes the progress dialog.
 */
package com.milatec.garbagekingrecovery.ui.lar.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.User;
import com.milatec.garbagekingrecovery.ui.*;
import com.milatec.garbagekingrecovery.ui.lar.registerphone.RegisterPhoneAty;

import okhttp3.*;

public class LoginAty extends BaseAty {

    private EditText etxtAccount;
    private EditText etxtPsd;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // These views are looked up by hand after BaseActivity.onCreate has called setContentView,
        // not through ButterKnife bindings.
        etxtAccount = (EditText) findViewById(R.id.login_account);
        etxtPsd = (EditText) findViewById(R.id.login_psd);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        setTitle("登录");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                String account = Commonly.getViewText(etxtAccount);
                String password = Commonly.getViewText(etxtPsd);
                // The checks run in order, so an empty account is reported before the password;
                // input made only of whitespace is trimmed and counts as empty.
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else {
                    // ApiTool's reply removes this dialog on both success and failure.
                    showProgress();
                    HttpParams params = new HttpParams();
                    params.put("account", account);
                    params.put("password", password);
                    params.put("m_category", "2");
                    // The anonymous subclass fixes the listener's type, which lets Gson parse the
                    // reply into MilaTecResponse<User>.
                    new ApiTool<MilaTecResponse<User>>().postApi("Login/login", params, new ApiListener<MilaTecResponse<User>>() {
                        @Override
                        public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                            // application is this activity's inherited field; the user is stored
                            // first, so the login flag is set only after the user has been saved.
                            application.setUserInfo(data.getData());
                            LoginStatus.setLogin(true);
                            startActivity(MainAty.class, null);
                            // finish removes the login screen from the back stack, so pressing
                            // back from MainAty does not return here.
                            finish();
                        }
                    });
                }
                break;
            case R.id.login_register:
                startActivity(RegisterPhoneAty.class, null);
                break;
        }
    }
}
