/*
 * Puts the beneficiary list screen's list view, progress bar and empty-state text into fields of a
 * ViewBeneficaryListActivitySPaisa target, and nulls them on unbind. A missing or wrongly typed
 * view makes construction throw. unbind works once; later calls throw IllegalStateException.
 */
package com.zalleRex.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class ViewBeneficaryListActivitySPaisa_ViewBinding<T extends ViewBeneficaryListActivitySPaisa> implements Unbinder {
  protected T target;

  @UiThread
  public ViewBeneficaryListActivitySPaisa_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mProgressabr = Utils.findRequiredViewAsType(source, R.id.progressabr, "field 'mProgressabr'", ProgressBar.class);
    target.mTxtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'mTxtEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mProgressabr = null;
    target.mTxtEmptyView = null;

    this.target = null;
  }
}
