/*
 * Edits the user's description. The field is prefilled from the cached user, and saving sends
 * non-empty text to the profile-update endpoint. After the response, the text is written back into
 * the cached user and the application's stored user info, and the screen closes. onCreateActivity
 * reads the user that initialized assigns, so initialized must run first.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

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

public class ReviseDetailAty extends BaseAty {


    @BindView(R.id.detail_content)
    EditText editText;

    /**
     * One object is shared by the prefill, the request and the callback. The callback mutates it
     * and passes it to application.setUserInfo.
     */
    private User user;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("简介");
        // Throws if user is still null here, which is why initialized has to run before
        // onCreateActivity.
        editText.setText(user.getDecribe());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_detail;
    }

    @Override
    protected void initialized() {
        user = DataSet.getInstance().getUser();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.detail_save)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_save:
                String detail = Commonly.getViewText(editText);
                // Empty text shows a prompt and sends no request.
                if (TextUtils.isEmpty(detail)) {
                    showToast("请输入简介");
                } else {
                    showProgress();

                    HttpParams params = new HttpParams();
                    params.put("m_id", user.getM_id());
                    params.put("m_category", "2");
                    params.put("field", "4");
                    // The value sent is read from the field again instead of reusing detail.
                    params.put("value", Commonly.getViewText(editText));
                    new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyInfo", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            showToast(data.getMessage());
                            // The local description is re-read from the field when the response
                            // arrives. The updated user is then handed to application.setUserInfo,
                            // so the stored user info carries the new text.
                            user.setDecribe(Commonly.getViewText(editText));
                            application.setUserInfo(user);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);

                        }
                    });
                }
                break;
        }
    }
}
