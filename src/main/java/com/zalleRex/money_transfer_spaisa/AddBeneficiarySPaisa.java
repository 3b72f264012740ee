/*
 * Validates the beneficiary form and posts it with the stored credentials and sender mobile; the
 * screen finishes on a "Success" status. The bank-based IFSC lookup is a chain of server calls:
 * getIFC lists banks, and each pick starts the next step through getBankStates, getBankCities and
 * getBankBranches. Each call runs through a Reply, which hides the keypad and shows a progress
 * dialog from its construction until a callback, then hands successful replies to onReply.
 * isUsable and showPickDialog are the shared check and the list dialog for each step of the chain.
 */
package com.zalleRex.money_transfer_spaisa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchData;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankBranchesInState;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankList;
import com.zalleRex.money_transfer_spaisa.pojo.bank_list.BankListData;
import com.zalleRex.pojo.master_ifsc.MasterIfsc;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestServiceSPaisa;

import java.util.List;

/**
 * Adds a beneficiary for the sender whose mobile is in the "senderMobile" pref. The IFSC is typed,
 * picked from the master IFSC list, or found by bank, state, city and branch.
 */
public class AddBeneficiarySPaisa extends AppCompatActivity {

    /**
     * Sent as BeneType; the beneficiary list later returns it as the beneficiary's AccountType.
     */
    private static final String BENEFICIARY_TYPE = "IMPS";

    /**
     * Assigned in bindViews during onCreate; the field initializer of Reply reads it, so no Reply
     * may be built before then.
     */
    Context mContext;

    @BindView(R.id.edBeneficiaryName)
    EditText mEdBeneficiaryName;
    @BindView(R.id.edBeneficiaryNickName)
    EditText mEdBeneficiaryNickName;
    @BindView(R.id.edBenMobile)
    EditText mEdBenMobile;
    @BindView(R.id.edBankAccountNumber)
    EditText mEdBankAccountNumber;
    @BindView(R.id.edConfirmAccountNumber)
    EditText mEdConfirmAccountNumber;
    @BindView(R.id.edIfscCode)
    EditText mEdIfscCode;
    @BindView(R.id.btnAddBeneficary)
    Button mBtnAddBeneficary;
    @BindView(R.id.txtMasterIFSC)
    TextView mTxtMasterIFSC;
    @BindView(R.id.txtGetIFSCBYBank)
    TextView mTxtGetIFSCBYBank;
    @BindView(R.id.ifscSwitch)
    SwitchButton ifscSwitch;
    @BindView(R.id.ifsclayout)
    LinearLayout ifsclayout;

