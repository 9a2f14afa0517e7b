/*
 * Singleton that supplies the server endpoints, taking the base address from a system property on
 * every call so each request picks up the current value. The other endpoints are built by
 * appending a path to that base.
 */
package com.milatec.garbagekingrecovery.config;

import com.milatec.frame.config.IUrls;

public class Urls implements IUrls {
    /**
     * volatile makes sure a thread that passes the first null check never sees a partly built
     * instance under double-checked locking.
     */
    private static volatile Urls instance;

    private Urls() {}

    public static Urls getInstance() {
        if (instance == null) {
            synchronized (Urls.class) {
                if (instance == null) {
                    instance = new Urls();
                }
            }
        }
        return instance;
    }

    /** 服务器地址：系统属性 garbagekingrecovery.baseUrl，未设置时为正式地址 */
    @Override
    public String getBaseUrl() {
        return System.getProperty("garbagekingrecovery.baseUrl", "http://backend.example/");
    }

    @Override
    public String getUpdateUrl() {
        // Plain concatenation, so a base address without a trailing slash would run into the path.
        return getBaseUrl() + "System/checkVersion";
    }

    /** 系统通过接口，获取APP版本号 */
    public String getShareUrl() {
        return getBaseUrl() + "ApiBase/appVersion";
    }

}
