/*
 * Password change screen. It checks that the old password is present and that a new one is entered
 * and typed the same way twice. It then posts the old and new passwords with the user's m_id to
 * Center/modifyPwd. On completion it shows the server's message and closes; the cached user is not
 * touched.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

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
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.*;

public class RevisePsdAty extends BaseAty {

    @BindView(R.id.revise_psd_old_psd)
    EditText etxtOldpsd;
    @BindView(R.id.revise_psd_newpsd)
    EditText etxtNewpsd;
    @BindView(R.id.revise_psd_renewpsd)
    EditText etxtRenewpsd;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("修改密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_revise_psd;
    }

    @OnClick(R.id.revise_psd_sure)
    @Override
    public void onClick(View v) {
        // Checks run in the order old, new, repeat, and only the first one that fails is shown.
        String oldPassword = Commonly.getViewText(etxtOldpsd);
        String password = Commonly.getViewText(etxtNewpsd);
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
        } else if (!password.equals(Commonly.getViewText(etxtRenewpsd))) {
            showToast("两次输入的新密码不一致");
        } else {
            showProgress();
            HttpParams params = new HttpParams();
            // m_id comes straight from DataSet at click time, not from a field cached when the
            // screen opened.
            params.put("m_id", DataSet.getInstance().getUser().getM_id());
            params.put("m_category", "2");
            params.put("old_password", oldPassword);
            params.put("password", password);
            new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyPwd", params, new ApiListener<MilaTecResponse<Void>>() {
                @Override
                public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                    showToast(data.getMessage());
                    finish();
                }
            });
        }
    }
}
