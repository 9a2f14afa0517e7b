/*
 * Holds what the frame needs from every app: an abstract url source, an app config, and the
 * logged-in user. The user is kept in memory and also saved as JSON in preferences under
 * "userInfo", so it survives a restart. onCreate starts xUtils, after which x.app() returns this
 * object to the frame's static helpers.
 */
package com.milatec.frame;

import android.app.Application;

import cn.zero.android.common.util.PreferencesUtils;

import com.google.gson.Gson;
import com.milatec.frame.config.*;

import org.xutils.x;

/**
 * Application base of an app on the frame: it gives the frame the app's urls and config, and
 * keeps the logged-in user across restarts.
 */
public abstract class BaseApplication extends Application {

    private Object userInfo;

    public abstract IUrls getUrls();

    public abstract AppConfig getAppConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }

    public void setUserInfo(Object user) {
        userInfo = user;
        PreferencesUtils.putString(this, "userInfo", new Gson().toJson(user));
    }

    /** 读取用户信息，重启后从存储中恢复 */
    public <T> T getUserInfo(Class<T> cls) {
        // Parsing happens only when memory holds no object of cls, for example right after a
        // restart; the parsed object is then cached and reused.
        if (!cls.isInstance(userInfo)) {
            userInfo = new Gson().fromJson(PreferencesUtils.getString(this, "userInfo"), cls);
        }
        return cls.cast(userInfo);
    }
}
