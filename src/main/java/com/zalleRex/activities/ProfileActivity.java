/*
 * Shows the signed-in user's profile and opens the edit screen with its values. On create the
 * layout is set, annotated views are bound, the remaining views are found by id, and the profile
 * is requested with the user name and password held in preferences; the same request runs again on
 * every resume. A successful reply fills the text views from its first record and stores the state
 * and city ids, which then drive a second request whose reply supplies the state and city names.
 * The edit action reads the displayed texts back out of the views, so it reflects whatever the
 * last replies wrote.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zalleRex.pojo.user_profile.Datum;
import com.zalleRex.pojo.user_profile.UserDetails;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends AppCompatActivity {
    @BindView(R.id.txtUserName)
    TextView mTxtUserName;
    @BindView(R.id.txtUserName1)
    TextView mTxtUserName1;
    @BindView(R.id.txtEmailID)
    TextView mTxtEmailID;
    @BindView(R.id.txtPanNo)
    TextView mTxtPanNo;
    @BindView(R.id.textViewEditProfile)
    TextView textViewEditProfile;
    @BindView(R.id.txtUserMobile)
    TextView mTxtUserMobile;
    /**
     * Not bound by annotation; InitilizeControl finds this view, and the state, city and reference
     * views, by id.
     */
    TextView textAddress;
    @BindView(R.id.txtGender)
    TextView mTxtGender;
    @BindView(R.id.txtDOB)
    TextView mTxtDOB;
    private ImageView mProfilePicImgView;
    private RelativeLayout profileDetailsLayout;
    PrefUtils prefs;
    TextView txtState,txtCity;
    /**
     * Set from the profile reply and read by getStateList to pick the matching state and city.
     */
    int StateID,cityID;
    Context mContext;
    String fname,lname;
    TextView referenceMobile;
    /**
     * Replaced by getStateList with the lists from each successful state reply.
     */
    List<States> arraystateList = new ArrayList<>();
    List<City> arraycities = new ArrayList<>();
    RestService restService = new RestService();
    String stateName,cityName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(R.layout.profile_info);
        addmob();
        ButterKnife.bind(this);
        InitilizeControl();
    }

    private void InitilizeControl() {
        // Set first because GetUserProfileInfo reads preferences through mContext at the end of
        // this method.
        mContext=this;
        referenceMobile = findViewById(R.id.txtReferenceMobile);
        textAddress = findViewById(R.id.txtAddress11);
        txtState = findViewById(R.id.txtState);
        txtCity = findViewById(R.id.txtCity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("PROFILE");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mProfilePicImgView = findViewById(R.id.profilePicImgView);
        profileDetailsLayout = findViewById(R.id.profileDetailsLayout);
        GetUserProfileInfo();

    }


    /**
     * Requests the state list for StateID, then scans it for the state whose id equals StateID
     * and, inside that state, for the city whose id equals cityID. Each name found goes to its
     * text view and to stateName or cityName; if nothing matches, the views keep their earlier
     * text.
     */
    private void getStateList() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        restService.getStateList(StateID, new RestCallback<StateAndCities>() {
            @Override
            public void success(StateAndCities stateAndCities) {
                progressDialog.dismiss();
                // Any other status only dismisses the dialog; the views and lists stay unchanged.
                if(stateAndCities.getResponseStatus() == 1){
                    arraystateList = stateAndCities.getData();
                    // Show the names of the user's state and city
                    for(int i=0;i<stateAndCities.getData().size();i++) {
                        if (stateAndCities.getData().get(i).getId().equals(StateID)) {

                                txtState.setText(stateAndCities.getData().get(i).getStateName());
                                stateName =stateAndCities.getData().get(i).getStateName();
                                // The loops don't stop at a match, so if several entries share the
                                // id the last one wins.
                                arraycities = stateAndCities.getData().get(i).getCitys();
                                for(int j=0;j<stateAndCities.getData().get(i).getCitys().size();j++){
                                    if(stateAndCities.getData().get(i).getCitys().get(j).getId().equals(cityID)){
                                        cityName = stateAndCities.getData().get(i).getCitys().get(j).getCityName();
                                        txtCity.setText(stateAndCities.getData().get(i).getCitys().get(j).getCityName());
                                    }
                                }

                        }
                    }
                }

            }

            @Override
            public void invalid() {
                progressDialog.dismiss();
            }

            @Override
            public void failure(String errorMsg) {
                progressDialog.dismiss();
                // Failures show the message briefly; invalid replies only close the dialog.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already called this through InitilizeControl, so the first show of the screen
        // sends the request twice. Later resumes, for example after the edit screen closes,
        // refresh the data.
        GetUserProfileInfo();
    }

    private void GetUserProfileInfo() {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(ProfileActivity.this);
        progressDialog.show();
        // The user name and password stored in preferences are sent with the request, and the
        // reply arrives in one of the three callback methods below.
        restService.getUserInfo(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                new RestCallback<UserDetails>() {
                    @Override
                    public void success(UserDetails userResponse) {

                        // The dialog is closed only if it is still showing, which avoids
                        // dismissing it twice.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Only status 1 with at least one record fills the screen, and only the
                        // first record is used; otherwise the details layout keeps its previous
                        // visibility.
                        if (userResponse.getResponseStatus() == 1 && userResponse.getData().size() > 0) {

                            fname=userResponse.getData().get(0).getFName();
                            lname=userResponse.getData().get(0).getLName();
                            mTxtUserName.setText(userResponse.getData().get(0).getFName() + " " + userResponse.getData().get(0).getLName());
                            mTxtUserName1.setText(userResponse.getData().get(0).getUserName());
                            mTxtEmailID.setText(userResponse.getData().get(0).getEmailId());
                            mTxtUserMobile.setText(userResponse.getData().get(0).getMobile());
                            mTxtPanNo.setText(userResponse.getData().get(0).getPanCard());
                            // Reference name and mobile share one view, separated by a line break:
                            // the name on the first line and the number under it.
                            referenceMobile.setText( (userResponse.getData().get(0).getReferenceName().toString().trim())+"\n"+
                                    (userResponse.getData().get(0).getReferenceMobile().toString().trim()));
                            textAddress.setText(userResponse.getData().get(0).getPerAddress().toString().trim());
                            StateID =userResponse.getData().get(0).getStateId();
                            // The ids must be stored before getStateList runs, since that method
                            // reads them to find the names.
                            cityID =  userResponse.getData().get(0).getCityId();
                            // The state and city names are looked up once the ids are known.
                            getStateList();


                            // The details layout becomes visible only after a successful fill.
                            profileDetailsLayout.setVisibility(View.VISIBLE);

                        }

                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

                    }
                });

    }


    /**
     * Called through the debounced click listener set up by the view binding.
     */
    @OnClick(R.id.textViewEditProfile)
    public void onEditProfile() {
        Intent startEditScreen = new Intent(mContext, EditProfileActivity.class);

        startEditScreen.putExtra("fname", fname);
        startEditScreen.putExtra("lname", lname);
        // The stateID and cityID extras carry the displayed state and city names, not the numeric
        // values held in StateID and cityID.
        startEditScreen.putExtra("stateID", txtState.getText().toString().trim());
        startEditScreen.putExtra("cityID", txtCity.getText().toString().trim());
        startEditScreen.putExtra("emailID", mTxtEmailID.getText().toString().trim());
        startEditScreen.putExtra("panCard", mTxtPanNo.getText().toString().trim());
        startEditScreen.putExtra("address", textAddress.getText().toString().trim());
        // mTxtGender is bound but not written anywhere in this class, so this passes whatever text
        // the layout gives it.
        startEditScreen.putExtra("gender", mTxtGender.getText().toString().trim());
        startActivity(startEditScreen);
    }

    private void addmob(){
    }
}
