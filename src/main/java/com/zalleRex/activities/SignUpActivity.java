/*
 * Registration screen that checks the sign-up fields one by one and posts them to
 * RestService.signUpUser, with "Member" as a fixed argument. onCreate lets ButterKnife bind the
 * annotated views, then bindViews finds the spinners and the OTP field, fills in the mobile number
 * from the intent and the referral name from prefs, and loads the state list. Choosing a state
 * fills the city spinner. While the screen is resumed, a local "otp" broadcast writes into the OTP
 * field. Both the sign-up button and Enter in the OTP field run the same validation chain.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.StateList.City;
import com.zalleRex.pojo.StateList.StateAndCities;
import com.zalleRex.pojo.StateList.States;
import com.zalleRex.pojo.login.LoginCheck;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.List;

/**
 * One listener serves both spinners. onItemSelected tells them apart by view id.
 */
public class SignUpActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.edittextFirstName)
    EditText mEdittextFirstName;
    @BindView(R.id.edittextLastName)
    EditText mEdittextLastName;
    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.edittextEmai)
    EditText mEdittextEmai;
    @BindView(R.id.edittextMobile)
    EditText mEdittextMobile;
    @BindView(R.id.edittextPassword)
    EditText mEdittextPassword;
    @BindView(R.id.edittextConfirmPassword)
    EditText mEdittextConfirmPassword;
    @BindView(R.id.checkBoxLicence)
    CheckBox mCheckBoxLicence;
    @BindView(R.id.txtAlreadyAccount)
    TextView mTxtAlreadyAccount;
    @BindView(R.id.buttonSignUp)
    Button mButtonSignUp;
    /**
     * Referral user name, sent with the sign-up. When it is prefilled from prefs, touch can no
     * longer focus it for editing.
     */
    @BindView(R.id.txtReferal)
    TextView mTxtReferal;

    PrefUtils prefs;

    private Context mContext;
    private RestService restService = new RestService();

    /**
     * These names are used to preselect matching spinner items. While they are null, the index
     * lookups match nothing and pick position 0.
     */
    private String stateName;
    private String cityName;
    Spinner stateSpinner;
    Spinner citySpinner;

    /**
     * Found by hand in bindViews rather than by ButterKnife, so it is null until bindViews runs.
     */
    EditText mEdittextOTP; // filled by OTPRecieved()


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_signup);
        // ButterKnife.bind must come before bindViews, because bindViews uses mEdittextMobile and
        // mTxtReferal, which only the binding sets.
        addmob();
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        stateSpinner = (Spinner) findViewById(R.id.Statespinner);
        citySpinner = (Spinner) findViewById(R.id.Cityspinner);
        stateSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);

        stateSpinner.setSelection(0, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Sign Up");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        mEdittextOTP = (EditText) findViewById(R.id.edittextOTP);

        // mContext must be set before the prefs lookups and adapters below, which all use it.
        mContext = this;
        // The mobile number comes from the "mobileNumber" intent extra.
        mEdittextMobile.setText(getIntent().getStringExtra("mobileNumber"));

        mEdittextOTP.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    signUpUserValidate();
                    // Returning true consumes the Enter key-down so the field does not handle it
                    // further. Other keys return false and type normally.
                    return true;
                }
                return false;
            }
        });

        // The referral field is filled and locked only when the "referalUserName" pref is
        // non-empty.
        if(prefs.getFromPrefs(mContext,"referalUserName","")!=null ){
            if(!TextUtils.isEmpty(prefs.getFromPrefs(mContext,"referalUserName",""))) {
               mTxtReferal.setText(prefs.getFromPrefs(mContext, "referalUserName", ""));
                mTxtReferal.setFocusableInTouchMode(false);
            }
        }
        // The state list is requested last, once the spinners already have their listeners.
        getStateList();
    }

    //Signup User Validation
    private void signUpUserValidate() {
        // This nested chain stops at the first failing field and sets an error on it, clearing the
        // errors of the fields that passed. The order is first name, last name, user name, mobile,
        // password, length, match, OTP, then licence. Email is never checked.
        if (TextUtils.isEmpty(mEdittextFirstName.getText().toString().trim())) {
            mEdittextFirstName.setError("Enter Name");
        } else {
            mEdittextFirstName.setError(null);
            if (TextUtils.isEmpty(mEdittextLastName.getText().toString().trim())) {
                mEdittextLastName.setError("Enter Name");
            } else {
                mEdittextLastName.setError(null);
                if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
                    mEdittextUserName.setError("Enter Name");
                } else {
                    mEdittextUserName.setError(null);
                    if (TextUtils.isEmpty(mEdittextMobile.getText().toString().trim())) {
                        mEdittextMobile.setError("Enter Number");
                    }else{
                        mEdittextMobile.setError(null);
                        if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
                            mEdittextPassword.setError("Enter Password");
                        }else{
                            mEdittextPassword.setError(null);
                            // The trimmed length must be above 4: "1234" fails and "12345" passes.
                            // Any characters count, not only digits.
                            if(mEdittextPassword.getText().toString().trim().length()>4){
                                // Both values are trimmed before comparing, so "abc12 " matches
                                // "abc12".
                                if (mEdittextPassword.getText().toString().trim().equals(mEdittextConfirmPassword.getText().toString().trim())) {
                                    if (TextUtils.isEmpty(mEdittextOTP.getText().toString().trim())) {
                                        mEdittextOTP.setError("Enter OTP");
                                    }else {
                                        mEdittextOTP.setError(null);
                                        if (mCheckBoxLicence.isChecked()) {
                                            // The argument order matches signupUser: first, last,
                                            // email, user name, password, mobile, referral, OTP.
                                            signupUser(mEdittextFirstName.getText().toString().trim(),
                                                    mEdittextLastName.getText().toString().trim(),
                                                    mEdittextEmai.getText().toString().trim(),
                                                    mEdittextUserName.getText().toString().trim(),
                                                    mEdittextPassword.getText().toString().trim(),
                                                    mEdittextMobile.getText().toString().trim(),mTxtReferal.getText().toString().trim(),mEdittextOTP.getText().toString().trim());
                                        } else {
                                            Toast.makeText(mContext, "Please checked licence aggrement", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                } else {
                                    mEdittextConfirmPassword.setError("Password not match");
                                }
                            } else{
                                mEdittextPassword.setError("Password should be more than 4 digit");
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.txtAlreadyAccount)
    void alreadyAccount() {
        // Opens the login screen without finishing this one, so Back returns here.
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @OnClick(R.id.buttonSignUp)
    void btnsign() {
        signUpUserValidate();
    }

    //GetState and City List Name
    private void getStateList() {
        // The list arrives asynchronously. Every callback path closes this dialog.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        restService.getStateList(1, new RestCallback<StateAndCities>() {
            @Override
            public void success(StateAndCities response) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Only a response status of 1 fills the spinners. Any other status, and the
                // invalid and failure paths, leave them empty with no message.
                if (response.getResponseStatus()==1){
                    setStateListAdpater(response.getData());
                }
            }
            @Override
            public void invalid() {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
            @Override
            public void failure(String message) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    //Adpter city Spinner
    private void setCityListAdpater(List<City> citesList) {
        // ArrayAdapter labels each City by its toString().
        ArrayAdapter<City> cityDataAdapter = new ArrayAdapter<City>(mContext, R.layout.spinner_layout, citesList);
        cityDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityDataAdapter);
        // Reselects the city matching cityName, or the first city if none matches.
        citySpinner.setSelection(getIndexOfCity(citySpinner,cityName));
    }

    //Adpter state Spinner
    private void setStateListAdpater(List<States> stateList) {
        ArrayAdapter<States> stateDataAdapter = new ArrayAdapter<States>(mContext, R.layout.spinner_layout, stateList);
        stateDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter leads the spinner to report its selected state, which fills the city
        // spinner through onItemSelected.
        stateSpinner.setAdapter(stateDataAdapter);
        stateSpinner.setSelection(getIndexOfState(stateSpinner,stateName));
    }

    //get index city from adapter
    private int getIndexOfCity( Spinner spinner, String cityName) {
        // This is a case-insensitive linear scan where the first match wins. For example, with
        // items Pune and Mumbai and the name "mumbai", it returns 1. With no match, or a null name
        // (equalsIgnoreCase(null) is false), it returns 0.
        int index =0;
        for (int i=0;i<spinner.getCount();i++){
            if (((City)spinner.getItemAtPosition(i)).getCityName().equalsIgnoreCase(cityName)){
                index = i;
                break;
            }
        }
        return index;
    }

    //get index state from adapter
    private int getIndexOfState( Spinner spinner, String stateName) {

        // Works the same as getIndexOfCity, but over States items and their state names.
        int index =0;
        for (int i=0;i<spinner.getCount();i++){
            if (((States)spinner.getItemAtPosition(i)).getStateName().equalsIgnoreCase(stateName)){
                index = i;
                break;
            }
        }
        return index;
    }


    //Signup of New User
    private void signupUser(String firstname, String lastname, String email, String username, String password, String mobile, String refrerUsername, String OTP) {
        // Hides the soft keyboard so it does not cover the progress dialog or the result.
        ApplicationConstant.hideKeypad(this);
        RestService rest = new RestService();
        final ProgressDialog dialog = CustomProgressDialog.ctor(mContext);
        dialog.show();
        rest.signUpUser(firstname, lastname, email, username, password, mobile, "Member", refrerUsername, OTP,new RestCallback<LoginCheck>() {
            @Override
            public void success(LoginCheck check) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // On "Success", an alert whose Okay button clears the referral pref and closes the
                // screen. Otherwise the status and remarks are shown and the form stays open for
                // corrections.
                if (check.getStatus().equals("Success")) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(SignUpActivity.this);
                    builder2.setMessage(check.getRemarks());
                    builder2.setCancelable(true);
                    builder2.setTitle(check.getStatus());
                    builder2.setPositiveButton("Okay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // This dialog parameter is the alert itself and shadows the
                                    // progress dialog outside it.
                                    dialog.cancel();
                                    // The referral is removed only after a confirmed sign-up, so a
                                    // failed attempt keeps it for the retry.
                                    prefs.removeFromPrefs(mContext, "referalUserName");
                                    SignUpActivity.this.finish();
                                }
                            });
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.show();
                } else {
                    ApplicationConstant.DisplayMessageDialog(SignUpActivity.this, check.getStatus(), check.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void failure(String message) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // A failure shows the error message after closing the dialog.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so OTP broadcasts reach the
        // field only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("otp"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    /**
     * Created when the activity is constructed, so it already exists when onResume registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The OTP text is read from the "message" extra of the broadcast.
            OTPRecieved(intent.getStringExtra("message"));
        }
    };

    //Put a received OTP into the OTP field
    public void OTPRecieved(String otp) {
        // Replaces anything the user has already typed in the OTP field.
        mEdittextOTP .setText(otp);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking a state rebuilds the city spinner from that state's cities. Picking a city takes
        // no action.
        switch (parent.getId()) {
            case R.id.Statespinner:
            {
                States state = (States) parent.getItemAtPosition(position);
                setCityListAdpater(state.getCitys());
                break;
            }
            case R.id.Cityspinner:
            {
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void addmob() {
    }
}
