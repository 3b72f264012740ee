/*
 * Drives DashBoardActivity under Robolectric against the test server, whose store the tests change
 * before launch and read afterwards. The areas covered are banners, the popup, the version check,
 * the balance menu, the drawer, the feedback dialog, the bottom bar and the back prompt. Most
 * tests launch the dashboard and wait with await for the replies to the calls it makes at start.
 * They then read views, started intents, shown dialogs or the store. Store edits must come before
 * launch, since the screen asks for its data when it starts. Any test that checks something is
 * absent calls settle first.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalleRex.activities.AboutUs;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.FAQActivity;
import com.zalleRex.activities.LoginActivity;
import com.zalleRex.activities.NewsActivity;
import com.zalleRex.activities.RechargeActivity;
import com.zalleRex.activities.RequestMoneyActivity;
import com.zalleRex.activities.TermsAndCondition;
import com.zalleRex.activities.UserProfile;
import com.zalleRex.events.IncomingNotificationEvent;
import com.zalleRex.helper.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

public class DashboardTest extends AppTest {

    /**
     * The banner pager's adapter is null until the banner list has been answered. The tests use
     * that as the sign that the first reply has arrived.
     */
    private static ViewPager banners(DashBoardActivity dashboard) {
        return dashboard.findViewById(R.id.view_pager);
    }

    /**
     * The item is looked up again on every call, so the test reads the title the item has at that
     * moment.
     */
    private static MenuItem menu(DashBoardActivity dashboard, int id) {
        return ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Lets the answers of the calls the screen made at its start arrive. */
    private static void settle(DashBoardActivity dashboard) {
        await(() -> banners(dashboard).getAdapter() != null);
        // The banner adapter alone does not mean every reply has arrived, so a further 300 ms of
        // wall-clock time passes while await keeps polling. Without it, a check that something is
        // absent could pass before the reply that would break it came in.
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void startShowsTilesAndMovingBannersAndAsksPermissions() {
        DashBoardActivity dashboard = dashboard();
        assertEquals("Send Money", text(dashboard, R.id.txtSendMoney));
        assertEquals("Money Art Transfer", text(dashboard, R.id.textMoneyartMoneyTransfer));

        // The pager needs one page per banner in the store.
        await(() -> banners(dashboard).getAdapter() != null);
        assertEquals(server.store.Banners.size(), banners(dashboard).getAdapter().getCount());
        assertEquals(0, banners(dashboard).getCurrentItem());
        // Six seconds of main-looper time let the banner timer move the pager from page 0 to page
        // 1; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, banners(dashboard).getCurrentItem());

        // Only the last permission request is read. It must contain these three permissions, and
        // others may be present.
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION)));
    }

    @Test
    public void bannersAndOperatorLogosShowTheServedImages() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        await(() -> banners(dashboard).getAdapter() != null);
        // The colours of the stand-in's slider/wallet.png and Recharge/Operators/AT.png.
        assertEquals(0xFF1565C0, shownPixel(banners(dashboard).getChildAt(0).findViewById(R.id.imageView)));

        click(dashboard, R.id.txtRecharge);
        RechargeActivity recharge = follow(dashboard, RechargeActivity.class);
        Spinner operators = recharge.findViewById(R.id.spinnerOperator);
        await(() -> operators.getAdapter() != null && operators.getAdapter().getCount() > 0);
        // The first drop-down row is built straight from the adapter, because the spinner's
        // drop-down is never opened. Row 0 is expected to carry the logo whose colour follows.
        View airtel = ((SpinnerAdapter) operators.getAdapter()).getDropDownView(0, null, operators);
        assertEquals(0xFFD32F2F, shownPixel(airtel.findViewById(R.id.list_image1)));
    }

    @Test
    public void popupShowsAPageForEachServedImageAndCloseDismissesIt() {
        // The dashboard is launched without logging in, and the popup appears by itself once the
        // popup images are answered.
        launch(DashBoardActivity.class);
        await(() -> shownDialog(R.id.popupPager) != null);
        Dialog popup = shownDialog(R.id.popupPager);
        ViewPager pages = popup.findViewById(R.id.popupPager);
        // The pager needs one page per popup image in the store.
        assertEquals(server.store.PopupImages.size(), pages.getAdapter().getCount());
        // The colours of the stand-in's popup/cashback.png and popup/transfer.png.
        assertEquals(0xFFE65100, shownPixel(pages.getChildAt(0).findViewById(R.id.imageView)));
        assertEquals(0xFF00695C, shownPixel(pages.getChildAt(1).findViewById(R.id.imageView)));
        // The close click dismisses at once, so isShowing is checked without idling.
        popup.findViewById(R.id.btnClose).performClick();
        assertFalse(popup.isShowing());

        // With no popup images served, a fresh dashboard must show no popup. settle waits out the
        // replies so that the null check is not made before the popup could have appeared.
        server.store.PopupImages.clear();
        settle(launch(DashBoardActivity.class));
        assertNull(shownDialog(R.id.popupPager));
    }

    /** The centre pixel of the image Glide loaded into the view, once it has faded in over the placeholder. */
    private static int shownPixel(ImageView view) {
        // The fade-in puts a TransitionDrawable in the view. Layer 1 holds the loaded bitmap, so
        // this type appearing means the image has arrived.
        await(() -> view.getDrawable() instanceof TransitionDrawable);
        Bitmap loaded = ((GlideBitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1)).getBitmap();
        // Samples the centre pixel, for example (50, 50) on a 100 by 100 bitmap.
        return loaded.getPixel(loaded.getWidth() / 2, loaded.getHeight() / 2);
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOnlyItsButtonCloses() {
        // A served version above the app's own makes the dashboard show the update dialog.
        server.store.Version = "1.5";
        DashBoardActivity dashboard = dashboard();
        await(() -> shownDialog(R.id.btnUpdate) != null);
        Dialog update = shownDialog(R.id.btnUpdate);
        // Back must leave the dialog open; only its button closes it.
        update.onBackPressed();
        assertTrue(update.isShowing());

        update.findViewById(R.id.btnUpdate).performClick();
        assertFalse(update.isShowing());
        // The button both closes the dialog and starts a market intent for this package.
        assertEquals("market://details?id=com.zalleRex", started(dashboard).getDataString());
    }

    @Test
    public void versionsAreComparedPartByPart() {
        // The app's version becomes 1.9.1 and the server's 1.10. Compared part by part, 10 > 9, so
        // 1.10 is newer. Compared as text or as one decimal number, it would look older. The test
        // passes only once the update dialog shows.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo("com.zalleRex").versionName = "1.9.1";
        server.store.Version = "1.10";
        dashboard();
        await(() -> shownDialog(R.id.btnUpdate) != null);
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        // With both versions at their defaults, settle lets the version reply arrive before the
        // absence of the dialog is checked.
        settle(dashboard());
        assertNull(shownDialog(R.id.btnUpdate));
    }

    @Test
    public void balanceMenuShowsWalletAndAddBalanceOpensRequestMoney() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        // The title is demo_user's wallet balance with two decimals. The holiday balance is saved
        // to preferences as the raw double text.
        await(() -> menu(dashboard, R.id.menu_balance).getTitle().toString().equals("₹ 5000.00"));
        await(() -> "500.0".equals(PrefUtils.getFromPrefs(dashboard, "HolidayBalance", "")));

        // The handler is called directly, as a toolbar tap would do. The amounts reach
        // RequestMoneyActivity as string extras.
        dashboard.onOptionsItemSelected(menu(dashboard, R.id.menu_add_balance));
        RequestMoneyActivity requestMoney = follow(dashboard, RequestMoneyActivity.class);
        assertEquals("1000.0", requestMoney.getIntent().getStringExtra("walletAmount"));
        assertEquals("500.0", requestMoney.getIntent().getStringExtra("holidayAmount"));
    }

    @Test
    public void unknownUserLeavesBalanceMenuAlone() {
        // These credentials match no user in the store.
        PrefUtils.saveToPrefs(context(), "userName", "nobody");
        PrefUtils.saveToPrefs(context(), "password", "nothing");
        DashBoardActivity dashboard = dashboard();
        // The saved 0.0 shows that the balance reply was handled. settle then lets any later reply
        // land before the title is checked to still be the zero default.
        await(() -> "0.0".equals(PrefUtils.getFromPrefs(dashboard, "HolidayBalance", "")));
        settle(dashboard);
        assertEquals("₹ 0.00", menu(dashboard, R.id.menu_balance).getTitle().toString());
    }

    /**
     * Fires the drawer item as a tap would and returns the intent the dashboard then started, or
     * null when it started none.
     */
    private static Intent drawer(DashBoardActivity dashboard, int item) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return started(dashboard);
    }

    @Test
    public void drawerOpensPagesCallsAndLinksAndHeaderShowsUser() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        View header = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header shows the logged-in user's name, full name and type.
        assertEquals("demo_user", ((TextView) header.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("Demo Agent", ((TextView) header.findViewById(R.id.txtUserFullName)).getText().toString());
        assertEquals("Member", ((TextView) header.findViewById(R.id.txtUserType)).getText().toString());

        assertEquals(FAQActivity.class.getName(), drawer(dashboard, R.id.nav_faq).getComponent().getClassName());
        assertEquals(TermsAndCondition.class.getName(), drawer(dashboard, R.id.nav_terms).getComponent().getClassName());
        Intent about = drawer(dashboard, R.id.nav_aboutus);
        // AboutUs is launched with the drawer's intent to check that it loads the bundled about
        // page into its WebView.
        AboutUs aboutUs = launch(AboutUs.class, about);
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) aboutUs.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("https://m.facebook.com/DemoPayPage", drawer(dashboard, R.id.nav_SocialConnect).getDataString());
        assertEquals("market://details?id=com.zalleRex", drawer(dashboard, R.id.nav_RateUs).getDataString());

        // At first the call item starts nothing; it asks for CALL_PHONE instead, and the call is
        // placed only from the permission result.
        assertNull(drawer(dashboard, R.id.nav_Call));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made on the application before the result with request code 112 is
        // delivered, the order a real grant follows.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dashboard.onRequestPermissionsResult(112, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(dashboard);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100123", call.getDataString());
    }

    private static DialogFragment openFeedback(DashBoardActivity dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // Idling lets the dialog fragment's transaction commit; without it the tag lookup finds
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("feedbackDialogFragment");
    }

    private static void fillFeedback(DialogFragment feedback, String name, String email, String text) {
        ((EditText) feedback.getView().findViewById(R.id.edittextUserName)).setText(name);
        ((EditText) feedback.getView().findViewById(R.id.edittextEmail)).setText(email);
        ((EditText) feedback.getView().findViewById(R.id.edittextMobile)).setText("5550100000");
        ((EditText) feedback.getView().findViewById(R.id.edittextFeedbackLines)).setText(text);
        // The mobile field is always filled with the same number. After the submit, idling lets
        // validation errors or the request's start take place before the caller checks.
        feedback.getView().findViewById(R.id.buttonSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackIsSentAndTheDialogCloses() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        DialogFragment feedback = openFeedback(dashboard);
        fillFeedback(feedback, "Demo", "demo.agent@example.com", "The recharge screen is quick.");

        // The success dialog names the sender and the fragment is removed. The store keeps the
        // text together with the logged-in user name.
        assertEquals("Success: Thank you for your feedback, Demo.", dialogText(awaitDialog()));
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("feedbackDialogFragment"));
        assertEquals("The recharge screen is quick.", server.store.Feedback.get(0).get("Feedback"));
        assertEquals("demo_user", server.store.Feedback.get(0).get("UserName"));
    }

    @Test
    public void feedbackRefusedByItsChecksOrTheServerStaysOpen() {
        DashBoardActivity dashboard = dashboard();
        DialogFragment feedback = openFeedback(dashboard);
        // The local checks refuse an empty name and then "Too short", which is nine characters
        // against a minimum of ten. Neither attempt reaches the server.
        fillFeedback(feedback, "", "a@b.example", "Long enough feedback");
        assertEquals("Enter Name", ((EditText) feedback.getView().findViewById(R.id.edittextUserName)).getError().toString());
        fillFeedback(feedback, "Demo", "a@b.example", "Too short");
        assertEquals("Should be atleast 10 character", ((EditText) feedback.getView().findViewById(R.id.edittextFeedbackLines)).getError().toString());
        assertTrue(server.store.Feedback.isEmpty());

        // An address the server rejects gives a failure dialog. The fragment stays added and
        // nothing is stored.
        fillFeedback(feedback, "Demo", "not-an-email", "Long enough feedback");
        assertEquals("Failure: Please enter a valid email address.", dialogText(awaitDialog()));
        assertTrue(feedback.isAdded());
        assertTrue(server.store.Feedback.isEmpty());
    }

    /**
     * Clicks the label's parent, the container that handles the tap, rather than the label itself.
     */
    private static void bottom(DashBoardActivity dashboard, int label) {
        ((View) dashboard.findViewById(label).getParent()).performClick();
    }

    @Test
    public void bottomBarOpensScreensByLoginAndBadgeShowsNotifications() {
        DashBoardActivity dashboard = dashboard();
        // When logged out, Offers and Profile both lead to LoginActivity.
        bottom(dashboard, R.id.textOffers);
        assertEquals(LoginActivity.class.getName(), started(dashboard).getComponent().getClassName());
        bottom(dashboard, R.id.textProfile);
        assertEquals(LoginActivity.class.getName(), started(dashboard).getComponent().getClassName());

        // The posted event updates the badge without any looper idle. Opening notifications clears
        // the badge even while logged out.
        EventBus.getDefault().post(new IncomingNotificationEvent(3));
        assertEquals("3", text(dashboard, R.id.txtNotificationCount));
        bottom(dashboard, R.id.textNotification);
        assertEquals("", text(dashboard, R.id.txtNotificationCount));
        assertEquals(LoginActivity.class.getName(), started(dashboard).getComponent().getClassName());

        // After login the same tabs open their own screens. Notification starts no activity, and
        // Home starts the dashboard again.
        logIn("demo_user");
        bottom(dashboard, R.id.textOffers);
        assertEquals(NewsActivity.class.getName(), started(dashboard).getComponent().getClassName());
        bottom(dashboard, R.id.textProfile);
        assertEquals(UserProfile.class.getName(), started(dashboard).getComponent().getClassName());
        bottom(dashboard, R.id.textNotification);
        assertNull(started(dashboard));
        bottom(dashboard, R.id.textHome);
        assertEquals(DashBoardActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosing() {
        DashBoardActivity dashboard = dashboard();
        // Back does not finish at once; it shows a confirmation dialog first.
        dashboard.onBackPressed();
        android.support.v7.app.AlertDialog closing = (android.support.v7.app.AlertDialog) awaitDialog();
        assertEquals("Closing App: Are you sure you want to close this activity?", dialogText(closing));
        closing.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }
}
