/*
 * Walks the account screens reached from the dashboard's bottom bar under Robolectric, checking
 * what they show against the server's store and what they write back to it and to preferences.
 * openProfile and openChangePassword log in, open Account through the bottom bar and follow the
 * tapped item, so each test starts from a fresh login. The profile is built with its own
 * ActivityController so a test can cycle it through pause and resume and watch it reload. Waits on
 * the main looper (await, idle, idleFor) take the place of the frames and pauses a device would
 * have between taps.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalleRex.activities.ChangePasswordActivity;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.EditProfileActivity;
import com.zalleRex.activities.LoginActivity;
import com.zalleRex.activities.NewsActivity;
import com.zalleRex.activities.ProfileActivity;
import com.zalleRex.activities.UserProfile;
import com.zalleRex.helper.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Store;

/** Profile, edit profile, change password, log out and news, from the launcher. */
public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheUsersDetailsFromTheServer() {
        ProfileActivity profile = openProfile("demo_user").get();
        assertEquals("Demo Agent", text(profile, R.id.txtUserName));
        assertEquals("demo_user", text(profile, R.id.txtUserName1));
        assertEquals("demo.agent@example.com", text(profile, R.id.txtEmailID));
        assertEquals("5550100000", text(profile, R.id.txtUserMobile));
        assertEquals("ABCDE1234F", text(profile, R.id.txtPanNo));
        // The reference shows a name and a mobile on two lines of one field.
        assertEquals("Admin\n5550100001", text(profile, R.id.txtReferenceMobile));
        assertEquals("12 Market Road", text(profile, R.id.txtAddress11));
        assertEquals("Maharashtra", text(profile, R.id.txtState));
        assertEquals("Mumbai", text(profile, R.id.txtCity));
        // The details layout shows only once the profile data has been filled in.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profileDetailsLayout).getVisibility());
    }

    @Test
    public void editProfileSavesTheChangesAndTheProfileShowsThem() {
        // The controller is kept so the profile can be stopped and resumed after the edit.
        ActivityController<ProfileActivity> controller = openProfile("payee_user");
        ProfileActivity profile = controller.get();
        click(profile, R.id.textViewEditProfile);
        EditProfileActivity edit = follow(profile, EditProfileActivity.class);
        Spinner states = edit.findViewById(R.id.Statespinner);
        Spinner cities = edit.findViewById(R.id.Cityspinner);
        // The city spinner gets its adapter only after the state and city lists load.
        await(() -> cities.getAdapter() != null);
        assertEquals("payee@example.com", text(edit, R.id.edittextEmai));
        assertEquals("PQRSX6789K", text(edit, R.id.edittextPanCard));
        assertEquals("4 Lake View", text(edit, R.id.edittextAddress));
        // Both spinners are expected to start on the user's saved state and city.
        assertEquals("Karnataka", states.getSelectedItem().toString());
        assertEquals("Bengaluru", cities.getSelectedItem().toString());

        type(edit, R.id.edittextEmai, "pay.ee@example.org");
        type(edit, R.id.edittextPanCard, "LMNOP2468Q");
        type(edit, R.id.edittextAddress, "9 Hill Street");
        states.setSelection(0);
        // Choosing the first state refills the cities; waiting for its first city shows the new
        // list is in place.
        await(() -> "Mumbai".equals(cities.getItemAtPosition(0).toString()));
        // The state spinner reports the choice again on a later pass of the main loop, refilling
        // the cities once more: let it settle before the city is chosen, as between two taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // State position 0 and city position 1 are saved as StateId 1 and CityId 2, as asserted
        // below.
        cities.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(edit, R.id.buttonEditProfile);
        Dialog dialog = awaitDialog();
        assertEquals("Success: Profile updated successfully.", dialogText(dialog));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog finishes the edit screen.
        assertTrue(edit.isFinishing());

        Store.User user = server.store.user("payee_user");
        assertEquals("pay.ee@example.org", user.EmailId);
        assertEquals("LMNOP2468Q", user.PanCard);
        assertEquals("9 Hill Street", user.Address);
        assertEquals(1, user.StateId);
        assertEquals(2, user.CityId);
        // A full stop and restart makes the profile load its data again; the new city name is
        // awaited as the sign the reload finished.
        controller.pause().stop().restart().start().resume();
        await(() -> "Pune".equals(text(profile, R.id.txtCity)));
        assertEquals("pay.ee@example.org", text(profile, R.id.txtEmailID));
        assertEquals("LMNOP2468Q", text(profile, R.id.txtPanNo));
        assertEquals("9 Hill Street", text(profile, R.id.txtAddress11));
        assertEquals("Maharashtra", text(profile, R.id.txtState));
    }

    @Test
    public void editProfileWithoutTheStateListAsksForStateAndCity() {
        ProfileActivity profile = openProfile("payee_user").get();
        // The state list fails before the edit screen opens, so neither spinner gets a choice.
        failing("/UserServices/GetStatesList");
        click(profile, R.id.textViewEditProfile);
        EditProfileActivity edit = follow(profile, EditProfileActivity.class);
        // Waits until the loading dialog is dismissed, so the save tap reaches the screen.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(edit, R.id.buttonEditProfile);
        assertEquals("Select State and City", awaitToast());
        // The refused save sends nothing, so the stored email keeps its old value.
        assertEquals("payee@example.com", server.store.user("payee_user").EmailId);
    }

    @Test
    public void changePasswordStoresTheNewOneForTheNextLogIn() {
        ChangePasswordActivity change = openChangePassword();
        fillPasswords(change, "demo@123", "fresh#456", "fresh#456");
        assertEquals("Success: Password changed successfully.", dialogText(awaitDialog()));
        // The store now accepts only the new password.
        assertNotNull(server.store.login("demo_user", "fresh#456"));
        assertNull(server.store.login("demo_user", "demo@123"));
        // The saved password is updated too, so later automatic log-ins use the new one.
        assertEquals("fresh#456", PrefUtils.getFromPrefs(change, "password", ""));
        assertEquals("", text(change, R.id.edittextOldPassword));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAnEmptyFieldOrAMismatch() {
        ChangePasswordActivity change = openChangePassword();
        // Counting shown dialogs before the invalid attempts lets the test prove they sent no
        // request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        fillPasswords(change, "", "fresh#456", "fresh#456");
        // An empty old password is caught on the field itself, before any request.
        assertEquals("Enter Old Password", ((EditText) change.findViewById(R.id.edittextOldPassword)).getError().toString());
        fillPasswords(change, "demo@123", "fresh#456", "fresh#789");
        // A mismatched confirmation is likewise caught locally.
        assertEquals("Password does not match", ((EditText) change.findViewById(R.id.edittextConfirmPassword)).getError().toString());
        assertEquals("no request was sent", dialogs, ShadowDialog.getShownDialogs().size());

        fillPasswords(change, "wrong#000", "fresh#456", "fresh#456");
        // A wrong old password reaches the server and is refused there, leaving both the stored
        // and the saved password unchanged.
        assertEquals("Failure: Old password is incorrect.", dialogText(awaitDialog()));
        assertNotNull(server.store.login("demo_user", "demo@123"));
        assertEquals("demo@123", PrefUtils.getFromPrefs(change, "password", ""));
    }

    @Test
    public void logOutClearsThePreferencesAndTheTilesAskForLoginAgain() {
        logIn("demo_user");
        UserProfile account = openAccount();
        click(account, R.id.txtLogout);
        // Log-out empties the saved login flag and password.
        assertEquals("", PrefUtils.getFromPrefs(account, "isLoggedInUser", ""));
        assertEquals("", PrefUtils.getFromPrefs(account, "password", ""));
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both flags must be set, so the dashboard starts a fresh task with no older screens
        // behind it.
        assertEquals(task, intent.getFlags() & task);

        // The dashboard is launched with the log-out intent, as the app would be after logging
        // out.
        DashBoardActivity dashboard = launch(DashBoardActivity.class, intent);
        click(dashboard, R.id.txtSendMoney);
        // Without a login, the send-money tile opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        bottomBar(dashboard, R.id.textProfile);
        // So does the bottom bar's Account.
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsShowsTheServersItemsOrTheRemarks() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        bottomBar(dashboard, R.id.textOffers);
        NewsActivity news = follow(dashboard, NewsActivity.class);
        WebView web = news.findViewById(R.id.webview);
        // The news page is loaded as HTML data once the items arrive, so the test waits for that
        // load.
        await(() -> shadowOf(web).getLastLoadData() != null);
        String html = shadowOf(web).getLastLoadData().data;
        for (Store.NewsItem item : server.store.News) {
            // Each item is expected as its post id underlined and bold, a newline, then its text.
            assertTrue(html, html.contains("<u><b>" + item.PostId + "</b></u>\n" + item.News));
        }

        // Changing the password on the server makes the saved credentials fail on the next news
        // request.
        server.store.user("demo_user").Password = "changed#elsewhere";
        bottomBar(dashboard, R.id.textOffers);
        NewsActivity refused = follow(dashboard, NewsActivity.class);
        assertEquals("Invalid User.", awaitToast());
        // A refused request shows a toast and loads no HTML.
        assertNull(shadowOf((WebView) refused.findViewById(R.id.webview)).getLastLoadData());
    }

    /** Taps the bottom-bar item holding this view (its container carries the click). */
    private static void bottomBar(Activity activity, int id) {
        ((View) activity.findViewById(id).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, then the bottom bar's Account. */
    private static UserProfile openAccount() {
        DashBoardActivity dashboard = dashboard();
        bottomBar(dashboard, R.id.textProfile);
        // The profile item of the bottom bar opens UserProfile, the Account screen.
        return follow(dashboard, UserProfile.class);
    }

    /** Account, then Profile, logged in as the user, once the state and city names show. */
    private ActivityController<ProfileActivity> openProfile(String userName) {
        logIn(userName);
        UserProfile account = openAccount();
        click(account, R.id.txtProfile);
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The profile is built from the intent Account started, rather than followed, so the test
        // keeps its controller.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        // Waits until the city name is filled, the point the tests treat as fully loaded.
        await(() -> !text(controller.get(), R.id.txtCity).isEmpty());
        return controller;
    }

    private ChangePasswordActivity openChangePassword() {
        logIn("demo_user");
        UserProfile account = openAccount();
        click(account, R.id.txtChangePassword);
        return follow(account, ChangePasswordActivity.class);
    }

    private static void fillPasswords(Activity activity, String old, String fresh, String confirm) {
        type(activity, R.id.edittextOldPassword, old);
        type(activity, R.id.edittextNewPassword, fresh);
        type(activity, R.id.edittextConfirmPassword, confirm);
        // All three fields are typed before the tap, so each call makes one full attempt.
        click(activity, R.id.buttonChangePassword);
    }
}
