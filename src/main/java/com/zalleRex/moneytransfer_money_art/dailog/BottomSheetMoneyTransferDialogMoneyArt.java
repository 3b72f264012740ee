/*
 * Dialog that prefills a recipient's name, account number and bank name, takes an amount and a
 * TPIN, and hands them to SplitTransferMoneyArt. newInstance packs the recipient and mobile number
 * into the fragment arguments, onCreate unpacks them and onCreateView builds the form from them,
 * so the arguments must be in place before the fragment is created. On the transfer button the
 * amount must be a non-empty int; the wallet balance is then read from preferences, and an Intent
 * carrying the recipient, transfer type, amount text, mobile number and TPIN starts the split
 * screen before the dialog closes.
 */
package com.zalleRex.moneytransfer_money_art.dailog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.activity.SplitTransferMoneyArt;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.login.MoneyArt_RecipientsPOJO;

import java.util.Locale;

public class BottomSheetMoneyTransferDialogMoneyArt extends DialogFragment {

    /**
     * Static, so a single value is shared by all instances of this dialog; each onCreate
     * overwrites it with that instance's argument.
     */
    static  MoneyArt_RecipientsPOJO beneficiaryData;


    private EditText mEditAcHolderName;
    private  EditText mEditAcountNumber;
    private  EditText mEditIFSCCode;
    private EditText mEditAmount;
    private Spinner mSpinnerTransferType;
    private Button mBtnTransfer;
    /**
     * The spinner's only choice, so the click handler always finds IMPS selected.
     */
    String[] transferType = {"IMPS"};
    private EditText tpin;
    Context mContext;
    private EditText editBankName;
    ServiceCall_MoneyArt restService;
    PrefUtils prefs;

    /**
     * Mobile number from the arguments; stays empty when none was passed.
     */
    String ezmobile_no="";
String getEzmobile_no ;
 /**
  * Last parsed amount; set only after a successful int parse.
  */
 int entered_amount=0;
    float wallet_amount=0;
    float wallet_balance_flaot=0;


    /**
     * Arguments go through a Bundle so they are restored when the fragment is re-created; the
     * recipient is stored with putSerializable under the key onCreate reads back.
     */
    public static BottomSheetMoneyTransferDialogMoneyArt newInstance (  MoneyArt_RecipientsPOJO beneficiary ,String mobile )
    {
        BottomSheetMoneyTransferDialogMoneyArt fragment = new BottomSheetMoneyTransferDialogMoneyArt();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", beneficiary);
        args.putString("ezmobile_no",mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // dialog without a title bar
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, so it is done here as soon
        // as the dialog exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the dialog window exists, so the dialog spans the screen width
            // and is as tall as the form.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);

        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null if the fragment was built without newInstance, which makes this
        // line throw.
        beneficiaryData = ( MoneyArt_RecipientsPOJO) getArguments().getSerializable("beneficiaryData");
        ezmobile_no = getArguments().getString("ezmobile_no","");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.money_transfer_moneyart, container, false);

        initView(rootView);

        return rootView;
    }

    /**
     * Fills the form from beneficiaryData, so onCreate must have run first; the bank name goes
     * into the field named for the IFSC code.
     */
    private void initView(View rootview) {
mContext=getActivity();

        mEditAcHolderName = (EditText) rootview.findViewById((R.id.editAcHolderName));
        mEditAcountNumber = (EditText) rootview.findViewById((R.id.editAcountNumber));
        mEditIFSCCode = (EditText) rootview.findViewById((R.id.editIFSCCode));
        mEditAmount = (EditText) rootview.findViewById((R.id.editAmount));
        mSpinnerTransferType = (Spinner) rootview.findViewById((R.id.spinnerTransferType));
        mBtnTransfer = (Button) rootview.findViewById((R.id.btnTransfer));
        // The keyboard offers digits only for the amount field.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        tpin=(EditText)rootview.findViewById(R.id.ediTPIN);
        mEditIFSCCode.setVisibility(View.VISIBLE);
        final ArrayAdapter<String> transferAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, transferType);
        transferAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(transferAdapter);

        mEditAcHolderName.setText(beneficiaryData.getName());
        mEditAcountNumber.setText(beneficiaryData.getAccountNo());
        mEditIFSCCode.setText(beneficiaryData.getBankName());

        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only amount stops here with a field error, and the dialog
                // stays open.
                if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                    mEditAmount.setError("Enter Amount");
                } else {
                    mEditAmount.setError(null);

                    String transferAmount = mEditAmount.getText().toString().trim();
                    // The spinner's label is sent as transferName, and the transfer type below is
                    // derived from it.
                    String transferName = mSpinnerTransferType.getSelectedItem().toString().trim();
                    String transferType = "";
                    if (mSpinnerTransferType.getSelectedItem().toString().trim().equals("IMPS")) {
                        transferType = "IMPS";
                    } else {
                        transferType = "NEFT";
                    }
                    // Non-empty is guaranteed by the check above; values beyond int range are
                    // refused with an error on the field.
                    try {
                        entered_amount = Integer.parseInt(mEditAmount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        mEditAmount.setError("Enter valid Amount");
                        return;
                    }

                    if ((PrefUtils.getFromPrefs(mContext, "Wallet_Main_Balance", "") != null)) {

                        wallet_amount = Float.parseFloat(PrefUtils.getFromPrefs(mContext, "Wallet_Main_Balance", ""));
                    } else {
                        wallet_amount = 0;
                    }


                    // Rounds the balance to two decimals, e.g. 1234.567 becomes 1234.57, with the
                    // point that parseFloat reads whatever the device locale.
                    wallet_balance_flaot = Float.parseFloat(String.format(Locale.US, "%.2f", wallet_amount));

                        // The amount is passed as the trimmed text, not the parsed int, under the
                        // key trasnferAmount; the receiving screen can only read it with that
                        // exact spelling.
                        Intent mIntent = new Intent(mContext, SplitTransferMoneyArt.class);
                        mIntent.putExtra("beneficiaryData", beneficiaryData);
                        mIntent.putExtra("transferType", transferType);
                        mIntent.putExtra("transferName", transferName);
                        mIntent.putExtra("trasnferAmount", transferAmount);
                mIntent.putExtra("mobile_no", ezmobile_no);
                // The TPIN is passed as typed, only trimmed.
                mIntent.putExtra("TPIN", tpin.getText().toString().trim());


                        startActivity(mIntent);


                    // Dismissed only on this path, so a field error above keeps the dialog open
                    // for correction.
                    getDialog().dismiss();


                }
            }
        });
    }



}
