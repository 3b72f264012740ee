/*
 * Connects the add-beneficiary screen to its layout with ButterKnife. The constructor looks up
 * each required view in the source view and stores it in the matching field of the target. It
 * attaches debounced click listeners to the add button and to the two IFSC text links. The three
 * clickable views are also kept in private fields so that unbind can later detach their listeners.
 * unbind clears every field it set and can run only once per binding, because it empties the
 * target reference that it checks.
 */
package com.zalleRex.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalleRex.R;

/**
 * The type parameter lets a subclass of AddBeneficiarySPaisa reuse this binding with its own
 * target type.
 */
public class AddBeneficiarySPaisa_ViewBinding<T extends AddBeneficiarySPaisa> implements Unbinder {
  protected T target;

  /**
   * Holds the add-beneficiary button so unbind can remove the listener set on it; the next two
   * view fields do the same for the master IFSC and IFSC-by-bank links.
   */
  private View view2131230801;

  private View view2131231283;

  private View view2131231279;

  @UiThread
  public AddBeneficiarySPaisa_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view or has the wrong type, and the
    // quoted text names the field in that error.
    target.mEdBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryName, "field 'mEdBeneficiaryName'", EditText.class);
    target.mEdBeneficiaryNickName = Utils.findRequiredViewAsType(source, R.id.edBeneficiaryNickName, "field 'mEdBeneficiaryNickName'", EditText.class);
    target.mEdBenMobile = Utils.findRequiredViewAsType(source, R.id.edBenMobile, "field 'mEdBenMobile'", EditText.class);
    target.mEdBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edBankAccountNumber, "field 'mEdBankAccountNumber'", EditText.class);
    target.mEdConfirmAccountNumber = Utils.findRequiredViewAsType(source, R.id.edConfirmAccountNumber, "field 'mEdConfirmAccountNumber'", EditText.class);
    target.mEdIfscCode = Utils.findRequiredViewAsType(source, R.id.edIfscCode, "field 'mEdIfscCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary' and method 'beneficary'");
    target.mBtnAddBeneficary = Utils.castView(view, R.id.btnAddBeneficary, "field 'mBtnAddBeneficary'", Button.class);
    view2131230801 = view;
    // The debouncing listener drops further taps that arrive before the previous one has been
    // handled, so a fast double tap does not call beneficary twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beneficary();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMasterIFSC, "field 'mTxtMasterIFSC' and method 'getmaster'");
    target.mTxtMasterIFSC = Utils.castView(view, R.id.txtMasterIFSC, "field 'mTxtMasterIFSC'", TextView.class);
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getmaster();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGetIFSCBYBank, "field 'mTxtGetIFSCBYBank' and method 'getIFC'");
    target.mTxtGetIFSCBYBank = Utils.castView(view, R.id.txtGetIFSCBYBank, "field 'mTxtGetIFSCBYBank'", TextView.class);
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getIFC();
      }
    });
    target.ifscSwitch = Utils.findRequiredViewAsType(source, R.id.ifscSwitch, "field 'ifscSwitch'", SwitchButton.class);
    target.ifsclayout = Utils.findRequiredViewAsType(source, R.id.ifsclayout, "field 'ifsclayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails at once on a second unbind, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdBeneficiaryName = null;
    target.mEdBeneficiaryNickName = null;
    target.mEdBenMobile = null;
    target.mEdBankAccountNumber = null;
    target.mEdConfirmAccountNumber = null;
    target.mEdIfscCode = null;
    target.mBtnAddBeneficary = null;
    target.mTxtMasterIFSC = null;
    target.mTxtGetIFSCBYBank = null;
    target.ifscSwitch = null;
    target.ifsclayout = null;

    // Removing the listeners stops these views from holding the click callbacks, which reference
    // the target.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;

    this.target = null;
  }
}
