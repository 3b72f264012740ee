/*
 * Collects a sender's mobile and name plus one beneficiary's name, account number and IFSC,
 * registers them through RestServiceYesBank, and on success opens OTPConfirmationActivity with the
 * returned codes. A radio group picks how the IFSC field is filled: typed by hand, picked from a
 * master IFSC list fetched at start-up, or looked up in steps. The look-up path chooses a bank
 * from a locally parsed list, then a branch fetched over HTTP, then the IFSC for that bank and
 * branch. Both HTTP steps run in the getAllBankBranch task, whose type tag sends the response to
 * setBranch or setIFSC on the UI thread. onClick validates the fields in a fixed order and only
 * then calls registerUser.
 */
package com.zalleRex.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.BankCityState;
import com.zalleRex.money_transfer_yesbank.pojo.BankNames;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.money_transfer_yesbank.pojo.masterifsc.MasterBankIFSCYes;
import com.zalleRex.money_transfer_yesbank.pojo.masterifsc.MasterIfscData;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.JSONParser;
import com.zalleRex.utils.RestCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that builds the whole form in bindViews and then reacts only to list picks, radio changes
 * and the register button.
 */
public class MoneyRegisterYesBank extends AppCompatActivity implements View.OnClickListener {
    /**
     * mEdIfscCode is the one field that every IFSC mode writes into, and it is the only IFSC value
     * registration reads.
     */
    private EditText mEditFirstName, mEditLastName, mEdIfscCode;
    Context mContext;
    /**
     * mSpinnerBank holds the chosen bank name, mAutoCompleteBankBranch the branches of that bank,
     * and mAutoCompleteMasterIFSC the master IFSC entries.
     */
    AutoCompleteTextView mSpinnerBank, mAutoCompleteBankBranch, mAutoCompleteMasterIFSC;
    private LinearLayout mBankLayout;
    private Button mBtnRegister;
    private EditText meditMobileNumber;
    EditText meditBeneName;
    EditText meditBeneMobile, meditBeneAccount;
    PrefUtils prefs;
    String[] transferType = {"IMPS", "NEFT"};
    List<MasterIfscData> MasterBankList = new ArrayList<>();
    /**
     * Replaced by getBankList. Both bank and branch click listeners do nothing while this list is
     * null or empty.
     */
    List<BankNames> bankNamesList = new ArrayList<>();
    RadioGroup mRadioGroupIFSCSelector;
    private ScrollView mTopLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.senderregister_yesbank);
        // bindViews must run after setContentView, because every findViewById inside it needs the
        // inflated layout.
        bindViews();
    }

    private void bindViews() {
        // mContext is set first, because the progress dialog in getmasterBankIFSC and the adapters
        // in getBankList are built from it.
        mContext = MoneyRegisterYesBank.this;
        ArrayAdapter transferAdapter = new ArrayAdapter(mContext, R.layout.simple_spiner_item, transferType);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("Register");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mRadioGroupIFSCSelector = (RadioGroup) findViewById(R.id.radioGroupIFSCSelector);
        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mBankLayout = (LinearLayout) findViewById(R.id.bankLayout);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        mEdIfscCode = (EditText) findViewById(R.id.editIFSC);
        mSpinnerBank = (AutoCompleteTextView) findViewById(R.id.autoCompleteBankName);
        mAutoCompleteBankBranch = (AutoCompleteTextView) findViewById(R.id.autoCompleteBankBranch);
        mAutoCompleteMasterIFSC = (AutoCompleteTextView) findViewById(R.id.autoCompleteMasterIFSC);
        meditMobileNumber = (EditText) findViewById(R.id.editMobileNumber);
        meditBeneName = (EditText) findViewById(R.id.editBeneName);
        meditBeneMobile = (EditText) findViewById(R.id.editBeneMobile);
        // The beneficiary mobile field stays hidden, so onClick passes the sender's mobile number
        // in its place.
        meditBeneMobile.setVisibility(View.GONE);
        meditBeneAccount = (EditText) findViewById(R.id.editBeneAccount);
        mBtnRegister.setOnClickListener(this);
        // Starts the master IFSC fetch at once. Its progress dialog blocks the screen until the
        // callback dismisses it.
        getmasterBankIFSC();
        // Prefills the sender's number from the caller's extra. When the extra is absent,
        // setText(null) leaves the field blank.
        meditMobileNumber.setText(getIntent().getStringExtra(ConstantYesBank.MOBILE));
        getBankList();
        // The bank/branch search block starts hidden, and only the search radio button reveals it.
        mBankLayout.setVisibility(View.GONE);
        // Switches between typing the IFSC, picking a master IFSC and searching by bank/branch
        mRadioGroupIFSCSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 when the group is cleared, so the guard ignores that case as
                // well as a missing button.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (rb != null && checkedId > -1) {
                    boolean isChecked = rb.isChecked();
                    switch (rb.getId()) {
                        case R.id.radioButtonIFSC:
                            if (isChecked) {
                                // Manual mode makes the IFSC field editable again and hides both
                                // pickers. Its text is cleared so a code from the previous mode is
                                // not submitted.
                                mEdIfscCode.setFocusableInTouchMode(true);
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.GONE);
                                mAutoCompleteMasterIFSC.setVisibility(View.GONE);
                            }
                            break;
                        case R.id.radioButtonMasterIFSC:
                            // In master mode the field can't take touch focus, so its value can
                            // only come from a pick in mAutoCompleteMasterIFSC.
                            mEdIfscCode.setFocusableInTouchMode(false);
                            if (isChecked) {
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.GONE);
                                mAutoCompleteMasterIFSC.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.radioSearchIFSC:
                            // Search mode also locks the field. The code then arrives only through
                            // setIFSC after a bank and a branch are chosen.
                            mEdIfscCode.setFocusableInTouchMode(false);
                            if (isChecked) {
                                mEdIfscCode.setText("");
                                mBankLayout.setVisibility(View.VISIBLE);
                                mAutoCompleteMasterIFSC.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fetches the master IFSC list into mAutoCompleteMasterIFSC and wires its pick to mEdIfscCode.
     * Every callback path dismisses the dialog, but only a successful call attaches an adapter.
     */
    private void getmasterBankIFSC() {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        RestServiceYesBank service = new RestServiceYesBank();
        service.getmasterIfscYesBank("", new RestCallback<MasterBankIFSCYes>() {
            @Override
            public void success(MasterBankIFSCYes masterBankIFSCYes) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The status match is case-sensitive against "SUCCESS". Any other status leaves
                // the picker without an adapter, so it offers no suggestions.
                if (masterBankIFSCYes.getStatus().equals("SUCCESS")) {
                    ArrayAdapter<MasterIfscData> adapter = new ArrayAdapter<MasterIfscData>(MoneyRegisterYesBank.this, R.layout.simple_spiner_item, masterBankIFSCYes.getData());
                    adapter.setDropDownViewResource(R.layout.simple_spiner_item);
                    mAutoCompleteMasterIFSC.setAdapter(adapter);
                }
            }

            @Override
            public void invalid() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // The listener is attached right away, whatever the fetch outcome. A pick copies that
        // entry's IFSC code into mEdIfscCode.
        mAutoCompleteMasterIFSC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MasterIfscData bankData = (MasterIfscData) adapterView.getItemAtPosition(i);
                if (bankData != null) {
                    mEdIfscCode.setText(bankData.getIfscCode());
                }
            }
        });
    }

    /**
     * Fills the bank picker from JSONParser.getBankNames and chains the two look-up steps: a bank
     * pick loads its branches, and a branch pick loads the IFSC.
     */
    private void getBankList() {
        bankNamesList = JSONParser.getBankNames(mContext);
        ArrayAdapter<BankNames> adapter = new ArrayAdapter<BankNames>(mContext, R.layout.simple_spiner_item, bankNamesList);
        adapter.setDropDownViewResource(R.layout.simple_spiner_item);
        mSpinnerBank.setAdapter(adapter);
        mSpinnerBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                if (bankNamesList != null && bankNamesList.size() > 0) {
                    // The bank name is percent-encoded into the path. A bank "Bank A" gives
                    // "listbranches/Bank%20A", and the "BANKBRANCH" tag routes the reply to
                    // setBranch. A new task is created on each pick, because an AsyncTask instance
                    // can run only once.
                    new getAllBankBranch("BANKBRANCH").execute("listbranches/" + Uri.encode(adapterView.getItemAtPosition(index).toString()));
                }
            }
        });
        mAutoCompleteBankBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (bankNamesList != null && bankNamesList.size() > 0) {
                    // Builds the path from the bank text and the picked branch's toString. Bank
                    // "Bank A" and branch "Main Road" give "getbank/Bank%20A/Main%20Road", and the
                    // "IFSC" tag routes the reply to setIFSC.
                    String url = "getbank/" + Uri.encode(mSpinnerBank.getText().toString().trim()) + "/" + Uri.encode(adapterView.getItemAtPosition(i).toString());
                    new getAllBankBranch("IFSC").execute(url);
                }
            }
        });
    }

    /**
     * One GET request per instance, with the relative path as the sole argument. The type string
     * decides which parser handles the body on the UI thread.
     */
    private class getAllBankBranch extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        String type;

        public getAllBankBranch(String type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            try {
                // The relative path is appended to the base returned by
                // ApplicationConstant.serverUrl.
                String url = ApplicationConstant.serverUrl("https://api.techm.co.in/api/") + strings[0].replaceAll(" ", "%20");
                URL url1 = new URL(url);
                httpURLConnection = (HttpURLConnection) url1.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Content-length", "0");
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setAllowUserInteraction(false);
                // Both timeouts are 100000 ms, so a stalled server holds the task for up to 100
                // seconds per phase.
                httpURLConnection.setConnectTimeout(100000);
                httpURLConnection.setReadTimeout(100000);

                httpURLConnection.connect();

                int responseCode = httpURLConnection.getResponseCode();

                // Only HTTP 200 yields a body. Any other code, and any exception caught below,
                // falls through to return null.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // Lines are rejoined with "\n". The JSON parsers that read this body
                        // ignore the added whitespace.
                        sb.append(line + "\n");
                    }
                    br.close();

                    return sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // disconnect runs on every path, including after a successful read, because the
                // body is fully buffered before the return.
                if (httpURLConnection != null) httpURLConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null response clears the IFSC for both task types, so a failed branch load also
            // wipes a code from an earlier pick.
            if (response == null) {
                // A failed look-up clears the IFSC, so one of an earlier pick is not registered.
                mEdIfscCode.setText("");
                Toast.makeText(mContext, "IFSC look-up failed, try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any type other than "BANKBRANCH" is treated as an IFSC look-up.
            if (type.equals("BANKBRANCH")) {
                setBranch(response);
            } else {
                setIFSC(response);
            }
        }
    }

    /**
     * Expects an object with "status" and, unless that status is exactly "failed", a "data" object
     * holding "IFSC". A missing key or malformed body throws JSONException, which clears the field
     * and shows a toast.
     */
    private void setIFSC(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("failed")) {
                // On "failed" the hint tells the user no code exists, and the empty text makes
                // onClick stop at the IFSC check.
                mEdIfscCode.setHint("No IFSC Found");
                mEdIfscCode.setText("");
            } else {
                JSONObject data = jsonObject.getJSONObject("data");
                mEdIfscCode.setText(data.getString("IFSC"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mEdIfscCode.setText("");
            Toast.makeText(mContext, "IFSC look-up failed, try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the "data" array into one BankCityState per entry, with the entry as the branch name,
     * and replaces the branch picker's adapter.
     */
    private void setBranch(String response) {
        List<BankCityState> branchList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                BankCityState bcs = new BankCityState();
                bcs.setBranchName(data.getString(i));
                branchList.add(bcs);
            }
            ArrayAdapter<BankCityState> adapter = new ArrayAdapter<BankCityState>(mContext, R.layout.simple_spiner_item, branchList);
            adapter.setDropDownViewResource(R.layout.simple_spiner_item);
            mAutoCompleteBankBranch.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the register button is handled. Each check in the chain clears its field's earlier
     * error before moving to the next.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // Validation stops at the first empty trimmed field, in this order: mobile, first
                // name, last name, beneficiary name, account, IFSC. Only that field gets an error.
                if (TextUtils.isEmpty(meditMobileNumber.getText().toString().trim())) {
                    meditMobileNumber.setError("Enter Number");
                    return;
                } else {
                    meditMobileNumber.setError(null);
                }
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter First Name");
                    return;
                } else {
                    mEditFirstName.setError(null);
                }
                if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                    mEditLastName.setError("Enter Last Name");
                    return;
                } else {
                    mEditLastName.setError(null);
                }
                if (TextUtils.isEmpty(meditBeneName.getText().toString().trim())) {
                    meditBeneName.setError("Enter Beneficiary Name");
                    return;
                } else {
                    meditBeneName.setError(null);
                }
                if (TextUtils.isEmpty(meditBeneAccount.getText().toString().trim())) {
                    meditBeneAccount.setError("Enter Account number");
                    return;
                } else {
                    meditBeneAccount.setError(null);
                }
                // IFSC is checked last. It can be empty after a mode switch or a failed look-up,
                // even when the user touched nothing else.
                if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                    mEdIfscCode.setError("Enter IFSC Code");
                    return;
                } else {
                    mEdIfscCode.setError(null);
                }

                // The sender's mobile is passed twice, once as the sender number and once as the
                // beneficiary mobile, because the beneficiary mobile field is hidden.
                registerUser(meditMobileNumber.getText().toString().trim(), mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim(),
                        meditBeneName.getText().toString().trim(), meditMobileNumber.getText().toString().trim(), meditBeneAccount.getText().toString().trim(), mEdIfscCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Sends the registration with stored login details and opens the OTP screen on success. The
     * dialog is dismissed on all three callback paths.
     */
    private void registerUser(String mobilnumber, String fname, String lname, String bname, String bmobile,
                              String baccount, String ifsc) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(MoneyRegisterYesBank.this);
        progressDialog.show();
        RestServiceYesBank service = new RestServiceYesBank();
        // The service takes its arguments in a different order from this method: credentials,
        // first and last name, sender mobile, beneficiary name, account, beneficiary mobile, IFSC.
        service.registerUserForMoneyTransfer(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), fname, lname, mobilnumber,
                bname, baccount, bmobile, ifsc, new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse yesAddBenResponse) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // This match is case-sensitive against "Success", unlike the "SUCCESS"
                        // checked for the master IFSC list.
                        if (yesAddBenResponse.getStatus().equals("Success")) {
                            Intent intent = new Intent(mContext, OTPConfirmationActivity.class);
                            // The OTP screen receives the sender mobile and the RG code and
                            // beneficiary id from the response data, under these exact extra keys.
                            intent.putExtra("YSEBANUSERNAME", mobilnumber);
                            intent.putExtra("YSEBANRGCODE", yesAddBenResponse.getData().getRGCode());
                            intent.putExtra("YSEBANKBENEID", yesAddBenResponse.getData().getBeneid());
                            startActivity(intent);
                        } else {
                            // Any non-success status is shown in a dialog with the server's status
                            // and remarks, and the form stays open for correction.
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterYesBank.this, yesAddBenResponse.getStatus(), yesAddBenResponse.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        // An invalid result only dismisses the dialog, so the user sees no
                        // message.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String error) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // A transport failure shows the error text from RestCallback as a short
                        // toast.
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
