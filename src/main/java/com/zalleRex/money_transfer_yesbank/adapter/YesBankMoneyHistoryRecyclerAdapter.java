/*
 * Shows money-transfer history rows in a RecyclerView and lets a failed transaction start a
 * two-step refund. Binding fills each row from a MoneyReportYesBankData, colours status and amount
 * by state, and shows a refund link only on failed rows. Tapping the link requests a refund with
 * credentials read through PrefUtils; a Success response carries an RG code into an OTP dialog.
 * Confirming the OTP sends the refund confirmation and then calls back the hosting activity
 * through RefundTrsndstion.
 */
package com.zalleRex.money_transfer_yesbank.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.money_transfer_yesbank.pojo.history.MoneyReportYesBankData;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;

import java.util.List;
import java.util.Timer;

public class YesBankMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<YesBankMoneyHistoryRecyclerAdapter.ViewHolder> {

  private Context mContext;
  /**
   * Rows read this list by adapter position, so it must be non-null. Its entries need non-null
   * bank reference and status values, because binding calls methods on them.
   */
  List<MoneyReportYesBankData> transDetails;
  PrefUtils prefs;

  /**
   * Notified after the OTP refund confirmation reports success.
   */
  RefundTrsndstion refundTrsndstion;
  int sec = 0;
  int timerCounter = 61;
  String[] transferType = {"IMPS", "NEFT"};

  /**
   * Supplies the inflater for the OTP dialog and is the target for hiding the keypad and for
   * message dialogs.
   */
  private Activity activity;

