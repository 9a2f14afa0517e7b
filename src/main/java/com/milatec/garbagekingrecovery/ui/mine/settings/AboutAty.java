/*
 * About screen: shows a logo and loads the page from Urls.getInstance().getShareUrl() into a
 * WebView.
 */
package com.milatec.garbagekingrecovery.ui.mine.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.*;
import android.widget.ImageView;

import butterknife.BindView;

import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.Urls;
import com.milatec.garbagekingrecovery.ui.BaseAty;

public class AboutAty extends BaseAty {

    @BindView(R.id.about_logo)
    ImageView imageView;
    @BindView(R.id.about_content)
    WebView webView;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("关于我们");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Urls.getInstance().getShareUrl());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about;
    }
}
