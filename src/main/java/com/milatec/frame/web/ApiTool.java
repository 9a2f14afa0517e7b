/*
 * Sends every API call as an asynchronous POST through one shared OkHttpClient and brings every
 * outcome back to the main thread through one Handler. The listener's type tells Gson how to read
 * the body. reply then closes the current screen's progress dialog and either hands a code-200
 * response to the listener or shows the failure message on that screen. The class type T only
 * limits which listeners fit; no state is kept per instance.
 */
package com.milatec.frame.web;

import android.os.*;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.BaseApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.io.*;
import java.util.Map;

import okhttp3.*;

import org.xutils.x;

/**
 * POST 表单（有文件时 multipart）到 baseUrl + url，在主线程去掉当前界面的进度；
 * code 为 200 时回调 onComplete，否则（或请求失败）在当前界面提示。
 */
public class ApiTool<T> {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public void postApi(String url, HttpParams params, final ApiListener<? extends T> listener) {
        // Any url starting with http, including https, is used as given. Otherwise a path such as
        // "Login/login" is appended to the base url with no separator added.
        if (!url.startsWith("http")) {
            url = ((BaseApplication) x.app()).getUrls().getBaseUrl() + url;
        }
        Request request = new Request.Builder().url(url).post(buildBody(params)).build();
        // OkHttp runs these callbacks on its own thread, which is why reply posts its work to the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response arrived at all; passing null data forces the toast branch.
                reply(null, "网络连接失败", call, null, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any exception here becomes the parse-failure message: reading the body, bad
                    // JSON, or a parsed type that is not a MilaTecResponse.
                    MilaTecResponse<?> data = new Gson().fromJson(response.body().string(), listener.getType());
                    // The server's own message is passed along and shown only when code is not
                    // 200.
                    reply(data, data.getMessage(), call, response, listener);
                } catch (Exception e) {
                    reply(null, "数据解析失败", call, response, listener);
                }
            }
        });
    }

    /**
     * Whenever a screen is open, the progress dialog is removed before the listener or the toast
     * runs, so callers that called showProgress rely on this to close it.
     */
    private static void reply(final MilaTecResponse<?> data, final String message, final Call call, final Response response, final ApiListener<?> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity<?, ?> activity = AppManager.getInstance().currentActivity();
                if (activity == null) {
                    return; // 界面都已关闭
                }
                activity.removeProgress();
                // Only code 200 counts as success; a body without a code field leaves code at 0,
                // so its message is shown instead.
                if (data != null && data.getCode() == 200) {
                    listener.complete(data, call, response);
                } else {
                    activity.showToast(message);
                }
            }
        });
    }

    private static RequestBody buildBody(HttpParams params) {
        // Without files, a url-encoded form is enough; if there is any file, the whole body
        // becomes multipart.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
            File file = entry.getValue();
            // Files are sent as generic binary data under their own file names.
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return builder.build();
    }
}
