/*
 * First-launch guide. It hides the action bar and shows three pages in a ConvenientBanner. Its
 * single button records that the guide has been seen and moves on to login.
 */
package com.milatec.garbagekingrecovery.ui.loading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.*;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;

import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.ui.BaseAty;
import com.milatec.garbagekingrecovery.ui.lar.login.LoginAty;

import org.xutils.x;

public class GuideAty extends BaseAty {

    @BindView(R.id.guide)
    ConvenientBanner convenientBanner;
    @BindView(R.id.guide_experience)
    TextView textView;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        convenientBanner.setPages(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_guide;
    }

    @OnClick(R.id.guide_experience)
    @Override
    public void onClick(View v) {
        // Writes isFirst = false before navigating. finish() then takes the guide off the back
        // stack, so pressing back does not return to it.
        PreferencesUtils.putBoolean(x.app(), "isFirst", false);
        startActivity(LoginAty.class, null);
        finish();
    }
}
