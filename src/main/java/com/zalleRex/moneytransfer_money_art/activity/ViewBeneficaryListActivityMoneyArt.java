/*
 * Shows the remitter's saved money-transfer recipients in a swipe-menu list and lets the user act
 * on each one. Every onResume reapplies the theme colours and reloads the list through the login
 * call, whose response carries the recipients. The inner adapter binds each recipient to a row and
 * routes its actions: a tap opens the transfer bottom sheet, a long press asks to delete, and the
 * validate and OTP labels start their own service calls. The user id, password, mobile number and
 * remitter ID for every request come from PrefUtils. An EventBus subscription, held between
 * onStart and onStop, shows the server's remark after a deletion and then refreshes the list.
 */
package com.zalleRex.moneytransfer_money_art.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.dailog.BottomSheetMoneyTransferDialogMoneyArt;
import com.zalleRex.moneytransfer_money_art.help.ApiServiceGenerator;
import com.zalleRex.moneytransfer_money_art.help.MoneyTransferDeleteEkoEventEasy_Pay;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.benelistveryfi.VeryFiBENERequest;
import com.zalleRex.moneytransfer_money_art.pojo.beneremove.RemoveRecipientRequest;
import com.zalleRex.moneytransfer_money_art.pojo.benevalidate.BeneValidateRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginResponse_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.login.MoneyArt_RecipientsPOJO;
import com.zalleRex.moneytransfer_money_art.pojo.moneytransfer.MoneyResponse;
import com.zalleRex.moneytransfer_money_art.pojo.recipientcreation.RecipientCreationResponce;
import com.zalleRex.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewBeneficaryListActivityMoneyArt extends AppCompatActivity {

    /**
     * Set to this activity in onCreate. The adapter, the Retrofit callbacks and the dialogs use it
     * for resources, toasts and starting activities.
     */
    Context mContext;

    private SwipeMenuListView mListView;

    private ProgressBar mProgressabr;

    private CardView mCard_view;

    private TextView mMobilenumbertxt;

    private ImageView opps;

    private TextView mTxtEmptyView;

    /**
     * Passed with the tapped recipient to the transfer bottom sheet when an active row is clicked.
     */
    String Ezmobile_no = "";
    String fetch_name = "";

    private LinearLayout mInfoLayout;
    private TextView mTxtAvailableLimit;
    private TextView mTxtRemitanceLimit;
    private TextView mTxtBalance;


    ServiceCall_MoneyArt restService;
    /**
     * Replaced by the server's list only when the login response has status code 1. Otherwise it
     * keeps its previous contents, and those still decide whether rows are shown.
     */
    private List<MoneyArt_RecipientsPOJO> recipientList = new ArrayList<>();

    /**
     * Supplies getFromPrefs, which reads the stored user id, password, mobile number, remitter ID
     * and remitter name that every request here sends.
     */
    PrefUtils prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.money_benefiary_main_moneyart);

        // relativeLayout and toolbar are declared beside ChangeBackgroundColor, which colours
        // them; both must be assigned here because onResume calls that method after onCreate.
        relativeLayout = (RelativeLayout) findViewById(R.id.topLayout);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        mProgressabr = (ProgressBar) findViewById(R.id.progressabr);
        opps = (ImageView) findViewById(R.id.opps);
        mTxtEmptyView =  (TextView) findViewById(R.id.txtEmptyView);

        // Assigned before the toolbar setup because the title colour is read from resources
        // through mContext.
        mContext = this;

        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Money");
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.colorAccent));
        // Making the toolbar the support action bar lets it host the menu inflated in
        // onCreateOptionsMenu.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The limit is read as an int extra with a default of 1. For example, an extra of 25000
        // gives "Your avilable limit is", the Rs string, then "25000"; without an int extra the
        // text ends in 1.
        String mSnackBarText = "Your avilable limit is " + mContext.getResources().getString(R.string.Rs)+ " " + getIntent().getIntExtra("MoneyArtAvailableLimit", 1);

        // The snackbar appears only when the caller set "FromSnackBar" to exactly "LOGIN"; any
        // other value skips it.
        if (getIntent().getStringExtra("FromSnackBar").equals("LOGIN")){
            ShowSnackBar(mSnackBarText);
        }

    }

    /**
     * Anchoring on the content root places the snackbar at the bottom of this activity's content
     * area.
     */
    private void ShowSnackBar(String mSnackText){
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),mSnackText,Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Opens SenderInfoMoneyArt with the remitter name from preferences and the mobile number taken
     * from this activity's launching intent.
     */
    private void DisplayLimit(String monthlyLimit, String remitterLimit, String availableLimit) {
        Intent display= new Intent(mContext,SenderInfoMoneyArt.class);
        display.putExtra("BeneName",prefs.getFromPrefs(mContext,"MoneyArtRemitterName",""));
        display.putExtra("BeneMob",getIntent().getStringExtra("MoneyArtMobileNumber"));
        startActivity(display);
    }


    /**
     * Registration follows the visible lifetime: a delete event posted while the activity is
     * stopped is not delivered to onEvent here.
     */
    @Override
    public void onStart() {
        registerEventBus();
        super.onStart();
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice, for example when onStart runs again.
     */
    public void registerEventBus() {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }

    /**
     * Receives the event posted after a recipient deletion and shows the server's remarks.
     * Pressing Okay reloads the list so the removed recipient disappears; because the dialog is
     * cancelable, dismissing it with back leaves the list as it was.
     */
    @Subscribe
    public void onEvent(final MoneyTransferDeleteEkoEventEasy_Pay moneyRecipientEvent) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(moneyRecipientEvent.getMoneyDeleteRecipientEko().getRemarks());
        builder.setCancelable(true);
        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getBeneficaryList();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * onResume runs after onCreate and again whenever the user returns from the OTP, add-recipient
     * or sender-info screens. The list is therefore refetched each time the activity comes to the
     * foreground.
     */
    @Override
    protected void onResume() {
        ChangeBackgroundColor();
        getBeneficaryList();
        super.onResume();
    }

    RelativeLayout relativeLayout;
    Toolbar toolbar;

    /**
     * A stored "mythemeColor" colours the toolbar, the status bar and the recent-tasks entry;
     * without it only the status bar is set, to colorPrimary. Separately, the "theme_switch" flag
     * picks a dark or white background for the top layout.
     */
    public void ChangeBackgroundColor() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharedPreferences.contains("mythemeColor")) {
            // The default of 0 is never returned, because the contains check above already
            // guarantees that the key exists.
            int myMainColor = sharedPreferences.getInt("mythemeColor", 0);
            toolbar.setBackgroundColor(myMainColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Do something for lollipop and above versions
                Window window = getWindow();
                // The status bar colour only takes effect when the window draws system bar
                // backgrounds and the translucent-status flag is cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(myMainColor);
            }

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Do something for lollipop and above versions
                setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), myMainColor));
            }

            final int[] colors = new int[]{
                    myMainColor, myMainColor, myMainColor
            };

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            }

            final int[] colors = new int[]{
                    ContextCompat.getColor(mContext, R.color.colorPrimary)
                    , ContextCompat.getColor(mContext, R.color.colorPrimary)
                    , ContextCompat.getColor(mContext, R.color.colorPrimary)
            };

        }

        // Decided independently of the custom colour above, so a dark background can pair with
        // either toolbar colour.
        boolean checkSwitchState = sharedPreferences.getBoolean("theme_switch", false);

        if (checkSwitchState) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_theme));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }

    /**
     * Hides the list and the empty-state text and shows the progress bar, then posts a login
     * request. The recipients arrive inside the login response, so this is also how the list is
     * refreshed after a delete or a return to the screen.
     */
    private void getBeneficaryList() {
        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        LoginRequest loginRequest = new LoginRequest();

        loginRequest.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
        loginRequest.setPassword(prefs.getFromPrefs(mContext, "password", ""));
        loginRequest.setMobileNumber(prefs.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));

        // A new service is created for each load and stored in the shared restService field, which
        // the delete and validate calls also overwrite.
        restService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);

        restService.getLoginMoneyArt(loginRequest).enqueue(new Callback<LoginResponse_MoneyArt>() {
            @Override
            public void onResponse(Call<LoginResponse_MoneyArt> call, Response<LoginResponse_MoneyArt> response) {
                // The list is made visible before the body is checked. A failed or empty reply
                // therefore still shows the list, with its earlier adapter if one was set.
                mListView.setVisibility(View.VISIBLE);
                LoginResponse_MoneyArt loginResponse = response.body();
                mListView.setVisibility(View.VISIBLE);
                // An error response has no body; treat it like missing data
                if (loginResponse != null && loginResponse.getData()!=null){
                    // Status code 1 means success. Any other code keeps the old recipientList and
                    // raises the empty state, which the size check below may undo.
                    if (loginResponse.getStatusCode() == 1){
                        recipientList =  loginResponse.getData().getRecipients();
                        opps.setVisibility(View.GONE);
                    }else {
                        opps.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                    }

                    // Worked case: the first load returns three recipients, and a later load
                    // returns status 0. The empty image is shown, then hidden again here, and the
                    // same three rows are rebound.
                    if (recipientList.size() > 0) {
                        BenefiacryAdapter ezmonyBeneficiaryAdapter = new BenefiacryAdapter(mContext, recipientList);
                        mListView.setAdapter(ezmonyBeneficiaryAdapter);
                        opps.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.GONE);
                    } else {
                        opps.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                    }
                }else {
                    opps.setVisibility(View.VISIBLE);
                    mTxtEmptyView.setVisibility(View.VISIBLE);
                }
                // Reached on every onResponse path, so the spinner never stays up after a reply.
                mProgressabr.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginResponse_MoneyArt> call, Throwable t) {
                mProgressabr.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                opps.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_money_art, menu);
        // Every menu title is wrapped in a white ForegroundColorSpan over its full length, so the
        // item text renders white whatever the theme.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString s = new SpannableString(menu.getItem(i).getTitle().toString());
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, s.length(), 0);
            mi.setTitle(s);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {

            // Passes on the remitter ID from this activity's own intent, then finishes this screen
            // so back from the add screen does not return here.
            case R.id.action_add_ben:
                Intent intent = new Intent(mContext, MoneyAddBeneficiaryMoneyMart.class);
                intent.putExtra("MoneyArtRemitterID",getIntent().getStringExtra("MoneyArtRemitterID"));
                startActivity(intent);
                finish();
                break;
            case R.id.action_info:
                // Opens the sender info screen through DisplayLimit.
                DisplayLimit(getIntent().getStringExtra("MoneyArtMonthlyLimit"),getIntent().getStringExtra("MoneyArtMonthlyLimit"),getIntent().getStringExtra("MoneyArtAvailableLimit"));
                break;
            default:
                break;
        }
        // Both handled items still fall through to the superclass, and its result is returned
        // instead of true.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Holds the list passed in by reference; the initial empty ArrayList is replaced in the
     * constructor. getBeneficaryList builds a new adapter on each successful load.
     */
    class BenefiacryAdapter extends BaseAdapter {

        Context mContext;
        private List<MoneyArt_RecipientsPOJO> beneficiaryDetail = new ArrayList<>();

        public BenefiacryAdapter(Context mContext, List<MoneyArt_RecipientsPOJO> beneficiaryDetail) {
            this.mContext = mContext;
            this.beneficiaryDetail = beneficiaryDetail;
        }

        @Override
        public int getCount() {
            return beneficiaryDetail.size();
        }

        @Override
        public MoneyArt_RecipientsPOJO getItem(int position) {
            return beneficiaryDetail.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change whenever the list is reloaded or
            // reordered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled view is offered. The ViewHolder constructor
            // stores itself as the view's tag, which is why getTag below works for new and reused
            // rows alike.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.money_beneficiary_ezmoney, null);
                new ViewHolder(convertView);
            }

            final ViewHolder holder = (ViewHolder) convertView.getTag();

            // Concatenating with "" turns any value into text; a null account number or name shows
            // as the word "null".
            holder.mTxtAcountNumber.setText("" + beneficiaryDetail.get(position).getAccountNo());
            holder.mTxtName.setText("" + beneficiaryDetail.get(position).getName());
            holder.mTxtName.setText("" + beneficiaryDetail.get(position).getName());

            // Only unvalidated recipients get the red "Validate " label and "Verify OTP" made
            // visible; a reused row of a validated one hides them. The click listeners are
            // attached to the labels on every row.
            if (!beneficiaryDetail.get(position).getIsValidate()){
                holder.txtverifiy.setText("Validate ");
                holder.txtverifiy.setVisibility(View.VISIBLE);
                holder.txtverifiy.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.mOtpActive.setVisibility(View.VISIBLE);
            } else {
                holder.txtverifiy.setVisibility(View.GONE);
                holder.mOtpActive.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind so that the captured position matches the
            // recipient now shown in this reused row.
            holder.mOtpActive.setOnClickListener(v -> callresendotp(beneficiaryDetail.get(position)));

            holder.txtverifiy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateBeneficiary(beneficiaryDetail.get(position));
                    // This only rebinds the visible rows; the recipient data changes only when the
                    // list is next reloaded.
                    notifyDataSetChanged();
                }
            });

            holder.mTxtBankName.setText("" + beneficiaryDetail.get(position).getBankName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a status of exactly "Active" opens the transfer bottom sheet with the
                    // recipient and Ezmobile_no. Any other status shows the "not verified" dialog
                    // instead.
                    if (beneficiaryDetail.get(position).getStatus().equals("Active")) {
                        BottomSheetMoneyTransferDialogMoneyArt fragment = BottomSheetMoneyTransferDialogMoneyArt.newInstance(beneficiaryDetail.get(position), Ezmobile_no);
                        fragment.show(getSupportFragmentManager(), fragment.getTag());
                        }else {
                        // The cast holds because getBeneficaryList builds the adapter with the
                        // activity as its context.
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", "Recipient Not varified");
                    }
                }
            });

            // Returning true consumes the long press, so the row's click listener does not also
            // fire and open the transfer sheet.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    deletebeneficiary(beneficiaryDetail.get(position));
                    notifyDataSetChanged();
                    return true;
                }
            });

            return convertView;
        }

        /**
         * Builds a BeneValidateRequest from the stored credentials, mobile number and remitter ID
         * plus this recipient's RPTID, then asks the server to resend the recipient's verification
         * OTP.
         */
        private void callresendotp(final MoneyArt_RecipientsPOJO beneficiary) {

            BeneValidateRequest resendOTP = new BeneValidateRequest();

            resendOTP.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
            resendOTP.setPassword(prefs.getFromPrefs(mContext, "password", ""));
            resendOTP.setMobileNumber(prefs.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
            resendOTP.setRemitterID(prefs.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
            resendOTP.setRecipientID(beneficiary.getRPTID());


            // Shown before the request and dismissed in both callbacks, so the user cannot tap
            // other rows while it is pending.
            final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
            pDialog.show();
            ServiceCall_MoneyArt restService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
            restService.getRecipientVerificationResendOTPnew(resendOTP).enqueue(new Callback<RecipientCreationResponce>() {
                @Override
                public void onResponse(Call<RecipientCreationResponce> call, Response<RecipientCreationResponce> response) {
                    // Status code 1 opens the OTP screen with "From" set to "BeneValidate". Any
                    // other code only shows the server's message, and an error status without a
                    // body the HTTP status text. The progress dialog is dismissed in every branch.
                    if (response.body() == null) {
                        pDialog.dismiss();
                        ApplicationConstant.displayToastMessage(mContext, response.message());
                    } else if (response.body().getStatusCode()==1) {
                        pDialog.dismiss();
                        ApplicationConstant.displayToastMessage(mContext, response.body().getMessage());
                        Intent otpScreenIntent = new Intent(mContext, OTPActivity.class);
                        otpScreenIntent.putExtra("From", "BeneValidate");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beneficiaryData", beneficiary);
                        otpScreenIntent.putExtras(bundle);
                        mContext.startActivity(otpScreenIntent);
                    }
                    else
                    {
                        pDialog.dismiss();
                        ApplicationConstant.displayToastMessage(mContext, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<RecipientCreationResponce> call, Throwable t) {
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });

        }

        /**
         * Caches the five row views, so each lookup happens once per inflated row rather than on
         * every bind.
         */
        class ViewHolder {

            private TextView mTxtName;
            private TextView mTxtAcountNumber;
            private TextView mTxtBankName;
            private TextView txtverifiy;
            private TextView mOtpActive;

            public ViewHolder(View itemView) {
                mTxtName = (TextView) itemView.findViewById(R.id.txtName);
                mTxtAcountNumber = (TextView) itemView.findViewById(R.id.txtAcountNumber);
                mTxtBankName = (TextView) itemView.findViewById(R.id.txtBankName);
                txtverifiy = (TextView) itemView.findViewById(R.id.txtverifiy);
                mOtpActive =  (TextView) itemView.findViewById(R.id.TxtOTPVeryfi);

                // Tagging the row with its holder is what lets getView reuse recycled views
                // without further lookups.
                itemView.setTag(this);
            }
        }
    }


    /**
     * The dialog is not cancelable, so the user must answer Yes or No. Only Yes sends the remove
     * request; No just closes the dialog.
     */
    private void deletebeneficiary(final MoneyArt_RecipientsPOJO beneficiary) {
        //creating a popup to ask the user about deletion
        AlertDialog.Builder dialogDelete = new AlertDialog.Builder(this);
        dialogDelete.setMessage("Do you want to delete This ?");

        dialogDelete.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        DeleteBenficiaryServiceCall(beneficiary);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = dialogDelete.create();
        alert.show();
    }


    /**
     * Hides the keypad and shows a progress dialog, then sends a RemoveRecipientRequest for the
     * recipient's RPTID. A success reply moves on to the OTP screen.
     */
    private void DeleteBenficiaryServiceCall(final MoneyArt_RecipientsPOJO beneficiary) {

        ApplicationConstant.hideKeypad(this);

        // Built with the activity itself because the dialog needs a window context.
        final ProgressDialog pDialog = com.zalleRex.helper.CustomProgressDialog.ctor(this);
        pDialog.show();

        RemoveRecipientRequest removeRecipientRequest = new RemoveRecipientRequest();
        removeRecipientRequest.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
        removeRecipientRequest.setPassword(prefs.getFromPrefs(mContext, "password", ""));
        removeRecipientRequest.setMobileNumber(prefs.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
        removeRecipientRequest.setRemitterID(prefs.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
        removeRecipientRequest.setRecipientID(beneficiary.getRPTID());
        restService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        restService.getRemoveRecipient(removeRecipientRequest).enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {

                MoneyResponse removeRecipientResposnse = response.body();
                // Checked with isShowing so that dismiss runs only while the dialog is still on
                // screen.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // This response carries its status code as a string, so success is the text "1".
                // The login and validation responses compare it as the int 1. An error status
                // without a body shows the HTTP status text.
                if (removeRecipientResposnse == null) {
                    ApplicationConstant.displayToastMessage(mContext, response.message());
                } else if ("1".equals(removeRecipientResposnse.getStatusCode())) {
                    ApplicationConstant.displayToastMessage(mContext, removeRecipientResposnse.getMessage());
                    // Hands the same recipient on to the OTP screen, tagged for the delete flow.
                    getOtpCall(beneficiary);
                } else {
                    ApplicationConstant.displayToastMessage(mContext, removeRecipientResposnse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts the recipient into a Bundle as a Serializable under "beneficiaryData" and sets "From"
     * to "DeleteBene". putExtras merges the bundle with that extra, so OTPActivity receives both
     * and can tell this flow from the "BeneValidate" one.
     */
    private void getOtpCall(MoneyArt_RecipientsPOJO beneficiary) {
        Intent intent = new Intent(mContext, OTPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("beneficiaryData", beneficiary);
        intent.putExtra("From","DeleteBene");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the recipient's account number, IFSC, name and bank together with the stored
     * credentials and remitter name. The server's message is then shown in a "Status" dialog.
     */
    private void validateBeneficiary(MoneyArt_RecipientsPOJO beneficiary) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivityMoneyArt.this);
        pDialog.show();

        VeryFiBENERequest veriFiBeneRequest = new VeryFiBENERequest();
        veriFiBeneRequest.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
        veriFiBeneRequest.setPassword(prefs.getFromPrefs(mContext, "password", ""));
        veriFiBeneRequest.setMobileNumber(prefs.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
        veriFiBeneRequest.setRemitterID(prefs.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
        veriFiBeneRequest.setRecipientID(beneficiary.getRPTID());
        veriFiBeneRequest.setAccountNumber(beneficiary.getAccountNo());
        veriFiBeneRequest.setIfscCode(beneficiary.getIFSC());
        veriFiBeneRequest.setRecipientName(beneficiary.getName());
        veriFiBeneRequest.setBankName(beneficiary.getBankName());
        veriFiBeneRequest.setRemitterName(prefs.getFromPrefs(mContext,"MoneyArtRemitterName",""));

        restService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        restService.getRecipientValidate(veriFiBeneRequest).enqueue(new Callback<RecipientCreationResponce>() {
            @Override
            public void onResponse(Call<RecipientCreationResponce> call, Response<RecipientCreationResponce> response) {
                pDialog.dismiss();
                // With no body, getMessage throws a NullPointerException that is caught here. No
                // status dialog appears, and the progress dialog is already dismissed.
                try {
                    RecipientCreationResponce recipientCreationResponce = response.body();
                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityMoneyArt.this, "Status", recipientCreationResponce.getMessage());
                } catch (Exception e) {
                }


            }

            @Override
            public void onFailure(Call<RecipientCreationResponce> call, Throwable t) {
                // A network failure only dismisses the progress dialog; no message is shown to the
                // user.
                pDialog.dismiss();
            }
        });
    }
}
