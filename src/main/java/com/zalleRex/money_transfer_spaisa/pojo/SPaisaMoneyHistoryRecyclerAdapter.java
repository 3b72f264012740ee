/*
 * Lists past money transfers as rows showing amount, date, transaction id, status and account
 * number, coloured by status. Rows that failed and were not re-initiated get a Re-Initiate action.
 * That action opens a dialog prefilled with the row's agent transaction id and amount, where the
 * user picks a beneficiary and a transfer type. Submit calls
 * RestServiceSPaisa.reInitiateTransaction with stored login values and shows the result through
 * ApplicationConstant.DisplayMessageDialog. The dialog's widgets live in adapter fields, so they
 * always refer to the most recently opened dialog.
 */
package com.zalleRex.money_transfer_spaisa.pojo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.pojo.history.TransDetail;
import com.zalleRex.money_transfer_spaisa.pojo.login.Beneficiary;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestServiceSPaisa;

import java.util.List;

public class SPaisaMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<SPaisaMoneyHistoryRecyclerAdapter.ViewHolder> {
    /**
     * Choices for the transfer-type spinner; the selected string is sent as is, after trimming.
     */
    String[] transferType = {"IMPS", "NEFT"};
    List<TransDetail> transDetails;
    List<Beneficiary> beneficiary;
    PrefUtils prefs;
    private Context mContext;
    private Activity activity;
    /**
     * Overwritten on each CallReiniateTransaction, so submit handlers read the latest dialog's
     * widgets.
     */
    private EditText mEditAcountNumber, mEditTransId, mEditAmount;
    private Spinner mSpinnerBeneficiaryList, mSpinnerTransferType;
    private Button mBtnSubmit;

