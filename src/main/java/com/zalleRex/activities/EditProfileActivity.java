/*
 * Shows a profile form prefilled from the launching intent's extras, loads states with their
 * cities from the server, and sends the edited profile back. onCreate binds the views and calls
 * initView, which fills the fields and starts getStateList; a successful state list fills the
 * state spinner, and each state selection, through onItemSelected, refills the city spinner from
 * that state's cities. The stateName and cityName fields hold names from the intent so both
 * spinners can preselect matching entries. onEditProfileClick validates the fields in order, then
 * updateProfile submits them with stored credentials and saves the email locally once the user
 * confirms success.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.StateList.City;
import com.zalleRex.pojo.StateList.StateAndCities;
import com.zalleRex.pojo.StateList.States;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.Calendar;
import java.util.List;

public class EditProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edittextFname)
    EditText mEdittextFName;
    @BindView(R.id.edittextLName)
    EditText mEdittextLName;
    @BindView(R.id.edittextEmai)
    EditText mEdittextEmai;
    @BindView(R.id.edittextPanCard)
    EditText mEdittextPanCard;
    @BindView(R.id.edittextAddress)
    EditText mEdittextAddress;
    @BindView(R.id.buttonEditProfile)
    Button mButtonEditProfile;
    /**
     * Looked up by id in initView rather than bound, and both report selections to this activity's
     * onItemSelected.
     */
    Spinner stateSpinner, citySpinner;
    RestService restService = new RestService();
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myCalendar = Calendar.getInstance();
    private Context mContext;
    PrefUtils prefs;
    /**
     * Names taken from the intent and matched case-insensitively when a spinner is filled; if the
     * extra is absent this is null, nothing matches and the first entry is selected.
     */
    private String cityName;
    private String stateName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Shows a progress dialog and requests the states with argument 1. Every callback dismisses
     * the dialog, but only a success whose response status is 1 fills the state spinner; otherwise
     * both spinners stay empty and submitting shows the "Select State and City" toast.
     */
    private void getStateList() {
        ProgressDialog progressDialog = CustomProgressDialog.ctor(EditProfileActivity.this);
        progressDialog.show();
        restService.getStateList(1, new RestCallback<StateAndCities>() {
            @Override
            public void success(StateAndCities list) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (list.getResponseStatus() == 1) {
                    setStateListAdpater(list.getData());

                }
            }

            @Override
            public void invalid() {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void failure(String e) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Replaces the city spinner's adapter with the given state's cities and selects the one named
     * cityName, or the first city when none matches.
     */
    private void setCityListAdpater(List<City> cities) {
        ArrayAdapter<City> spinnerArrayAdapter = new ArrayAdapter<City>(mContext, R.layout.spinner_layout, cities);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(spinnerArrayAdapter); // Set Adapter to Spinner

        // cityName never changes, so the same name is sought again whenever the user picks another
        // state; a state without that city falls back to position 0.
        citySpinner.setSelection(getIndexOfCity(citySpinner, cityName));

    }

    /**
     * Fills the state spinner and selects the state named stateName; the resulting selection
     * reaches onItemSelected, which loads that state's cities.
     */
    private void setStateListAdpater(List<States> states) {

        ArrayAdapter<States> spinnerArrayAdapter = new ArrayAdapter<States>(mContext, R.layout.spinner_layout, states);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        stateSpinner.setAdapter(spinnerArrayAdapter); // Set Adapter to Spinner

        stateSpinner.setSelection(getIndexOfState(stateSpinner, stateName));

    }

    /**
     * Scans the spinner items in order and returns the position of the first city whose name
     * equals cityName ignoring case, or 0 when none matches, cityName is null or the spinner is
     * empty. For example "pune" against [Mumbai, Pune] returns 1.
     */
    private int getIndexOfCity(Spinner spinner, String cityName) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((City) spinner.getItemAtPosition(i)).getCityName().equalsIgnoreCase(cityName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same scan as getIndexOfCity for States items: first case-insensitive name match, else 0.
     */
    private int getIndexOfState(Spinner spinner, String stateName) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (((States) spinner.getItemAtPosition(i)).getStateName().equalsIgnoreCase(stateName)) {
                index = i;
                break;
            }
        }
        return index;
    }


    private void initView() {
        mContext = EditProfileActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        stateSpinner = (Spinner) findViewById(R.id.Statespinner);
        citySpinner = (Spinner) findViewById(R.id.Cityspinner);
        //Adding item selected listener for spinner
        stateSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        stateSpinner.setSelection(0, false);

        toolbar.setTitle("Edit Profile");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The extras named stateID and cityID are used as names, since they are compared against
        // getStateName and getCityName.
        stateName = getIntent().getStringExtra("stateID");
        cityName = getIntent().getStringExtra("cityID");
        mEdittextFName.setText(getIntent().getStringExtra("fname"));
        mEdittextLName.setText(getIntent().getStringExtra("lname"));
        // Names are shown but cannot take focus by touch, so the user cannot edit them here; they
        // are still validated and submitted.
        mEdittextFName.setFocusableInTouchMode(false);
        mEdittextLName.setFocusableInTouchMode(false);
        mEdittextEmai.setText(getIntent().getStringExtra("emailID"));
        mEdittextPanCard.setText(getIntent().getStringExtra("panCard"));
        mEdittextAddress.setText(getIntent().getStringExtra("address"));
        // Runs last, after the fields and spinner listeners are ready; the spinners fill only when
        // the request returns.
        getStateList();
    }

    /**
     * Checks first name, last name, email, PAN card and address in that order, trimming each; the
     * first empty one gets an error and checking stops, while the fields before it have their
     * errors cleared. For example, with both names filled and a blank email, the email shows
     * "Enter Email" and PAN and address are not checked.
     */
    @OnClick(R.id.buttonEditProfile)
    public void onEditProfileClick() {
        if (TextUtils.isEmpty(mEdittextFName.getText().toString().trim())) {
            mEdittextFName.setError("Enter Fname");
        } else {
            mEdittextFName.setError(null);
            if (TextUtils.isEmpty(mEdittextLName.getText().toString().trim())) {
                mEdittextLName.setError("Enter Lname");
            } else {
                mEdittextLName.setError(null);
                if (TextUtils.isEmpty(mEdittextEmai.getText().toString().trim())) {
                    mEdittextEmai.setError("Enter Email");
                } else {
                    mEdittextEmai.setError(null);
                    if (TextUtils.isEmpty(mEdittextPanCard.getText().toString().trim())) {
                        mEdittextPanCard.setError("Enter PanCard");
                    } else {
                        mEdittextPanCard.setError(null);
                        if (TextUtils.isEmpty(mEdittextAddress.getText().toString().trim())) {
                            mEdittextAddress.setError("Enter Address");
                        } else {
                            mEdittextAddress.setError(null);
                            States states = (States) stateSpinner.getSelectedItem();
                            City city = (City) citySpinner.getSelectedItem();
                            // Nothing is selected when the state list did not load or the state has no cities.
                            if (states == null || city == null) {
                                ApplicationConstant.displayToastMessage(mContext, "Select State and City");
                                return;
                            }
                            // Every value is sent trimmed, together with the ids of the selected
                            // state and city.
                            updateProfile(mEdittextFName.getText().toString().trim(),
                                    mEdittextLName.getText().toString().trim(),
                                    mEdittextEmai.getText().toString().trim(),
                                    mEdittextPanCard.getText().toString().trim(),
                                    mEdittextAddress.getText().toString().trim(),
                                    states.getId(), city.getId());
                        }
                    }
                }
            }
        }


    }

    /**
     * Hides the keyboard, shows a progress dialog and sends the profile with the userName and
     * password read from preferences, each defaulting to an empty string; note the call passes
     * cityId before stateId.
     */
    private void updateProfile(String fname, String lname, final String emailID, String panCard, String address, Integer stateId, Integer cityId) {

        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.updateUserProfile(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext,
                "password", ""), fname, lname, emailID, panCard, address, cityId,
                stateId,
                new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Only an exact "Success" status opens the non-cancelable confirmation;
                        // any other status is shown with its remarks in a message dialog and the
                        // activity stays open.
                        if (response.getStatus().equals("Success")) {
                            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                                    EditProfileActivity.this);
                            builder.setMessage(response.getRemarks());
                            builder.setCancelable(false);
                            builder.setTitle(response.getStatus());
                            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The new email is stored under "Emailid" only when the user
                                    // taps Okay, after which the activity closes.
                                    PrefUtils.saveToPrefs(mContext, "Emailid", emailID);
                                    dialog.cancel();
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(EditProfileActivity.this, response.getStatus(), response.getRemarks());

                        }
                    }

                    @Override
                    public void invalid() {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String e) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The failure text is shown as a toast so the user sees why nothing
                        // changed.
                        ApplicationConstant.displayToastMessage(mContext, e);
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.Statespinner:
                States states = (States) parent.getItemAtPosition(position);
                List<City> cities = states.getCitys();
                setCityListAdpater(cities);
                break;
            case R.id.Cityspinner:
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
