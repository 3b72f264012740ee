/*
 * Drives the Money Art transfer screens end to end under Robolectric against a test server whose
 * store, routes and sent OTPs the tests read and change directly. Most tests enter through
 * openList, which logs in, taps the dashboard tile, submits the known remitter's mobile and waits
 * for the recipient rows to load and lay out. From there they tap rows, menu items, sheets and
 * dialog buttons, then follow the activity each screen started to reach the next one. dialogAfter
 * and toastAfter reset Robolectric's record of dialogs or toasts before an action, so the one
 * awaited afterwards is the one that action produced.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.activity.MoneyAddBeneficiaryMoneyMart;
import com.zalleRex.moneytransfer_money_art.activity.MoneyLoginActivityMoneyArt;
import com.zalleRex.moneytransfer_money_art.activity.MoneyRegisterMoneyArt;
import com.zalleRex.moneytransfer_money_art.activity.OTPActivity;
import com.zalleRex.moneytransfer_money_art.activity.SenderInfoMoneyArt;
import com.zalleRex.moneytransfer_money_art.activity.SplitTransferMoneyArt;
import com.zalleRex.moneytransfer_money_art.activity.ViewBeneficaryListActivityMoneyArt;
import com.zalleRex.moneytransfer_money_art.dailog.BottomSheetMoneyTransferDialogMoneyArt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import stubserver.Store;

/**
 * The Money Art money transfer, from the dashboard tile. The stand-in server knows demo_user's
 * remitter 5550100100 (Ravi Kumar, limit 25000 of which 22000 left) with the active recipient Asha
 * Patel and the not yet validated Vikram Singh and Meena Das.
 */
public class MoneyArtTest extends AppTest {

    /**
     * Known to the server with a limit of 25000, of which 22000 is left, and three recipients; the
     * login screen sends it to the recipient list.
     */
    private static final String REMITTER = "5550100100";
    /**
     * Unknown to the server, so submitting it leads to registration rather than the list.
     */
    private static final String NEW_REMITTER = "5550100199";

    @Test
    public void knownRemitterOpensRecipientListUnknownOpensRegistration() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        // The limit label is matched by searching every text in the window rather than by id; the
        // string keeps the screen's own spelling.
        assertTrue(texts(list.getWindow().getDecorView()).contains("Your avilable limit is ₹ 22000"));

