/*
 * The app's Application class: it gives the frame its Urls singleton and a config with useSnackBar
 * set to false, so messages show as Toasts.
 */
package com.milatec.garbagekingrecovery;

import com.milatec.frame.BaseApplication;
import com.milatec.frame.config.*;
import com.milatec.garbagekingrecovery.config.Urls;

public class App extends BaseApplication {

    private final AppConfig appConfig = new AppConfig(false);

    @Override
    public IUrls getUrls() {
        return Urls.getInstance();
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }
}