  public YesBankMoneyHistoryRecyclerAdapter(Context mContext, List<MoneyReportYesBankData> transDetails, Activity activity) {
    this.mContext = mContext;

    this.transDetails = transDetails;
    this.activity = activity;
    // The activity must implement RefundTrsndstion, or this cast throws ClassCastException when
    // the adapter is built.
    this.refundTrsndstion = (RefundTrsndstion) activity;


  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // The row is inflated against parent without attaching it, so layout params come from the
    // parent and the RecyclerView adds the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history_new_yesbank, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(YesBankMoneyHistoryRecyclerAdapter.ViewHolder holder, int position) {

    // Every field is set on each bind because holders are reused; a field left unset would keep
    // the previous row's text.
    holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getTRANSFERAMOUNT());
    holder.mTxtDate.setText(transDetails.get(position).getTRANSACTIONDATE());
    holder.mTxtBankName.setText(transDetails.get(position).getBENEBANKNAME());
    holder.mTxtStatus.setText(transDetails.get(position).getTRANSACTIONSTATUS());
    holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTXNID());
    holder.mTxtRemarks.setText(transDetails.get(position).getTRANSACTIONSTATUSMESSAGE());
    // An empty reference is shown as is; any other gets a prefix, so 12345 becomes bank ref 12345.
    if (transDetails.get(position).getBANKREFERENCENO().equals("")) {
      holder.mTxtBankRef.setText(transDetails.get(position).getBANKREFERENCENO());
    } else {
      holder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getBANKREFERENCENO());
    }

    holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getTRANSFERAMOUNT());
    holder.mTxtDate.setText(transDetails.get(position).getTRANSACTIONDATE());
    holder.mTxtBankName.setText(transDetails.get(position).getBENEBANKNAME());
    holder.mTxtStatus.setText(transDetails.get(position).getTRANSACTIONSTATUS());

    holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTXNID());
    holder.mTxtRemarks.setText(transDetails.get(position).getTRANSACTIONSTATUSMESSAGE());
    if (transDetails.get(position).getBANKREFERENCENO().equals("")) {
      holder.mTxtBankRef.setText(transDetails.get(position).getBANKREFERENCENO());
    } else {
      holder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getBANKREFERENCENO());
    }

    holder.mTxtIFSC.setText(transDetails.get(position).getBANKIFSCCODE());
    holder.mTXtBeneName.setText(transDetails.get(position).getBENENAME());

    // Status checks ignore case: PENDING is orange, FAILED is red, and any other value, including
    // unknown ones, is green.
    if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("PENDING")) {
      holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
      holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
    } else if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("FAILED")) {

      holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
      holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));

    } else {

      holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
      holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));

    }

    holder.mTxtAcNo.setText("Ac No : " + transDetails.get(position).getBANKACCOUNTNO());

    // Visibility is set both ways so that a holder reused from a failed row does not keep the
    // refund link on another row.
    if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("failed")) {
      holder.mtxtRefundAvailable.setVisibility(View.VISIBLE);
    }else {
      holder.mtxtRefundAvailable.setVisibility(View.GONE);
    }

    String afterSplitFail="";

    // keep only the whole-rupee part of the amount
    if (transDetails.get(position).getTRANSFERAMOUNT()!=null){
      // For example, 150.75 gives 150 and 200 gives 200. A null amount leaves the empty string as
      // the amount.
      afterSplitFail=transDetails.get(position).getTRANSFERAMOUNT().split("\\.")[0];
    }

    // Copied into a final local so the click listener can capture it.
    final String finalAmount = afterSplitFail;
    holder.mtxtRefundAvailable.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The record is looked up by the bound position at tap time. The stored userName is passed
        // both as the login and as the mobile argument.
        RefundTransaction(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "userName", ""),
                transDetails.get(position).getCUSTOMERREFERENCENO(), finalAmount);
      }
    });


  }

  /**
   * Starts a refund. Only an exact, case-sensitive "Success" status opens the OTP dialog with the
   * returned RG code. Any other status or invalid just closes the progress dialog and shows
   * nothing; a failure shows its message.
   */
  private void RefundTransaction(String username, String password, String yesbankmobile
          , String customerreferenceno, String transferamount) {

    // Each of the three callbacks below closes this dialog before doing anything else.
    ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
    progressDialog.show();

    RestServiceYesBank bank = new RestServiceYesBank();
    bank.getRefund(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext, "userName", ""), new RestCallback<YesAddBenResponse>() {
      @Override
      public void success(YesAddBenResponse yesAddBenResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }

        if (yesAddBenResponse.getStatus().equals("Success")) {
          // Passes the response's RG code, together with this method's arguments, to the OTP
          // dialog, which sends them all with the entered OTP.
          refundConfirmTransaction(username, password, yesbankmobile, yesAddBenResponse.getData().getRGCode(), customerreferenceno, transferamount);
        }

      }

      @Override
      public void invalid() {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }

      @Override
      public void failure(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        ApplicationConstant.displayToastMessage(mContext, message);
      }
    });
  }

  /**
   * Implemented by the hosting activity; getRefund is invoked once the OTP confirmation returns
   * success.
   */
  public interface RefundTrsndstion {
    void getRefund();
  }

  /**
   * Builds and shows a non-cancelable OTP dialog. Nothing is sent until verify is pressed with a
   * non-blank OTP.
   */
  private void refundConfirmTransaction(String username, String password, String yesbankmobile, String rgCode, String customerreferenceno, String transferamount) {
    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null);

    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
    dialogBuilder.setTitle("Confirm OTP").setCancelable(false).setView(dialogView);
    Button verifyOtpButton = (Button) dialogView.findViewById(R.id.verifyOtpBtn);
    final EditText mOtpET = (EditText) dialogView.findViewById(R.id.otpET);
    final Button resendOtpButton = (Button) dialogView.findViewById(R.id.resendOtpBtn);
    TextView otpVerificationText = (TextView) dialogView.findViewById(R.id.otpVerificationTV);
    final AlertDialog alert = dialogBuilder.create();

    // Numeric input type brings up a digit keyboard for the OTP field.
    mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
    final Timer timer = new Timer();

    resendOtpButton.setClickable(true);
    resendOtpButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
    resendOtpButton.setEnabled(true);

    verifyOtpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        ApplicationConstant.hideKeypad(activity);
        // Blank or spaces-only input only sets a field error; the same trimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
          mOtpET.setError("Enter OTP");
        } else {

          final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
          pDialog.show();
          RestServiceYesBank restServiceYesBank = new RestServiceYesBank();
          // Sends the trimmed OTP with the RG code, the customer reference and the whole-rupee
          // amount carried over from the refund request.
          restServiceYesBank.getRefundOtpConfirm(username, password, yesbankmobile, mOtpET.getText().toString().trim(), rgCode, customerreferenceno, transferamount, new RestCallback<YesAddBenResponse>() {

            @Override
            public void success(YesAddBenResponse addBenResponse) {
              // On success the server's status and remarks are shown, the host activity is called
              // back and the progress dialog closes. The OTP dialog itself stays open.
              ApplicationConstant.DisplayMessageDialog(activity, addBenResponse.getStatus(), addBenResponse.getRemarks());
              refundTrsndstion.getRefund();
              if (pDialog.isShowing()) {
                pDialog.dismiss();
              }
            }

            @Override
            public void invalid() {
              // An invalid response only closes the progress dialog and shows no message.
              if (pDialog.isShowing()) {
                pDialog.dismiss();
              }
            }

            @Override
            public void failure(String message) {
              // A failure closes the progress dialog and shows the message as a toast.
              if (pDialog.isShowing()) {
                pDialog.dismiss();
              }
              ApplicationConstant.displayToastMessage(mContext, message);
            }
          });
        }


      }
    });

    // Because the dialog is non-cancelable, Back would otherwise be ignored. No other handler here
    // dismisses the dialog, so consuming Back and dismissing is how the user closes it.
    alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          alert.dismiss();
          return true;
        }
        return false;
      }
    });

    // The timer's thread ends when the dialog closes.
    alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        timer.cancel();
      }
    });

    alert.show();


  }

  @Override
  public int getItemCount() {
    // The count follows the list's current size, so the notify methods must be called after the
    // list changes.
    return transDetails.size();
  }

  /**
   * Looks up each row's views once, when the holder is created, so each bind only sets text,
   * colours and visibility.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    private TextView mTxtOrderDetails, mTxtStatus, mTxtDate, mTxtAmount, mTxtAcNo, mTxtIFSC, mTxtBankName, mTxtBankRef, mTxtRemarks, mTXtBeneName,mtxtRefundAvailable;

    public ViewHolder(View itemView) {
      super(itemView);

      mTxtOrderDetails = itemView.findViewById(R.id.txtOrderDetails);
      mTxtStatus = itemView.findViewById(R.id.txtStatus);
      mTxtDate = itemView.findViewById(R.id.txtDate);
      mTxtAmount = itemView.findViewById(R.id.txtAmount);
      mTxtAcNo = itemView.findViewById(R.id.txtAcNo);
      mTxtIFSC = itemView.findViewById(R.id.TxtIFSC);
      mTxtBankName = itemView.findViewById(R.id.TxtBankName);
      mTxtBankRef = itemView.findViewById(R.id.TxtBankRef);
      mTxtRemarks = itemView.findViewById(R.id.txtRemarks);
      mTXtBeneName = itemView.findViewById(R.id.TXtBeneName);
      mtxtRefundAvailable = itemView.findViewById(R.id.txtRefundAvailable);
    }
  }


}
