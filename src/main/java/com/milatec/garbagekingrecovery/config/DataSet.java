/*
 * Singleton shortcut to data held by the application. getUser returns the stored User through
 * BaseApplication.getUserInfo, which reads it back from preferences after a restart; getAppConfig
 * passes on the app's config.
 */
package com.milatec.garbagekingrecovery.config;

import com.milatec.frame.BaseApplication;
import com.milatec.frame.config.AppConfig;

import org.xutils.x;

public class DataSet {

    private static final DataSet instance = new DataSet();

    public static DataSet getInstance() {
        return instance;
    }

    /** 登录时由 application.setUserInfo 保存的用户 */
    public User getUser() {
        return ((BaseApplication) x.app()).getUserInfo(User.class);
    }

    public AppConfig getAppConfig() {
        return ((BaseApplication) x.app()).getAppConfig();
    }
}
