/*
 * Settings screen whose single click handler routes five actions: update check, cache clearing,
 * opening the feedback or about screen, and logout. Cache clearing deletes files on a background
 * thread. It then reports back through a Handler bound to this activity, whose handleMessage hides
 * the progress indicator and toasts completion. Logout clears the login flag, opens the login
 * screen, kills the main screen and then finishes this one.
 */
package com.milatec.garbagekingrecovery.ui.mine.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zero.android.common.util.FileManager;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.ui.BaseAty;
import com.milatec.garbagekingrecovery.ui.MainAty;
import com.milatec.garbagekingrecovery.ui.lar.login.LoginAty;

import java.io.File;

public class SettingsAty extends BaseAty implements Handler.Callback {

    @BindView(R.id.settings_version)
    TextView tvVersion;

    /**
     * Created with this activity as its callback on the thread that constructs the activity, so a
     * message sent from the worker thread is handled there rather than on the worker.
     */
    private Handler handler = new Handler(this);

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("设置");
        try {
            // Shows the installed versionName. If the package lookup fails, only a stack trace is
            // printed and the text view keeps its layout value.
            tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_settings;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.settings_update, R.id.settings_clear, R.id.settings_feedback, R.id.settings_about, R.id.settings_exit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_update:
                UpdateManager.checkUpdate(true);
                break;
            case R.id.settings_clear:
                showProgress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileManager.clearCacheFiles();
                        // Only the direct entries of the compress directory are deleted. listFiles
                        // returns null when the path is missing or is not a directory, hence the
                        // guard, and a failed delete is ignored.
                        File[] files = new File(FileManager.getCompressFilePath()).listFiles();
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                files[i].delete();
                            }
                        }
                        // Sent only after all deletions finish. handleMessage does not read the
                        // message's what value.
                        handler.sendEmptyMessage(0);
                    }
                }).start();
                break;
            case R.id.settings_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.settings_about:
                startActivity(AboutAty.class, null);
                break;
            case R.id.settings_exit:
                LoginStatus.setLogin(false);
                startActivity(LoginAty.class, null);
                // The main screen is killed here because finishing this activity alone would leave
                // it in the back stack behind the login screen.
                AppManager.getInstance().killActivity(MainAty.class);
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        removeProgress();
        showToast("清理完毕");
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }
}
