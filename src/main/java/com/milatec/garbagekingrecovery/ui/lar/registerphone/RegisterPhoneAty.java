/*
 * First step of registration: the user enters a phone number and a code. Taps on get-code and next
 * go to the presenter. The screen supplies the view actions: starting the button countdown, and
 * opening the password step with the phone number. BaseActivity attaches the presenter from
 * getPresenter before onCreateActivity runs.
 */
package com.milatec.garbagekingrecovery.ui.lar.registerphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.*;

import com.milatec.frame.tool.Commonly;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.AppCountdown;
import com.milatec.garbagekingrecovery.ui.BaseAty;
import com.milatec.garbagekingrecovery.ui.lar.registerpsd.RegisterPsdAty;

public class RegisterPhoneAty extends BaseAty<RegisterPhoneView, RegisterPhonePresenter<RegisterPhoneView>> implements RegisterPhoneView {

    private EditText etxtPhone;
    private EditText etxtCode;
    private TextView tvGetcode;

    private AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        etxtPhone = (EditText) findViewById(R.id.register_phone);
        etxtCode = (EditText) findViewById(R.id.register_code);
        tvGetcode = (TextView) findViewById(R.id.register_getcode);
        tvGetcode.setOnClickListener(this);
        findViewById(R.id.register_next).setOnClickListener(this);
        setTitle("注册");
        // play must run before any start, since start uses the button that play remembered.
        appCountdown = new AppCountdown();
        appCountdown.play(tvGetcode);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps it from updating the button after the screen is gone.
        super.onDestroy();
        appCountdown.stop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_phone;
    }

    @Override
    protected RegisterPhonePresenter<RegisterPhoneView> getPresenter() {
        // Each screen instance gets a new presenter, which BaseActivity attaches to this screen as
        // its view.
        return new RegisterPhonePresenterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_getcode:
                // presenter is set by the time this runs, because getPresenter here never returns
                // null.
                presenter.sendCode(Commonly.getViewText(etxtPhone));
                break;
            case R.id.register_next:
                presenter.verifyCode(Commonly.getViewText(etxtPhone), Commonly.getViewText(etxtCode));
                break;
        }
    }

    @Override
    public void startCountdown() {
        appCountdown.start();
    }

    @Override
    public void openRegisterPsd() {
        Bundle bundle = new Bundle();
        // The phone number is read again at this point, so the password step receives whatever the
        // field holds now, under the key "phone".
        bundle.putString("phone", Commonly.getViewText(etxtPhone));
        startActivity(RegisterPsdAty.class, bundle);
        // Closing this screen means pressing back from the password step skips the phone step.
        finish();
    }
}
