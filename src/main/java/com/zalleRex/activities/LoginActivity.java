/*
 * Runs the sign-in screen: the login button or the Enter key on the password field checks both
 * fields, makes sure READ_PHONE_STATE is granted, picks a device id and posts the credentials
 * through RestService. The REST callback then does one of three things: opens an OTP dialog, shows
 * a failure dialog, or stores the returned account data in preferences and opens the dashboard. An
 * OTP that arrives as a local broadcast while the screen is resumed is passed into that OTP
 * dialog. The dialog's success callback ends in the same dashboard step. A permission result
 * re-enters the login step, so granting access continues the login without a second tap.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.fragments.dialog_fragments.ForgetPasswordDialogFragment;
import com.zalleRex.fragments.dialog_fragments.OTPDialogFragment;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.login.LoginCheck;
import com.zalleRex.pojo.login.LoginData;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.DBHelper;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

/**
 * Also receives results from the forget-password dialog through onComplete and from the OTP dialog
 * through OnOTPSUCCESSListener.
 */
public class LoginActivity extends AppCompatActivity implements ForgetPasswordDialogFragment.OnCompleteListener, OTPDialogFragment.OnOTPSUCCESSListener {

    /**
     * Request code used for every READ_PHONE_STATE request here; onRequestPermissionsResult only
     * reacts to this value.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1000;
    private Context mContext;
    RestService restService = new RestService();
    private Toolbar mMy_toolbar;

    @BindView(R.id.forgetPassword)
    TextView mForgetPassword;
    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.edittextPassword)
    EditText mEdittextPassword;
    @BindView(R.id.buttonLogin)
    Button mButtonLogin;
    @BindView(R.id.txtSignUp)
    TextView mTxtSignUp;

    PrefUtils prefs;
    DBHelper dbHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        addmob();
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; bindViews then relies on those fields being set.
        ButterKnife.bind(this);

        bindViews();
    }


    private void addmob() {

    }


    private void bindViews() {

        // mContext is first set here, during onCreate, so onResume, the receiver and the REST
        // callbacks that use it run after it is set.
        mContext = this;
        dbHelper = new DBHelper(mContext);

        // setOnClickListener replaces the click listener that ButterKnife.bind attached to
        // txtSignUp just before, so a tap reaches signUp through this listener.
        mTxtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });


        mEdittextPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled; the matching key-up and all other keys
                // fall through to return false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Same checks as btnlogin: the name is checked first, and the password is only
                    // checked once the name is non-empty.
                    if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
                        mEdittextUserName.setError("Enter Name");
                    } else {
                        mEdittextUserName.setError(null);

                        if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
                            mEdittextPassword.setError("Enter Password");
                        } else {
                            mEdittextPassword.setError(null);

                            AcceptPermissionAndLogin();
                        }
                    }
                    // Returning true marks the Enter press as handled, whether or not the checks
                    // passed.
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.txtSignUp)
    void signUp() {
        // Opens SignupOTP on top of this screen without finishing it, so Back returns to the login
        // form.
        Intent i = new Intent(mContext, SignupOTP.class);
        startActivity(i);
    }


    @OnClick(R.id.buttonLogin)
    void btnlogin() {

        // Both fields are judged after trim, so input made only of spaces counts as empty; a
        // non-empty field has any earlier error cleared.
        if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
            mEdittextUserName.setError("Enter Name");
        } else {
            mEdittextUserName.setError(null);

            if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
                mEdittextPassword.setError("Enter Password");
            } else {
                mEdittextPassword.setError(null);

                AcceptPermissionAndLogin();
            }
        }
    }

    /**
     * Without READ_PHONE_STATE this method only sends a permission request and returns; the login
     * continues from onRequestPermissionsResult once access is granted. Both branches send the
     * same request, and the rationale branch only shows a toast first.
     */
    private void AcceptPermissionAndLogin() {
        if (ContextCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, android.Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(LoginActivity.this, "Accept permission to continue to use Zallerex!", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            // Device id fallback order: the telephony device id, then
            // ApplicationConstant.getUniquePsuedoID(), then Settings.Secure.ANDROID_ID; each of
            // the first two is used only when it is non-null.
            String deviceId;
            TelephonyManager telephonyManager =
                    ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager.getDeviceId() != null) {
                deviceId = telephonyManager.getDeviceId();
            } else if (ApplicationConstant.getUniquePsuedoID() != null) {
                deviceId = ApplicationConstant.getUniquePsuedoID();
            } else
                deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

            // The trimmed field values are sent, so leading or trailing spaces are not part of the
            // submitted credentials.
            getLoginDetails(mEdittextUserName.getText().toString().trim(), mEdittextPassword.getText().toString().trim(), deviceId);
        }
    }

