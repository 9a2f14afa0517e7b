/*
 * Butter Knife-style view binding for AboutAty: the constructor finds the logo image and the
 * content web view by id and stores them in the activity's fields, and unbind clears those fields
 * again.
 */
package com.milatec.garbagekingrecovery.ui.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.garbagekingrecovery.R;

public class AboutAty_ViewBinding implements Unbinder {
	private AboutAty target;

	@UiThread
	public AboutAty_ViewBinding(AboutAty target) {
		// With no source view given, the window's decor view is searched, so the activity's
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AboutAty_ViewBinding(AboutAty target, View source) {
		this.target = target;

		target.imageView = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'imageView'", ImageView.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.about_content, "field 'webView'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AboutAty target = this.target;
		// A second unbind call throws, because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
		target.webView = null;
	}
}
