/*
 * Hosts the main screen: a toolbar with a navigation drawer, a drawer header showing the stored
 * user name, full name and type, and an options menu whose balance item shows a wallet amount
 * fetched through RestService. Each time the menu is built and each time the activity resumes, it
 * requests the money balance and the holiday balance with the stored credentials and writes the
 * results to PrefUtils, where the add-balance and add-money actions read them back as intent
 * extras. Drawer items and bottom-bar handlers open other screens, and the offers, notification
 * and account handlers send users without a stored login flag to LoginActivity. The call item
 * checks and requests CALL_PHONE before dialing, and an EventBus subscription, registered only
 * between onStart and onStop, updates a notification count.
 */
package com.zalleRex;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalleRex.activities.AboutUs;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.FAQActivity;
import com.zalleRex.activities.LoginActivity;
import com.zalleRex.activities.NewsActivity;
import com.zalleRex.activities.PaymentActivity;
import com.zalleRex.activities.RequestMoneyActivity;
import com.zalleRex.activities.TermsAndCondition;
import com.zalleRex.activities.UserProfile;
import com.zalleRex.events.IncomingNotificationEvent;
import com.zalleRex.fragments.dialog_fragments.FeedbackDialogFragment;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.balance.MoneyBalanceCheck;
import com.zalleRex.pojo.holidaybalance.HolidayBalance;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the drawer's item listener in onCreate, so onNavigationItemSelected receives
 * every drawer tap.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Request code passed to requestPermissions for CALL_PHONE; onRequestPermissionsResult matches
     * it to decide whether to dial.
     */
    private static final int REQUEST_CALL_PHONE = 112;
    /**
     * These annotated fields are assigned by the MainActivity_ViewBinding constructor and set back
     * to null by its unbind.
     */
    @BindView(R.id.imageHome)
    ImageView mImageHome;
    @BindView(R.id.textHome)
    TextView mTextHome;
    @BindView(R.id.offersImage)
    ImageView mOffersImage;
    @BindView(R.id.textOffers)
    TextView mTextOffers;
    @BindView(R.id.textNotification)
    TextView mTextNotification;
    @BindView(R.id.profileImage)
    ImageView mProfileImage;
    @BindView(R.id.textProfile)
    TextView mTextProfile;
    Context mContext;
    /**
     * Reused by getUserBalance on every call, while callHolidayBalanace builds its own RestService
     * each time.
     */
    RestService restService = new RestService();
    /**
     * Assigned in onCreateOptionsMenu and null until then, which is why UpdateBalance checks it
     * before setting the title.
     */
    MenuItem balance;
    /**
     * Static, so one value is shared by every instance of this activity for the life of the
     * process.
     */
    static int counter;
    public FrameLayout frameLayout;
    /**
     * Cleared by notificationClick and refreshed by onMessageEvent.
     */
    private TextView txtNotificationCount;
    /**
     * Read for the user name, password, user type and login flag, and written with the balances
     * returned by the REST calls, all stored under plain string keys.
     */
    PrefUtils prefs;
    //UTM Parameters
    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    public static final String KEY_UTM_CONTENT = "utm_content";
    private TextView mTxtUserName;
    private TextView mTxtUserFullName;
    private TextView mTxtUserType;
    Toolbar toolbar;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Later callbacks use this activity as the context for toasts, intents and preference
        // access.
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        frameLayout = (FrameLayout) this.findViewById(R.id.content_main_frame);
        txtNotificationCount= (TextView) findViewById(R.id.txtNotificationCount);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home button; syncState sets its icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Only the first creation in the process moves the counter from 0 to 1; later creations
        // see 1 and leave it there.
        if (counter == 0) {
            counter++;
        }
        // Index 0 is the drawer's first header view, whose three text views are filled from
        // preferences.
        View header=navigationView.getHeaderView(0);
        SetHeaderLayout(header);
    }

    /**
     * Each text is set only when its stored value is non-null and non-empty; otherwise the view
     * keeps the text the layout gave it.
     */
    private void SetHeaderLayout(View view) {

        mTxtUserName= (TextView) view.findViewById(R.id.txtUserName);
        mTxtUserFullName=(TextView)view.findViewById(R.id.txtUserFullName);
        mTxtUserType=(TextView)view.findViewById(R.id.txtUserType);
        if (prefs.getFromPrefs(mContext,"userType","")!=null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext,"userType",""))){

            mTxtUserType.setText(prefs.getFromPrefs(mContext,"userType",""));
        }
        if (prefs.getFromPrefs(mContext,"userName","")!=null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext,"userName",""))){

            mTxtUserName.setText(prefs.getFromPrefs(mContext,"userName",""));
        }
        if (prefs.getFromPrefs(mContext,"Name","")!=null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext,"Name",""))){

            mTxtUserFullName.setText(prefs.getFromPrefs(mContext,"Name",""));
        }
    }
    /**
     * Delivered by EventBus only while registered, from onStart to onStop; the count is shown as
     * its decimal text, so a count of 3 displays "3".
     */
    @Subscribe
    public void onMessageEvent(IncomingNotificationEvent event){
        if(txtNotificationCount!=null) {
            txtNotificationCount.setText("" + event.getCount());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The balance item must be found before getUserBalance runs, because its success callback
        // writes the title through UpdateBalance.
        balance = menu.findItem(R.id.menu_balance);
        getUserBalance();
        callHolidayBalanace();
        return true;
    }

    /**
     * Sends the stored user name and password; a status exactly equal to "Success"
     * (case-sensitive) shows the money balance on the menu item and caches Balance, moneyBalance
     * and AffiliateBalance. Failures show their message in a toast, and invalid responses are
     * ignored.
     */
    private void getUserBalance() {
        restService.getUserBalance(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),
                new RestCallback<MoneyBalanceCheck>() {
                    @Override
                    public void success(MoneyBalanceCheck Result) {
                        if (Result.getStatus().equals("Success")) {
                            UpdateBalance(new Double(Result.getData().getMoneyBalance()));
                            // String.valueOf stores each value as text, so onOptionsItemSelected
                            // can forward it unchanged as a string extra.
                            prefs.saveToPrefs(mContext,"Balance",String.valueOf(Result.getData().getBalance()));
                            prefs.saveToPrefs(mContext,"moneyBalance",String.valueOf(Result.getData().getMoneyBalance()));
                            prefs.saveToPrefs(mContext,"AffiliateBalance",String.valueOf(Result.getData().getAffiliateBalance()));
                        }
                    }

                    @Override
                    public void failure(String Message) {
                        Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void invalid() {

                    }
                });
    }


    /**
     * A "Success" status caches the data as HolidayBalance. A response status of 0, or a remark of
     * "Invalid User." in any case, caches "0.0" instead. Any other result leaves the earlier
     * cached value untouched.
     */
    private void callHolidayBalanace() {

        RestService rService = new RestService();
        rService.getHolidayBalance(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), new RestCallback<HolidayBalance>() {
            @Override
            public void success(HolidayBalance Result) {
                if (Result.getStatus().equals("Success")) {
                    prefs.saveToPrefs(mContext, "HolidayBalance",String.valueOf(Result.getData()));
                }
                else  if(Result.getResponseStatus()==0 || Result.getRemarks().equalsIgnoreCase("Invalid User.")){
                    prefs.saveToPrefs(mContext, "HolidayBalance","0.0");
                }
            }

            @Override
            public void invalid() {
                Toast.makeText(mContext, "Something went wrong. Please check all the details", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(String Message) {
                Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins the currency string resource, a space and ApplicationConstant.formatDouble's output.
     * Before the menu exists, balance is null and the title update is dropped, but the caller
     * still writes the balances to preferences.
     */
    private void UpdateBalance(double balance_details) {
        if (balance != null) {
            balance.setTitle(mContext.getResources().getString(R.string.Rs) + " " + ApplicationConstant.formatDouble(balance_details));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Each branch forwards the last cached balance strings from preferences, with "" given as
        // the default for keys not yet saved.
        if (id == R.id.menu_add_balance) {
            Intent intent=new Intent(mContext,RequestMoneyActivity.class);
            // walletAmount carries the affiliate balance here, while the add-money branch sends
            // moneyBalance under the same key.
            intent.putExtra("walletAmount",prefs.getFromPrefs(mContext,"AffiliateBalance",""));
            intent.putExtra("holidayAmount",prefs.getFromPrefs(mContext,"HolidayBalance",""));
            startActivity(intent);
        }
        if (id == R.id.menu_add_money) {
            Intent intent=new Intent(mContext,PaymentActivity.class);
            intent.putExtra("walletAmount",prefs.getFromPrefs(mContext,"moneyBalance",""));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed instead of leaving the screen. If the drawer layout is not
        // found, back does nothing at all.
        if (drawer != null)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume updates the menu title and cached balances after returning
        // from other screens.
        getUserBalance();
        callHolidayBalanace();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Every case, including unknown ids, reaches the drawer close below and returns true, so
        // the tapped item is shown as selected.
        switch (id) {
            case R.id.nav_faq:
                startActivity(new Intent(mContext, FAQActivity.class));
                break;
            case R.id.nav_Call:
                CallPhone();
                break;
            case R.id.nav_SocialConnect:
                ApplicationConstant.GotoFaceBookPage(MainActivity.this);
                break;
            case R.id.nav_terms:
                startActivity(new Intent(mContext, TermsAndCondition.class));
                break;
            case R.id.nav_feedback: {
                FragmentManager fm = getSupportFragmentManager();
                FeedbackDialogFragment dialogFragment = new FeedbackDialogFragment();
                dialogFragment.show(fm, "feedbackDialogFragment");
            }
            break;
            // Tries the store app's market URI first; if no activity can handle it,
            // ActivityNotFoundException falls back to the web page for the same package id.
            case R.id.nav_RateUs:
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.nav_aboutus:
                startActivity(new Intent(mContext, AboutUs.class));
                break;
            default:
                break;
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the dashboard without any login check, unlike the other bottom-bar handlers.
     */
    public void homeClick(View view) {
        startActivity(new Intent(mContext,DashBoardActivity.class));
    }

    /**
     * A user counts as logged in when the isLoggedInUser preference holds any non-empty string;
     * its actual value is not inspected.
     */
    public void offersClick(View view) {
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            startActivity(new Intent(mContext, NewsActivity.class));
            return;
        }
        startActivity(new Intent(mContext, LoginActivity.class));

    }

    /**
     * The count is cleared before the login check, so any tap resets it; logged-in users stay on
     * this screen.
     */
    public void notificationClick(View view) {
        txtNotificationCount.setText("");
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            return;
        }
        startActivity(new Intent(mContext, LoginActivity.class));

    }

    public void accountClick(View view) {
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null && !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            startActivity(new Intent(mContext, UserProfile.class));
            return;
        }
        startActivity(new Intent(mContext, LoginActivity.class));

    }
    /**
     * Dials at once when CALL_PHONE is already granted; otherwise it asks for the permission and
     * leaves dialing to onRequestPermissionsResult.
     */
    public void CallPhone() {
        if (!checkPermission(android.Manifest.permission.CALL_PHONE,getApplicationContext(),MainActivity.this) )
        {
            requestPermission(android.Manifest.permission.CALL_PHONE,REQUEST_CALL_PHONE,getApplicationContext(),MainActivity.this);
        }
        else {
            callPhone();
        }
    }

    /**
     * When a rationale should be shown because the user denied the permission before, only a toast
     * appears and no request is made, so this tap places no call.
     */
    public void requestPermission(String permissionName, int permissionRequestCode, Context mContext, Activity mActivity){

        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionName)) {
            Toast.makeText(getApplicationContext(),"Call permission allows us to call  . Please allow in App Settings for additional functionality." , Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(mActivity,new String[]{permissionName},permissionRequestCode);
        }
    }

    /**
     * Only PERMISSION_GRANTED returns true; any other result, including denial, returns false.
     */
    public boolean checkPermission(String permissionName, Context mContext, Activity mActivity){
        int result = ContextCompat.checkSelfPermission(mContext,permissionName);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, matching the single permission that requestPermission
        // asks for.
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(getApplicationContext(),"Permission Denied, You cannot Call this Number." , Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Pairing register here with unregister in onStop limits onMessageEvent to the visible period
     * and stops the bus holding this activity after it stops.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Rechecks the permission just before starting the call, because ACTION_CALL without
     * CALL_PHONE throws a SecurityException; without it the method simply returns.
     */
    private void callPhone() {
        Intent intentPhoneCall = new Intent(Intent.ACTION_CALL);
        // The tel URI fixes the number dialed, and ACTION_CALL places the call directly instead of
        // opening the dialer.
        intentPhoneCall.setData(Uri.parse("tel:5550100123"));
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intentPhoneCall);
    }
}
