/*
 * Checks the server for a newer build. It reads this app's versionCode and posts it to the update
 * url through ApiTool. When the reply carries a higher version_code, it shows a dialog on the
 * current screen whose button opens the download url. Otherwise it can optionally confirm that the
 * app is up to date.
 */
package com.milatec.frame.update;

import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.BaseApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.*;

import org.xutils.x;

/**
 * 版本更新：有比本机 versionCode 新的版本时弹框，按钮打开下载地址
 */
public class UpdateManager {

    /**
     * Gson fills this from the reply's data object, so the field names must match the server's
     * JSON keys.
     */
    static class Version {
        int version_code;
        String version_name;
        String url;
        String content;
    }

    /**
     * @param showToast 已是最新版本时是否提示
     */
    public static void checkUpdate(final boolean showToast) {
        BaseApplication app = (BaseApplication) x.app();
        final int versionCode;
        try {
            // Looking up the app's own package is not expected to fail; if it does, the check
            // stops with an unchecked exception.
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        HttpParams params = new HttpParams();
        params.put("version_code", String.valueOf(versionCode));
        new ApiTool<MilaTecResponse<Version>>().postApi(app.getUrls().getUpdateUrl(), params, new ApiListener<MilaTecResponse<Version>>() {
            @Override
            public void onComplete(MilaTecResponse<Version> data, Call call, Response response) {
                // This runs on the main thread, and only after ApiTool has seen code 200 and found
                // an open screen, so activity is not null here. data may still lack a version.
                final Version version = data.getData();
                final BaseActivity<?, ?> activity = AppManager.getInstance().currentActivity();
                // With 5 installed, a server version of 6 shows the dialog. A server version of 5,
                // or missing data, falls to the toast branch, which shows a message only when
                // showToast is true.
                if (version != null && version.version_code > versionCode) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + version.version_name)
                            .setMessage(version.content)
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_VIEW hands the url to whichever app on the device
                                    // handles that link.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else if (showToast) {
                    activity.showToast("已是最新版本");
                }
            }
        });
    }
}
