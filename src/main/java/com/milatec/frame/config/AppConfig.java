/*
 * Holds app-wide display settings; BaseActivity.showToast reads useSnackBar to choose between a
 * Snackbar and a Toast.
 */
package com.milatec.frame.config;

public class AppConfig {

    /** 提示信息用 SnackBar 显示，否则用 Toast */
    private final boolean useSnackBar;

    public AppConfig(boolean useSnackBar) {
        this.useSnackBar = useSnackBar;
    }

    public boolean isUseSnackBar() {
        return useSnackBar;
    }
}
