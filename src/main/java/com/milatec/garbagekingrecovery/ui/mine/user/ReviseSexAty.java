/*
 * Sex selection screen. Both option views share onClick, which derives the value from the clicked
 * id and posts it to Center/modifyInfo with field "3". On completion it stores the value in the
 * cached User, saves that and closes.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.*;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.*;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import okhttp3.*;

/**
 * 修改性别：选中即保存，"1" 女，"0" 男
 */
public class ReviseSexAty extends BaseAty {

    private User user;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.revise_sex_man).setOnClickListener(this);
        findViewById(R.id.revise_sex_woman).setOnClickListener(this);
        setTitle("性别");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_revise_sex;
    }

    @Override
    protected void initialized() {
        // Taken in initialized(); onClick uses it for m_id and for the local update.
        user = DataSet.getInstance().getUser();
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the woman option maps to "0"; only the two option views carry this
        // listener.
        final String sex = v.getId() == R.id.revise_sex_woman ? "1" : "0";
        showProgress();
        HttpParams params = new HttpParams();
        params.put("m_id", user.getM_id());
        params.put("m_category", "2");
        params.put("field", "3");
        params.put("value", sex);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/modifyInfo", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                // Set only in the completion callback, so the cached value changes once the
                // request completes.
                user.setSex(sex);
                application.setUserInfo(user);
                finish();
            }
        });
    }
}
