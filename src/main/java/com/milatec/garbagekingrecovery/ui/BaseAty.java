/*
 * Base activity for this app that inherits BaseActivity and colors the status bar from the app's
 * black color resource.
 */
package com.milatec.garbagekingrecovery.ui;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.garbagekingrecovery.R;

/**
 * 描述：
 * <br/> Aty 基类
 */
public abstract class BaseAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }

}