        MoneyLoginActivityMoneyArt login = openMoneyArt();
        submitMobile(login, NEW_REMITTER);
        MoneyRegisterMoneyArt register = follow(login, MoneyRegisterMoneyArt.class);
        // The registration screen receives the typed mobile in its "Number" extra, so the user
        // does not enter it twice.
        assertEquals(NEW_REMITTER, register.getIntent().getStringExtra("Number"));
    }

    @Test
    public void registersRemitterWithOtpAndResend() {
        MoneyLoginActivityMoneyArt login = openMoneyArt();
        submitMobile(login, NEW_REMITTER);
        MoneyRegisterMoneyArt register = follow(login, MoneyRegisterMoneyArt.class);
        type(register, R.id.editFirstName, "Kiran Rao");
        type(register, R.id.editNumber, "560001");
        assertEquals("OTP sent to " + NEW_REMITTER, toastAfter(() -> click(register, R.id.btnRegister)));
        assertEquals(View.VISIBLE, register.findViewById(R.id.card2).getVisibility());
        // sentOtps is keyed by the mobile for registration, so the first code is kept to prove the
        // resend issued a different one.
        String first = server.sentOtps.get(NEW_REMITTER);
        assertEquals("OTP sent to " + NEW_REMITTER, toastAfter(() -> click(register, R.id.resendOTP)));
        assertNotEquals(first, server.sentOtps.get(NEW_REMITTER));

        type(register, R.id.editTextEnterOtp, "000000");
        // The registration screen reports OTP failures in a dialog, whereas OTPActivity reports
        // them as toasts (see the validation test).
        assertEquals("Response: Invalid OTP", dialogText(dialogAfter(() -> click(register, R.id.verifyOtpBtn))));
        type(register, R.id.editTextEnterOtp, server.sentOtps.get(NEW_REMITTER));
        AlertDialog done = (AlertDialog) dialogAfter(() -> click(register, R.id.verifyOtpBtn));
        assertEquals("Response: Remitter Kiran Rao registered successfully", dialogText(done));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list is started only after the dialog button's work has run, so this waits for a
        // recorded activity start before follow reads it.
        awaitStarted(register);
        ViewBeneficaryListActivityMoneyArt list = follow(register, ViewBeneficaryListActivityMoneyArt.class);
        await(() -> list.findViewById(R.id.progressabr).getVisibility() == View.GONE);
        // A freshly registered remitter has no recipients, so the empty view must show once
        // loading ends.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtEmptyView).getVisibility());
        // The registered mobile is stored under "MoneyArtMobileNumber" for later visits to the
        // list.
        assertEquals(NEW_REMITTER, PrefUtils.getFromPrefs(context(), "MoneyArtMobileNumber", ""));
    }

    @Test
    public void listsRecipientsWithValidateOnThoseNotValidated() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        // getChildCount counts only rows that were laid out, which is why awaitList lays the
        // screen out first; the remitter has three recipients.
        assertEquals(3, ((ListView) list.findViewById(R.id.listView)).getChildCount());
        View asha = row(list, "Asha Patel");
        assertEquals("30012345678", ((TextView) asha.findViewById(R.id.txtAcountNumber)).getText().toString());
        assertEquals("State Bank of India", ((TextView) asha.findViewById(R.id.txtBankName)).getText().toString());
        // An active recipient shows neither the account-check link nor the OTP link.
        assertEquals(View.GONE, asha.findViewById(R.id.txtverifiy).getVisibility());
        assertEquals(View.GONE, asha.findViewById(R.id.TxtOTPVeryfi).getVisibility());
        TextView validate = row(list, "Vikram Singh").findViewById(R.id.txtverifiy);
        assertEquals(View.VISIBLE, validate.getVisibility());
        assertEquals("Validate ", validate.getText().toString());
        assertEquals(View.VISIBLE, row(list, "Vikram Singh").findViewById(R.id.TxtOTPVeryfi).getVisibility());

        // Asha's row drawn into Vikram's reused row view, as a scrolled list does.
        ListView rows = list.findViewById(R.id.listView);
        View reused = rows.getAdapter().getView(0, row(list, "Vikram Singh"), rows);
        // Drawing an active recipient into a view first used for an unvalidated one must set both
        // links back to GONE, or the reused row would keep them.
        assertEquals(View.GONE, reused.findViewById(R.id.txtverifiy).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.TxtOTPVeryfi).getVisibility());
    }

    @Test
    public void senderInfoShowsLimits() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        // clickMenuItem runs the options-menu handler as a tap on the action bar would.
        shadowOf(list).clickMenuItem(R.id.action_info);
        SenderInfoMoneyArt info = follow(list, SenderInfoMoneyArt.class);
        // Available limit 22000 and overall limit 25000 come from the remitter's record on the
        // server.
        assertEquals("22000", text(info, R.id.txtAvailableLimit));
        assertEquals("25000", text(info, R.id.kyclimit));
        assertTrue(text(info, R.id.benename).startsWith("Hi Ravi Kumar,"));
    }

    @Test
    public void addsRecipientWithBankFromMasterList() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        shadowOf(list).clickMenuItem(R.id.action_add_ben);
        MoneyAddBeneficiaryMoneyMart add = follow(list, MoneyAddBeneficiaryMoneyMart.class);
        Spinner banks = add.findViewById(R.id.spinnerMasterBankList);
        // The spinner gets its adapter only after the bank list arrives from the server, so the
        // test waits for it.
        await(() -> banks.getAdapter() != null);
        assertEquals("HDFC Bank", banks.getAdapter().getItem(0).toString());
        assertEquals("ICICI Bank", banks.getAdapter().getItem(1).toString());
        banks.setSelection(1);
        // Spinner reports a new selection during layout, so laying out is what runs the listener
        // that fills the IFSC field.
        layout(add);
        assertEquals("ICIC0000001", text(add, R.id.edIfscCode));
        type(add, R.id.edBeneficiaryName, "Neha Joshi");
        type(add, R.id.edBankAccountNumber, "123456789012");
        // The add screen confirms with a toast and then returns to a reloaded list.
        assertEquals("Recipient Neha Joshi added successfully", toastAfter(() -> click(add, R.id.btnAddBeneficary)));
        View neha = row(awaitList(follow(add, ViewBeneficaryListActivityMoneyArt.class)), "Neha Joshi");
        assertEquals("ICICI Bank", ((TextView) neha.findViewById(R.id.txtBankName)).getText().toString());
        // A newly added recipient starts unvalidated, so its validate link shows.
        assertEquals(View.VISIBLE, neha.findViewById(R.id.txtverifiy).getVisibility());
    }

    @Test
    public void validatesRecipientsByAccountCheckAndByOtp() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        // The account-check link answers directly with a status dialog, with no OTP step.
        Dialog checked = dialogAfter(() -> row(list, "Vikram Singh").findViewById(R.id.txtverifiy).performClick());
        assertEquals("Status: Account verified. Account holder: Vikram Singh", dialogText(checked));
        checked.dismiss();

        // The validation OTP goes to the remitter's mobile, not the recipient's.
        assertEquals("OTP sent to " + REMITTER, toastAfter(() -> row(list, "Meena Das").findViewById(R.id.TxtOTPVeryfi).performClick()));
        OTPActivity otpScreen = follow(list, OTPActivity.class);
        assertEquals("BeneValidate", otpScreen.getIntent().getStringExtra("From"));
        // Validation codes are keyed as "validate " plus the recipient id, here 100003.
        String first = server.sentOtps.get("validate 100003");
        assertEquals("OTP sent to " + REMITTER, toastAfter(() -> click(otpScreen, R.id.resendOTP)));
        assertNotEquals(first, server.sentOtps.get("validate 100003"));
        type(otpScreen, R.id.editTextEnterOtp, "000000");
        // Unlike registration, OTPActivity reports a wrong code as a toast.
        assertEquals("Invalid OTP", toastAfter(() -> click(otpScreen, R.id.verifyOtpBtn)));
        type(otpScreen, R.id.editTextEnterOtp, server.sentOtps.get("validate 100003"));
        assertEquals("Recipient Meena Das validated successfully", toastAfter(() -> click(otpScreen, R.id.verifyOtpBtn)));

        ViewBeneficaryListActivityMoneyArt reloaded = awaitList(follow(otpScreen, ViewBeneficaryListActivityMoneyArt.class));
        // Both ways of validating leave the recipient active after a reload, so neither row shows
        // the validate link.
        assertEquals(View.GONE, row(reloaded, "Vikram Singh").findViewById(R.id.txtverifiy).getVisibility());
        assertEquals(View.GONE, row(reloaded, "Meena Das").findViewById(R.id.txtverifiy).getVisibility());
    }

    @Test
    public void deletesRecipientWithOtp() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        // A long press asks for confirmation before any OTP is requested.
        AlertDialog confirm = (AlertDialog) dialogAfter(() -> row(list, "Vikram Singh").performLongClick());
        assertTrue(dialogText(confirm).endsWith("Do you want to delete This ?"));
        assertEquals("OTP sent to " + REMITTER + " to confirm the removal",
                toastAfter(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        OTPActivity otpScreen = follow(list, OTPActivity.class);
        assertEquals("DeleteBene", otpScreen.getIntent().getStringExtra("From"));
        // Removal codes are keyed as "remove " plus the recipient id, here 100002.
        type(otpScreen, R.id.editTextEnterOtp, server.sentOtps.get("remove 100002"));
        assertEquals("Recipient Vikram Singh removed successfully", toastAfter(() -> click(otpScreen, R.id.verifyOtpBtn)));

        ViewBeneficaryListActivityMoneyArt reloaded = awaitList(follow(otpScreen, ViewBeneficaryListActivityMoneyArt.class));
        // Three recipients minus the removed one leaves two laid-out rows.
        assertEquals(2, ((ListView) reloaded.findViewById(R.id.listView)).getChildCount());
        // row returns null when no laid-out row carries the name.
        assertNull(row(reloaded, "Vikram Singh"));
    }

    @Test
    public void transfersToActiveRecipient() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        String answer = transfer(list, "Asha Patel", "1000", "1234");
        assertTrue(answer, answer.startsWith("Response: Rs 1000 sent to Asha Patel (IMPS). Transaction ref "));
        Store.User agent = server.store.user("demo_user");
        // The whole 1000 is debited from the logged-in agent's wallet, leaving the asserted 4000.
        assertEquals(4000.0, agent.Balance, 0.001);
        // The newest transaction is the last in Txns and must be a debit to the recipient's
        // account number.
        Store.Txn txn = server.store.Txns.get(server.store.Txns.size() - 1);
        assertEquals("Debit", txn.Type);
        assertEquals("30012345678", txn.Number);
        // A fresh login shows the remitter's limit reduced by the transfer: 22000 - 1000 = 21000.
        assertTrue(texts(openList().getWindow().getDecorView()).contains("Your avilable limit is ₹ 21000"));
    }

    @Test
    public void transferScreenListsPartsOfAtMostTheCappingAmount() {
        // Balance raised so a 12000 transfer fits the wallet and only the splitting is under test.
        server.store.user("demo_user").Balance = 30000;
        // 3000 is below the cap of 5000, so the screen lists a single pending part.
        assertEquals("₹ 3000 Pending; ", parts(confirmScreen(openList(), "Asha Patel", "3000", "1234")));
        SplitTransferMoneyArt confirm = confirmScreen(openList(), "Asha Patel", "12000", "1234");
        // 12000 is split into parts of at most 5000, with the remainder last: 5000 + 5000 + 2000.
        assertEquals("₹ 5000 Pending; ₹ 5000 Pending; ₹ 2000 Pending; ", parts(confirm));

        String answer = dialogText(dialogAfter(() -> click(confirm, R.id.proceedTotransfer)));
        assertTrue(answer, answer.startsWith("Response: Rs 12000 sent to Asha Patel (IMPS). Transaction ref "));
        // One proceed sends all parts, so the wallet drops by the whole amount: 30000 - 12000 =
        // 18000.
        assertEquals(18000.0, server.store.user("demo_user").Balance, 0.001);
    }

    @Test
    public void transferRefusesInactiveRecipientWrongTpinAndAmountBeyondLimit() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        // Tapping an unvalidated recipient shows a refusal dialog instead of opening the transfer
        // sheet.
        Dialog inactive = dialogAfter(() -> row(list, "Vikram Singh").performClick());
        assertEquals("Response: Recipient Not varified", dialogText(inactive));
        inactive.dismiss();

        assertEquals("Response: Invalid TPIN", transfer(list, "Asha Patel", "1000", "4321"));
        // With the wallet at 30000, only the remitter's 22000 limit can refuse 22001, which is one
        // rupee over.
        server.store.user("demo_user").Balance = 30000;
        assertEquals("Response: Amount exceeds the remitter's available limit of Rs 22000",
                transfer(list, "Asha Patel", "22001", "1234"));
        assertEquals(30000.0, server.store.user("demo_user").Balance, 0.001);
        // Neither refusal debits the wallet or records a transaction.
        assertTrue(server.store.Txns.isEmpty());
    }

    @Test
    public void transferUnderACommaLocaleAndWithoutNetwork() {
        ViewBeneficaryListActivityMoneyArt list = openList();
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so the transfer screen is built under
        // it; the finally block restores the default so later code runs in the usual locale.
        Locale.setDefault(Locale.GERMANY);
        SplitTransferMoneyArt confirm;
        try {
            confirm = confirmScreen(list, "Asha Patel", "1000", "1234");
        } finally {
            Locale.setDefault(locale);
        }
        // With the server stopped, the proceed call cannot connect; the screen must still answer
        // in a "Response: " dialog and leave the button enabled.
        server.stop();
        assertTrue(dialogText(dialogAfter(() -> click(confirm, R.id.proceedTotransfer))).startsWith("Response: "));
        assertTrue(confirm.findViewById(R.id.proceedTotransfer).isEnabled());
    }

    @Test
    public void errorAnswersWithoutBodyShowTheHttpStatus() {
        // The HTTP reason phrase of a 500 answer, which the screens are expected to show when the
        // failing answer has no body.
        String error = "Internal Server Error";
        MoneyLoginActivityMoneyArt login = openMoneyArt();
        submitMobile(login, NEW_REMITTER);
        MoneyRegisterMoneyArt register = follow(login, MoneyRegisterMoneyArt.class);
        type(register, R.id.editFirstName, "Kiran Rao");
        type(register, R.id.editNumber, "560001");
        // The OTP is requested while the route still works, so the OTP card is shown before the
        // failure is set up.
        toastAfter(() -> click(register, R.id.btnRegister));
        type(register, R.id.editTextEnterOtp, "123456");
        // Only the creation call is made to fail, so the OTP step before it succeeds.
        failing("/MoneyArt/getRemitterCreation");
        assertEquals("Response: " + error, dialogText(dialogAfter(() -> click(register, R.id.verifyOtpBtn))));

        ViewBeneficaryListActivityMoneyArt list = openList();
        toastAfter(() -> row(list, "Meena Das").findViewById(R.id.TxtOTPVeryfi).performClick());
        // Both OTP screens are opened before the routes fail, because opening them sends the
        // validation and removal OTPs.
        OTPActivity validate = follow(list, OTPActivity.class);
        AlertDialog confirm = (AlertDialog) dialogAfter(() -> row(list, "Vikram Singh").performLongClick());
        toastAfter(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        OTPActivity delete = follow(list, OTPActivity.class);
        failing("/MoneyArt/getRecipientVerificationResendOTPnew", "/MoneyArt/getRecipientVerificationnew",
                "/MoneyArt/getRemoveRecipientConfirm", "/MoneyArt/getRemoveRecipient", "/MoneyArt/GetMasterIfsc");
        assertEquals(error, toastAfter(() -> click(validate, R.id.resendOTP)));
        type(validate, R.id.editTextEnterOtp, "123456");
        assertEquals(error, toastAfter(() -> click(validate, R.id.verifyOtpBtn)));
        type(delete, R.id.editTextEnterOtp, "123456");
        assertEquals(error, toastAfter(() -> click(delete, R.id.verifyOtpBtn)));
        // An answer with only a Message field is shown as that message.
        server.route("/MoneyArt/getRemoveRecipientConfirm", r -> Collections.singletonMap("Message", "Try later"));
        assertEquals("Try later", toastAfter(() -> click(delete, R.id.verifyOtpBtn)));

        // The list is still usable, and requesting a removal OTP again now fails with the error
        // toast.
        AlertDialog again = (AlertDialog) dialogAfter(() -> row(list, "Vikram Singh").performLongClick());
        assertEquals(error, toastAfter(() -> again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(error, toastAfter(() -> row(list, "Meena Das").findViewById(R.id.TxtOTPVeryfi).performClick()));
        // Cleared so the toast awaited after opening the add screen is the one from the failing
        // bank-list request.
        ShadowToast.reset();
        shadowOf(list).clickMenuItem(R.id.action_add_ben);
        follow(list, MoneyAddBeneficiaryMoneyMart.class);
        assertEquals(error, awaitToast());
    }

    // ---- helpers ----

    /** Logged in as demo_user (with the balance log-in stores), the Money Art tile tapped. */
    private MoneyLoginActivityMoneyArt openMoneyArt() {
        logIn("demo_user");
        // The wallet balance is also saved to preferences, as a real log-in would, so the Money
        // Art screens find it.
        PrefUtils.saveToPrefs(context(), "Wallet_Main_Balance", String.valueOf(server.store.user("demo_user").Balance));
        DashBoardActivity dashboard = dashboard();
        // Drops the dashboard's permission request, so that what the screens start comes next.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        click(dashboard, R.id.textMoneyartMoneyTransfer);
        // The tile opens the mobile-number screen for the Money Art service.
        return follow(dashboard, MoneyLoginActivityMoneyArt.class);
    }

    private void submitMobile(MoneyLoginActivityMoneyArt login, String mobile) {
        type(login, R.id.moneyTransfermobilenumber, mobile);
        click(login, R.id.moneyTransferLogin);
        // Waits for the started activity, which depends on the server's answer: the list for a
        // known mobile, registration for an unknown one.
        awaitStarted(login);
    }

    /** The recipient list of the known remitter, its rows loaded. */
    private ViewBeneficaryListActivityMoneyArt openList() {
        MoneyLoginActivityMoneyArt login = openMoneyArt();
        submitMobile(login, REMITTER);
        return awaitList(follow(login, ViewBeneficaryListActivityMoneyArt.class));
    }

    private static ViewBeneficaryListActivityMoneyArt awaitList(ViewBeneficaryListActivityMoneyArt list) {
        // The progress bar going to GONE marks the recipient list as loaded.
        await(() -> list.findViewById(R.id.progressabr).getVisibility() == View.GONE);
        // Without a layout pass the ListView creates no child rows, and row would find nothing.
        layout(list);
        return list;
    }

    private static void awaitStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Lays the screen out, as a frame would, and runs what that posts. */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 screen is large enough for every recipient row in these tests to be
        // laid out as a child.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs whatever the layout posted to the main looper, such as selection callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row showing this recipient name, or null. */
    private static View row(ViewBeneficaryListActivityMoneyArt list, String name) {
        ListView rows = list.findViewById(R.id.listView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only laid-out children are searched, and the name is matched exactly against each
            // row's name field.
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.txtName)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the recipient, fills the transfer sheet, proceeds, and returns the answer dialog's text. */
    private String transfer(ViewBeneficaryListActivityMoneyArt list, String name, String amount, String tpin) {
        SplitTransferMoneyArt confirm = confirmScreen(list, name, amount, tpin);
        Dialog answer = dialogAfter(() -> click(confirm, R.id.proceedTotransfer));
        String text = dialogText(answer);
        answer.dismiss();
        return text;
    }

    /** Taps the recipient, fills the transfer sheet and opens the transfer screen. */
    private SplitTransferMoneyArt confirmScreen(ViewBeneficaryListActivityMoneyArt list, String name, String amount, String tpin) {
        row(list, name).performClick();
        // Lets the bottom-sheet fragment transaction commit so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = null;
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            // Only a sheet whose view was created is used; if several match, the last one wins.
            if (fragment instanceof BottomSheetMoneyTransferDialogMoneyArt && fragment.getView() != null) {
                sheet = fragment.getView();
            }
        }
        assertNotNull(sheet);
        // The sheet is expected to open prefilled with the tapped recipient's name.
        assertEquals(name, ((TextView) sheet.findViewById(R.id.editAcHolderName)).getText().toString());
        ((TextView) sheet.findViewById(R.id.editAmount)).setText(amount);
        ((TextView) sheet.findViewById(R.id.ediTPIN)).setText(tpin);
        sheet.findViewById(R.id.btnTransfer).performClick();
        // Lets the transfer button's work run so the transfer screen has been started before
        // follow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        SplitTransferMoneyArt confirm = follow(list, SplitTransferMoneyArt.class);
        assertEquals(name, text(confirm, R.id.beneficiaryName));
        return confirm;
    }

    /** The transfer screen's parts, each as "amount status". */
    private static String parts(SplitTransferMoneyArt confirm) {
        // The split list binds its rows only during layout, so the screen is laid out before they
        // are read.
        layout(confirm);
        ViewGroup rows = confirm.findViewById(R.id.recyclerSplit);
        StringBuilder parts = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each part is written as its amount text, a space, its status text and "; ", so three
            // parts read "₹ 5000 Pending; ₹ 5000 Pending; ₹ 2000 Pending; ".
            parts.append(((TextView) row.findViewById(R.id.txtamount1)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.txtStatus)).getText()).append("; ");
        }
        return parts.toString();
    }

    private static Dialog dialogAfter(Runnable action) {
        // Clearing first makes the awaited dialog the one this action showed, not one left from
        // earlier steps.
        ShadowDialog.reset();
        action.run();
        return awaitDialog();
    }

    private static String toastAfter(Runnable action) {
        // Same idea for toasts: the awaited toast is the one this action produced.
        ShadowToast.reset();
        action.run();
        return awaitToast();
    }

    /**
     * Walks the view tree depth first, collecting each TextView's text followed by a newline, so
     * tests can search a screen without knowing ids.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