    /**
     * mContext serves strings, colours and preferences; activity serves dialogs and the layout
     * inflater.
     */
    public SPaisaMoneyHistoryRecyclerAdapter(Context mContext, List<TransDetail> transDetails, List<Beneficiary> beneficiary, Activity activity) {
        this.mContext = mContext;
        this.transDetails = transDetails;
        this.beneficiary = beneficiary;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history, parent, false);
        return new SPaisaMoneyHistoryRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Prefixes the amount with the R.string.Rs text and a space, e.g. amount "500" shows as
        // that text followed by " 500".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getAmount());
        holder.mTxtDate.setText(transDetails.get(position).getTransDateTime());
        holder.mTxtTime.setText("MrTransId #" + transDetails.get(position).getMrTransId());
        holder.mTxtStatus.setText(transDetails.get(position).getStatus());
        holder.mTxtOrderDetails.setText("Ac No " + transDetails.get(position).getBenefAccNo());
        holder.mTxtRaiseComplain.setText("Re-Initiate");
        // Comparisons are exact and case-sensitive: status "Failed" or reinitiate "false" hides
        // the action. Both branches set visibility because holders are reused for other rows.
        if (transDetails.get(position).getStatus().equals("FAILED") && transDetails.get(position).getReinitiate().equals("FALSE")) {
            holder.mTxtRaiseComplain.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtRaiseComplain.setVisibility(View.GONE);
        }

        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same condition is checked again on tap. The position is the one captured
                // when this row was bound.
                if (transDetails.get(position).getStatus().equals("FAILED") && transDetails.get(position).getReinitiate().equals("FALSE")) {
                    CallReiniateTransaction(transDetails.get(position).getAgentTransId(), transDetails.get(position).getAmount(), beneficiary);
                } else {
                    ApplicationConstant.DisplayMessageDialog(activity, "Error", "Sorry you can't Re-Iniate.Select a valid record..!!");
                }

            }
        });

        // PENDING shows orange, FAILED red, and every other status, including unknown ones, green.
        // Both colours are set in each branch so a reused row never keeps an old colour.
        if (transDetails.get(position).getStatus().equals("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transDetails.get(position).getStatus().equals("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

    }

    /**
     * Builds and shows the re-initiate dialog; the transaction id and amount fields start with the
     * row's values but stay editable.
     */
    private void CallReiniateTransaction(String agentTransId, String amount, final List<Beneficiary> beneficiary) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root because the AlertDialog supplies the parent when setView is
        // applied.
        View view = layoutInflater.inflate(R.layout.money_transfer_re_iniate, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Money Transfer");
        // Not cancelable, so a touch outside does nothing; the back key is handled by the key
        // listener below.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view);

        mSpinnerBeneficiaryList = (Spinner) view.findViewById(R.id.spinnerBeneficiaryList);
        mEditAcountNumber = (EditText) view.findViewById(R.id.editAcountNumber);
        mEditTransId = (EditText) view.findViewById(R.id.editTransId);
        mEditAmount = (EditText) view.findViewById(R.id.editAmount);
        mSpinnerTransferType = (Spinner) view.findViewById(R.id.spinnerTransferType);
        mBtnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        mEditTransId.setText(agentTransId);
        mEditAmount.setText(amount);

        // Created before the submit listener is set so the success callback can dismiss this exact
        // dialog.
        final AlertDialog alert = dialogBuilder.create();

        // The spinner shows each Beneficiary through its toString; spinner positions match list
        // indices.
        ArrayAdapter<Beneficiary> adapter = new ArrayAdapter<Beneficiary>(activity,
                android.R.layout.simple_spinner_item, beneficiary);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBeneficiaryList.setAdapter(adapter);
        mSpinnerBeneficiaryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen beneficiary's account number into the form. Spinner also
                // reports its initial selection, so the field fills when the dialog appears.
                mEditAcountNumber.setText((beneficiary.get(position).getAccountNumber()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, transferType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(arrayAdapter);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each of the three callbacks dismisses this progress dialog if it is still
                // showing.
                final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
                pDialog.show();
                RestServiceSPaisa service = new RestServiceSPaisa();
                // Beneficiary code and IFSC come from the selected spinner position; amount,
                // transfer type and transaction id come from the form, trimmed. Missing
                // preferences fall back to "".
                service.reInitiateTransaction(PrefUtils.getFromPrefs(mContext, "userName", ""),
                        PrefUtils.getFromPrefs(mContext, "password", ""),
                        PrefUtils.getFromPrefs(mContext, "senderMobile", ""),
                        beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getBeneficiaryCode(),
                        beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getIFSC(),
                        mEditAmount.getText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString().trim(),
                        mEditTransId.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                            @Override
                            public void success(RechargeResponse rechargeResponse) {
                                // Only the exact status "Success" closes the re-initiate dialog;
                                // any other status leaves it open with the remarks shown, so the
                                // user can resubmit.
                                if (rechargeResponse.getStatus().equals("Success")) {
                                    ApplicationConstant.DisplayMessageDialog(activity, "Success", rechargeResponse.getRemarks());
                                    alert.dismiss();
                                } else {
                                    ApplicationConstant.DisplayMessageDialog(activity, "Failed", rechargeResponse.getRemarks());
                                }
                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                            }

                            @Override
                            public void invalid() {
                                if (pDialog.isShowing())
                                    pDialog.dismiss();

                            }

                            @Override
                            public void failure(String message) {
                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                                ApplicationConstant.DisplayMessageDialog(activity, "Failed", message);

                            }
                        });
            }
        });

        // Needed because setCancelable(false) stops back from closing the dialog. Returning true
        // consumes the key; other keys pass through.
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
        alert.show();
    }

    @Override
    public int getItemCount() {
        // One row per transaction in the shared list.
        return transDetails.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtOrderDetails;
        private TextView mTxtDate;
        private ImageView mImageOperator;
        private TextView mTxtAmount;
        private TextView mTxtTime;
        private TextView mTxtNumber;
        private TextView mTxtStatus;
        private TextView mTxtOrder;
        private TextView mtxtOPRID;
        private TextView mTxtRaiseComplain;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mImageOperator = (ImageView) itemView.findViewById(R.id.imageOperator);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) itemView.findViewById(R.id.txtTime);
            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtOrder = (TextView) itemView.findViewById(R.id.txtOrder);
            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
