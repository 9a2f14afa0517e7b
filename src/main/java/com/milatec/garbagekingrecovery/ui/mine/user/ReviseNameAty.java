/*
 * Nickname editor: it prefills the field from the cached User and posts the new name to
 * Center/modifyInfo with field "1". On completion it copies the name into the cached User, saves
 * that through application.setUserInfo, and closes.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.*;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.*;

public class ReviseNameAty extends BaseAty {

    private EditText etxtName;

    /**
     * Filled in initialized() from DataSet. onCreateActivity reads it, so it must be set before
     * then, or getNickname() is called on null.
     */
    private User user;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        etxtName = (EditText) findViewById(R.id.revise_name);
        findViewById(R.id.revise_name_save).setOnClickListener(this);
        setTitle("昵称");
        etxtName.setText(user.getNickname());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_revise_name;
    }

    @Override
    protected void initialized() {
        user = DataSet.getInstance().getUser();
    }

    @Override
    public void onClick(View v) {
        // Final so the completion callback stores exactly the name that was sent, even if the
        // field is edited while the request runs.
        final String nickname = Commonly.getViewText(etxtName);
        if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称");
            return;
        }
        showProgress();
        HttpParams params = new HttpParams();
        params.put("m_id", user.getM_id());
        params.put("m_category", "2");
        // ReviseSexAty posts to the same endpoint with field "3" and its own value.
        params.put("field", "1");
        params.put("value", nickname);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyInfo", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                user.setNickname(nickname);
                application.setUserInfo(user);
                finish();
            }
        });
    }
}
