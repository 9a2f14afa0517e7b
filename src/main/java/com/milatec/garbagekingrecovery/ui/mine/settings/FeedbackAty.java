/*
 * Feedback screen that validates two inputs and submits them. A submit click reads the content and
 * contact fields, requires both to be non-empty, and posts them with the cached user's id to the
 * feedback endpoint. When the request completes, it toasts the server message and closes the
 * screen, with a delay when the app config uses a snack bar. The user is fetched once in
 * initialized and read again at submit time.
 */
package com.milatec.garbagekingrecovery.ui.mine.settings;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.config.User;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackAty extends BaseAty {

    @BindView(R.id.feedback_phone)
    EditText etxtPhone;
    @BindView(R.id.feedback_content)
    EditText etxtContent;

    /**
     * Cached user from DataSet. It is null until initialized runs, and submit dereferences it.
     */
    private User user;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("意见反馈");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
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

    @OnClick(R.id.feedback_submit)
    @Override
    public void onClick(View v) {
        String content = Commonly.getViewText(etxtContent);
        String phone = Commonly.getViewText(etxtPhone);

        // Content is checked before the phone. If both are empty, only the content prompt appears
        // and no request is sent.
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
        } else if (StringUtils.isEmpty(phone)) {
            showToast("请输入联系方式");
        } else {
            showProgress();

            HttpParams params = new HttpParams();
            params.put("m_id", user.getM_id());
            params.put("m_category", "2");
            params.put("content", content);
            params.put("contact", phone);
            // Only onComplete is overridden. The response type has a Void payload, so only its
            // message is used.
            new ApiTool<MilaTecResponse<Void>>().postApi("System/feedback", params, new ApiListener<MilaTecResponse<Void>>() {
                @Override
                public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                    showToast(data.getMessage());
                    // new Handler() binds to the looper of the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);
                }
            });
        }
    }
}