    /**
     * One instance serves every request from this screen.
     */
    RestServiceSPaisa restService = new RestServiceSPaisa();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_beneficiary_spaisa);
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        // The add request carries neither a nickname nor a beneficiary mobile, so these fields
        // are not shown.
        mEdBeneficiaryNickName.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);
        // The two IFSC search links are shown only while the switch is on.
        ifsclayout.setVisibility(ifscSwitch.isChecked() ? View.VISIBLE : View.GONE);
        ifscSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ifsclayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.btnAddBeneficary)
    void beneficary() {
        // Checked in screen order; only the first failing field gets an error.
        if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
            mEdBeneficiaryName.setError("Enter Beneficiary Name");
            return;
        }
        // Each field that passes has its error cleared, so an error left from an earlier tap goes
        // away once that field is fixed.
        mEdBeneficiaryName.setError(null);
        if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
            mEdBankAccountNumber.setError("Enter Account Number");
            return;
        }
        mEdBankAccountNumber.setError(null);
        if (TextUtils.isEmpty(mEdConfirmAccountNumber.getText().toString().trim())) {
            mEdConfirmAccountNumber.setError("Confirm Account Number");
            return;
        }
        // Compared only after the confirm field is known to be non-empty, so an empty confirm gets
        // "Confirm Account Number" and not the mismatch error.
        if (!mEdConfirmAccountNumber.getText().toString().trim().equals(mEdBankAccountNumber.getText().toString().trim())) {
            mEdConfirmAccountNumber.setError("Account Numbers do not match");
            return;
        }
        mEdConfirmAccountNumber.setError(null);
        if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
            mEdIfscCode.setError("Enter IFSC Code");
            return;
        }
        mEdIfscCode.setError(null);
        addBeneficiary(mEdBeneficiaryName.getText().toString().trim(),
                mEdBankAccountNumber.getText().toString().trim(),
                mEdIfscCode.getText().toString().trim());
    }

    /**
     * User name, password and sender mobile come from prefs on every call; a missing pref is sent
     * as an empty string.
     */
    private void addBeneficiary(String name, String accountNo, String ifscCode) {
        // "validated" is not sent by addBeneficarySPaisa.
        restService.addBeneficarySPaisa(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), name,
                PrefUtils.getFromPrefs(mContext, "senderMobile", ""), accountNo, "0", ifscCode,
                BENEFICIARY_TYPE, new Reply<AddBeneficaryResponse>() {
                    @Override
                    void onReply(AddBeneficaryResponse response) {
                        // Only an exact "Success" toasts the remarks and finishes; any other
                        // status keeps the form filled and shows status and remarks.
                        if (response.getStatus().equals("Success")) {
                            Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, response.getStatus(), response.getRemarks());
                        }
                    }
                });
    }

    /**
     * Shows the master IFSC list; the picked entry's IFSC fills the IFSC field.
     */
    @OnClick(R.id.txtMasterIFSC)
    void getmaster() {
        // Credentials are read from prefs at call time, so a password just saved by
        // ChangePasswordActivity is used at once.
        restService.GetMasterIfsc(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), new Reply<MasterIfsc>() {
                    @Override
                    void onReply(final MasterIfsc masterIfsc) {
                        // Matched ignoring case: the other master IFSC service answers "SUCCESS".
                        if (!"Success".equalsIgnoreCase(masterIfsc.getStatus())) {
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, masterIfsc.getStatus(), masterIfsc.getRemarks());
                        } else if (masterIfsc.getData() == null || masterIfsc.getData().isEmpty()) {
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failed", "No IFSC found");
                        } else {
                            // Labels are built in list order, so the dialog's which index maps
                            // straight back into getData(); for example, bank "X" with code "Y"
                            // shows as "X - Y".
                            String[] names = new String[masterIfsc.getData().size()];
                            for (int i = 0; i < names.length; i++) {
                                names[i] = masterIfsc.getData().get(i).getBankName() + " - " + masterIfsc.getData().get(i).getIfscCode();
                            }
                            new AlertDialog.Builder(mContext).setTitle("Select Bank")
                                    .setItems(names, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mEdIfscCode.setText(masterIfsc.getData().get(which).getIfscCode());
                                            mEdIfscCode.setError(null);
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * Finds the IFSC in four picks: bank, then state, city and branch of that bank. The picked
     * branch's IFSC fills the IFSC field.
     */
    @OnClick(R.id.txtGetIFSCBYBank)
    void getIFC() {
        // Only the user name goes with this call; the later steps send no credentials, just the
        // bank id and the chosen state or city.
        restService.getBankNames(PrefUtils.getFromPrefs(mContext, "userName", ""), new Reply<BankList>() {
            @Override
            void onReply(BankList bankList) {
                if (isUsable(bankList.getStatus(), bankList.getRemarks(), bankList.getData(), "No bank found")) {
                    final List<BankListData> banks = bankList.getData();
                    showPickDialog("Select Bank", banks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The bank's id, not its name, is passed on and reused by every later
                            // step.
                            getBankStates(banks.get(which).getId());
                        }
                    });
                }
            }
        });
    }

    /**
     * States arrive as plain strings, so the picked string itself is sent on.
     */
    private void getBankStates(final String bankId) {
        restService.getBanInState(bankId, new Reply<BankBranchesInState>() {
            @Override
            void onReply(BankBranchesInState states) {
                if (isUsable(states.getStatus(), states.getRemarks(), states.getData(), "No state found")) {
                    final List<String> stateNames = states.getData();
                    showPickDialog("Select State", stateNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBankCities(bankId, stateNames.get(which));
                        }
                    });
                }
            }
        });
    }

    /**
     * The state is used only to list cities; getBankBranches receives just the bank id and the
     * city.
     */
    private void getBankCities(final String bankId, String state) {
        restService.getBankCityInState(bankId, state, new Reply<BankCityByStateList>() {
            @Override
            void onReply(BankCityByStateList cities) {
                if (isUsable(cities.getStatus(), cities.getRemarks(), cities.getData(), "No city found")) {
                    final List<String> cityNames = cities.getData();
                    showPickDialog("Select City", cityNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBankBranches(bankId, cityNames.get(which));
                        }
                    });
                }
            }
        });
    }

    /**
     * Last step of the chain: picking a branch makes no further call, only writes its IFSC and
     * clears any IFSC error.
     */
    private void getBankBranches(String bankId, String city) {
        restService.getBankBranchName(bankId, city, new Reply<BankBranchByCityList>() {
            @Override
            void onReply(BankBranchByCityList branches) {
                if (isUsable(branches.getStatus(), branches.getRemarks(), branches.getData(), "No branch found")) {
                    final List<BankBranchData> branchList = branches.getData();
                    showPickDialog("Select Branch", branchList, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mEdIfscCode.setText(branchList.get(which).getIFSC());
                            mEdIfscCode.setError(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * One server call of this screen: a progress dialog shows until the reply comes, every outcome
     * closes it, and a failure is toasted.
     */
    private abstract class Reply<T> implements RestCallback<T> {

        /**
         * A Reply is built as an argument before the restService method runs, so this dialog is
         * already showing when the request is made.
         */
        private final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);

        /**
         * Because the constructor shows the dialog, one of the three callbacks must run for every
         * Reply created, or the non-cancellable dialog stays up.
         */
        Reply() {
            ApplicationConstant.hideKeypad(AddBeneficiarySPaisa.this);
            pDialog.show();
        }

        abstract void onReply(T reply);

        @Override
        public void success(T reply) {
            pDialog.dismiss();
            // Dismissed before onReply, so any dialog that onReply opens appears with no progress
            // dialog behind it.
            onReply(reply);
        }

        @Override
        public void invalid() {
            pDialog.dismiss();
        }

        @Override
        public void failure(String error) {
            pDialog.dismiss();
            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True for a "Success" reply with a non-empty list; otherwise shows why and returns false.
     */
    private boolean isUsable(String status, String remarks, List<?> data, String emptyMessage) {
        // Exact, case-sensitive match, unlike the check in getmaster: a "SUCCESS" status fails
        // here and its status and remarks are shown.
        if (!"Success".equals(status)) {
            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, status, remarks);
            return false;
        }
        // A null list is treated like an empty one, so callers can index the data after a true
        // result without checking for null.
        if (data == null || data.isEmpty()) {
            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failed", emptyMessage);
            return false;
        }
        return true;
    }

    /**
     * A list dialog showing each item's toString().
     */
    private <T> void showPickDialog(String title, List<T> items, DialogInterface.OnClickListener onPick) {
        // The which index passed to onPick is the position in items, and that is how each step
        // maps a pick back to its list.
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(mContext, android.R.layout.simple_list_item_1, items);
        new AlertDialog.Builder(mContext).setTitle(title).setAdapter(adapter, onPick).show();
    }
}
