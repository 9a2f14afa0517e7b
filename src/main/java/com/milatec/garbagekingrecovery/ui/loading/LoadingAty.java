/*
 * Splash screen that hides the status bar and action bar, waits two seconds on a countdown timer,
 * then opens the next screen and finishes itself. The timer is created in initialized and started
 * in onCreateActivity, so it relies on initialized running first. onDestroy cancels it so a closed
 * screen does not launch another. The next screen is the guide on first launch, otherwise the main
 * or login screen by login state.
 */
package com.milatec.garbagekingrecovery.ui.loading;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.ui.BaseAty;
import com.milatec.garbagekingrecovery.ui.MainAty;
import com.milatec.garbagekingrecovery.ui.lar.login.LoginAty;

import org.xutils.x;

public class LoadingAty extends BaseAty {

    private Timer timer;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // 去除系统状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActionBar.hide();

        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_loading;
    }

    @Override
    protected void initialized() {
        timer = new Timer();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    private void startNext() {
        Intent intent = new Intent();
        // 首次启动显示引导页
        if (PreferencesUtils.getBoolean(x.app(), "isFirst", true)) {
            intent.setClass(this, GuideAty.class);
        }
        // 根据登录状态动态获取要显示的首页
        else {
            if (LoginStatus.isLogin()) {
                intent.setClass(this, MainAty.class);
            } else {
                intent.setClass(this, LoginAty.class);
            }
        }
        startActivity(intent);
        finish();
    }

    private class Timer extends CountDownTimer {

        public Timer() {
            // Runs 2000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish has
            // an effect.
            super(2000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startNext();
        }
    }

}
