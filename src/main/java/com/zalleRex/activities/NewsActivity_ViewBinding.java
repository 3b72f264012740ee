/*
 * Extends MainActivity's binding by also assigning the webview view to NewsActivity.webView, and
 * clears that field again on unbind.
 */
package com.zalleRex.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.zalleRex.MainActivity_ViewBinding;
import com.zalleRex.R;

public class NewsActivity_ViewBinding<T extends NewsActivity> extends MainActivity_ViewBinding<T> {
  @UiThread
  public NewsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so the local still refers to the activity when webView
    // is cleared afterwards.
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
