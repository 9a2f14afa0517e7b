/*
 * Stores the logged-in flag as the boolean preference "isLogin" through x.app(), defaulting to
 * false, so it persists across restarts and needs xUtils started first.
 */
package com.milatec.frame.config;

import cn.zero.android.common.util.PreferencesUtils;

import org.xutils.x;

public class LoginStatus {

    public static boolean isLogin() {
        return PreferencesUtils.getBoolean(x.app(), "isLogin", false);
    }

    public static void setLogin(boolean login) {
        PreferencesUtils.putBoolean(x.app(), "isLogin", login);
    }
}