    @OnClick(R.id.forgetPassword)
    void forget() {

        // The dialog is shown under a tag, and its result comes back through onComplete.
        FragmentManager fm = getSupportFragmentManager();
        ForgetPasswordDialogFragment forgetPasswordDialogFragment = new ForgetPasswordDialogFragment();
        forgetPasswordDialogFragment.show(fm, "forgetPasswordDialogFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while resumed and removed in onPause, so an otp
        // broadcast sent while the screen is paused is not handled here.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver,
                new IntentFilter("otp"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action otp is acted on, compared ignoring case; the intent filter already
            // limits delivery to that action.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                Toast.makeText(mContext, "OTP:" + message, Toast.LENGTH_SHORT).show();
                // The OTP is always shown in a toast. It is forwarded only when a fragment tagged
                // otpDialogFragment exists and has created its view; otherwise it is only
                // displayed.
                Fragment otpDialog = getSupportFragmentManager().findFragmentByTag("otpDialogFragment");
                if (otpDialog != null && otpDialog.getView() != null) {
                    ((OTPDialogFragment) otpDialog).OTPRecieved(message);
                }
            }
        }
    };


    //Calling webservice
    private void getLoginDetails(final String userName, final String password, final String deviceId) {

        // The keyboard is hidden and a progress dialog is shown before the request; each callback
        // branch dismisses the dialog only if it is still showing.
        ApplicationConstant.hideKeypad(LoginActivity.this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        restService.getLoginInfo(userName, password, deviceId, new RestCallback<LoginCheck>() {
            @Override
            public void success(LoginCheck loginCheck) {

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // A responseStatus of 2 opens the OTP dialog instead of finishing the login. The
                // user name, password and device id go in its arguments under userName, password
                // and imei, and a verified OTP returns through OnOTPSUCCESSListener.
                if (loginCheck.getResponseStatus() == 2) {
                    Toast.makeText(mContext, loginCheck.getRemarks(), Toast.LENGTH_SHORT).show();

                    FragmentManager fm = getSupportFragmentManager();
                    OTPDialogFragment otpDialogFragment = new OTPDialogFragment();
                    Bundle data = new Bundle();
                    data.putString("userName", userName);
                    data.putString("password", password);
                    data.putString("imei", deviceId);
                    otpDialogFragment.setArguments(data);
                    otpDialogFragment.show(fm, "otpDialogFragment");
                } else {

                    // Any other responseStatus is decided by the status text: exactly Failure
                    // shows an error dialog and empties both fields, and any other text proceeds
                    // as a successful login.
                    if (loginCheck.getStatus().equals("Failure")) {
                        ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error",
                                "you have entered a wrong username password..try again...! ");
                        mEdittextUserName.setText("");
                        mEdittextPassword.setText("");
                    } else {
                        // sendTODASHboard reads the user name and password back from the fields,
                        // which still hold the submitted values on this path.
                        sendTODASHboard(loginCheck.getData());
                    }
                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears the operator records in the local database, writes the session and account data to
     * preferences and opens DashBoardActivity. It is reached from a direct successful login and
     * from the OTP dialog's success callback.
     */
    private void sendTODASHboard(LoginData loginData) {

        //delete previous data
        dbHelper.deleteAllExistingOperatorOperator();

        // isLoggedInUser is stored as the string true. Several values are written under two keys:
        // the typed user name as userName and userid, the user type as userType and UserType, and
        // the money balance as moneyBalance and Wallet_Main_Balance.
        prefs.saveToPrefs(mContext, "isLoggedInUser", "true");
        prefs.saveToPrefs(mContext, "userId", loginData.getId().toString());
        prefs.saveToPrefs(mContext, "userType", loginData.getUserType());
        prefs.saveToPrefs(mContext, "userName", mEdittextUserName.getText().toString().trim());
        prefs.saveToPrefs(mContext, "userid", mEdittextUserName.getText().toString().trim());
        prefs.saveToPrefs(mContext, "password", mEdittextPassword.getText().toString().trim());
        prefs.saveToPrefs(mContext, "UserType", loginData.getUserType());
        prefs.saveToPrefs(mContext, "AFFAILATECREDINTIAL", loginData.getCredential());
        prefs.saveToPrefs(mContext, "Name", loginData.getName());

        prefs.saveToPrefs(mContext, "moneyBalance", loginData.getMoneyBalance());

        prefs.saveToPrefs(mContext, "Wallet_Main_Balance", loginData.getMoneyBalance());
        prefs.saveToPrefs(mContext, "Emailid", loginData.getEmailid());
        prefs.saveToPrefs(mContext, "Mobile", loginData.getMobile());

        //saving offer images

        if (loginData.getSlides().getImage1() != null && !TextUtils.isEmpty(loginData.getSlides().getImage1())) {
            prefs.saveToPrefs(mContext, "slide1Image", loginData.getSlides().getImage1());
        } else {
            prefs.saveToPrefs(mContext, "slide1Image", "");
        }

        if (loginData.getSlides().getImage2() != null && !TextUtils.isEmpty(loginData.getSlides().getImage2())) {
            prefs.saveToPrefs(mContext, "slide2Image", loginData.getSlides().getImage2());
        } else {
            prefs.saveToPrefs(mContext, "slide2Image", "");
        }

        if (loginData.getSlides().getImage3() != null && !TextUtils.isEmpty(loginData.getSlides().getImage3())) {
            prefs.saveToPrefs(mContext, "slide3Image", loginData.getSlides().getImage3());
        } else {
            prefs.saveToPrefs(mContext, "slide3Image", "");
        }

        if (loginData.getSlides().getImage4() != null && !TextUtils.isEmpty(loginData.getSlides().getImage4())) {
            prefs.saveToPrefs(mContext, "slide4Image", loginData.getSlides().getImage4());
        } else {
            prefs.saveToPrefs(mContext, "slide4Image", "");
        }

        if (loginData.getSlides().getImage5() != null && !TextUtils.isEmpty(loginData.getSlides().getImage5())) {
            prefs.saveToPrefs(mContext, "slide5Image", loginData.getSlides().getImage5());
        } else {
            prefs.saveToPrefs(mContext, "slide5Image", "");
        }


        if (loginData.getSlides().getImage6() != null && !TextUtils.isEmpty(loginData.getSlides().getImage6())) {
            prefs.saveToPrefs(mContext, "slide6Image", loginData.getSlides().getImage6());
        } else {
            prefs.saveToPrefs(mContext, "slide6Image", "");
        }

        if (loginData.getSlides().getImage7() != null && !TextUtils.isEmpty(loginData.getSlides().getImage7())) {
            prefs.saveToPrefs(mContext, "slide7Image", loginData.getSlides().getImage7());
        } else {
            prefs.saveToPrefs(mContext, "slide7Image", "");
        }
        if (loginData.getSlides().getImage8() != null && !TextUtils.isEmpty(loginData.getSlides().getImage8())) {
            prefs.saveToPrefs(mContext, "slide8Image", loginData.getSlides().getImage8());
        } else {
            prefs.saveToPrefs(mContext, "slide8Image", "");
        }

        Intent i = new Intent(mContext, DashBoardActivity.class);
        // If a DashBoardActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above it; this screen is not finished here.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Shows the forget-password result in a message dialog titled with status and containing
     * message; both branches show the same dialog, so responseStatus does not change what the user
     * sees.
     */
    @Override
    public void onComplete(int responseStatus, String status, String message) {

        if (responseStatus == 0) {
            ApplicationConstant.DisplayMessageDialog(LoginActivity.this, status, message);
        } else {
            ApplicationConstant.DisplayMessageDialog(LoginActivity.this, status, message);
        }
    }

    /**
     * Called by the OTP dialog after a successful check; status and remark are not used, and
     * loginData goes straight to the dashboard step.
     */
    @Override
    public void OnOTPSUCCESSListener(String status, String remark, LoginData loginData) {
        sendTODASHboard(loginData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:

                // When access is granted, the login step runs again and reaches the REST call with
                // the current field contents. An empty grantResults is handled like a denial. If
                // the user chose not to be asked again, no rationale is shown and nothing further
                // happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AcceptPermissionAndLogin();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, android.Manifest.permission.READ_PHONE_STATE)) {
                    // Asked again unless the user chose not to be asked again.
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
                }
                break;
        }
    }
}
