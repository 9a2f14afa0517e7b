/*
 * Turns a get-code button into a 60-second countdown. play remembers the button and its original
 * text and colours, start disables the button and rewrites its text every second, and onFinish
 * restores it. play must be called before start.
 */
package com.milatec.garbagekingrecovery.config;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时，结束后按钮恢复原来的文字、颜色并可再点
 */
public class AppCountdown {

    private TextView textView;
    private CharSequence text;
    private ColorStateList textColors;
    private CountDownTimer timer;

    public void play(TextView textView) {
        this.textView = textView;
        text = textView.getText();
        textColors = textView.getTextColors();
    }

    public void start() {
        // Any running timer is cancelled first, so repeated taps restart the count from 60 instead
        // of running two timers.
        stop();
        textView.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is rounded up: 59001 ms shows 60, and 1 ms shows 1.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setTextColor(textColors);
                textView.setEnabled(true);
            }
        }.start();
    }

    /**
     * Cancelling skips onFinish, so the button keeps its countdown text and stays disabled.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
