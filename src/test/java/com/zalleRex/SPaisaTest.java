/*
 * Tests SPaisa money transfer by driving its screens under Robolectric against the test server.
 * Tests also post forms to that server directly, through post, to set up or inspect state without
 * the screens: registering senders, adding beneficiaries and reading history. senderLogIn is the
 * shared entry: it opens the tile for a sender mobile and waits for the next screen, the
 * beneficiary list for a registered sender or registration otherwise. Each dialog step goes
 * through dialogAfter, which waits for a shown, non-progress dialog newer than the one passed in.
 * OTPs are read back from server.sentOtps. Balance assertions start from 5000 for demo_user.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.LoginActivity;
import com.zalleRex.money_transfer_spaisa.AddBeneficiarySPaisa;
import com.zalleRex.money_transfer_spaisa.MoneyLoginActivitySPaisa;
import com.zalleRex.money_transfer_spaisa.MoneyRegisterSPaisa;
import com.zalleRex.money_transfer_spaisa.ViewBeneficaryListActivitySPaisa;
import com.zalleRex.money_transfer_spaisa.pojo.MoneyHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * SPaisa money transfer, from the dashboard's Money Transfer tile: sender log-in and registration
 * with OTP, beneficiaries (list, add, validate, delete with OTP), transfers, history and
 * re-initiation of a failed transfer.
 */
public class SPaisaTest extends AppTest {

    /**
     * The sender most tests register; 5551239999 is used below as a number never registered.
     */
    private static final String SENDER = "5551230001";

    @Test
    public void tileLogsInSenderOrOpensRegistration() {
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.txtMoneyTransfer);
        // Before any agent log-in, the tile starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        registerSender(SENDER);
        addBeneficiary(SENDER, "Asha Rao", "123456789012", "SBIN0000300");
        ViewBeneficaryListActivitySPaisa list = openList(SENDER).get();
        assertEquals(1, listView(list).getAdapter().getCount());
        assertEquals("Asha Rao", ((TextView) row(list, 0).findViewById(R.id.txtName)).getText().toString());

        // An unregistered mobile leads to registration with the number already filled in.
        MoneyLoginActivitySPaisa login = senderLogIn("5551239999");
        MoneyRegisterSPaisa register = follow(login, MoneyRegisterSPaisa.class);
        assertEquals("5551239999", text(register, R.id.editNumber));
    }

    @Test
    public void registerSenderWithOtp() {
        MoneyRegisterSPaisa register = follow(senderLogIn(SENDER), MoneyRegisterSPaisa.class);
        type(register, R.id.editFirstName, "Ravi");
        type(register, R.id.editLastName, "Kumar");
        click(register, R.id.btnRegister);
        Dialog otpDialog = dialogAfter(null);
        // Once the countdown shows "0 :60", the resend button is expected to still be disabled.
        await(() -> "0 :60".equals(((TextView) otpDialog.findViewById(R.id.otpVerificationTV)).getText().toString()));
        assertFalse(otpDialog.findViewById(R.id.resendOtpBtn).isEnabled());
        String otp = onlyOtp();

        ((TextView) otpDialog.findViewById(R.id.otpET)).setText(otp.equals("111111") ? "222222" : "111111");
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        // The error comes in a new dialog while the OTP dialog stays open for another try.
        assertEquals("Failure: Invalid OTP. Please try again.", dialogText(dialogAfter(otpDialog)));
        assertTrue(otpDialog.isShowing());

        ((TextView) otpDialog.findViewById(R.id.otpET)).setText(otp);
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        await(() -> !otpDialog.isShowing());
        // After a successful registration the app goes on to adding a beneficiary.
        follow(register, AddBeneficiarySPaisa.class);
        assertEquals("Sender " + SENDER + " registered successfully.", ShadowToast.getTextOfLatestToast());
        // The sender is now registered, so the tile leads to the beneficiary list.
        follow(senderLogIn(SENDER), ViewBeneficaryListActivitySPaisa.class);
    }

    @Test
    public void resendOtpAfterCountdown() throws Exception {
        MoneyRegisterSPaisa register = follow(senderLogIn(SENDER), MoneyRegisterSPaisa.class);
        type(register, R.id.editFirstName, "Ravi");
        type(register, R.id.editLastName, "Kumar");
        // Set before the click that opens the OTP dialog, so that dialog's countdown starts from
        // the shortened value.
        shortenCountdown(register);
        click(register, R.id.btnRegister);
        resend(register, dialogAfter(null));
        follow(register, AddBeneficiarySPaisa.class);

        addBeneficiary(SENDER, "Asha Rao", "123456789012", "SBIN0000300");
        ViewBeneficaryListActivitySPaisa list = openList(SENDER).get();
        shortenCountdown(list);
        // Deleting a beneficiary also asks for an OTP, so its resend path is tested the same way.
        row(list, 0).findViewById(R.id.txtDelete).performClick();
        resend(list, dialogAfter(null));
        awaitNoBeneficiary(list);
    }

    @Test
    public void beneficiariesListedAndReloadedOnReturn() {
        registerSender(SENDER);
        ActivityController<ViewBeneficaryListActivitySPaisa> controller = openList(SENDER);
        ViewBeneficaryListActivitySPaisa list = controller.get();
        awaitNoBeneficiary(list);

        addBeneficiary(SENDER, "Asha Rao", "123456789012", "SBIN0000300");
        addBeneficiary(SENDER, "Vikram Shah", "987654321098", "HDFC0000001");
        // The two beneficiaries are added behind the screen's back, so they appear only if the
        // screen reloads on its way back to resumed.
        controller.pause().stop().restart().start().resume();
        await(() -> listView(list).getVisibility() == View.VISIBLE);
        assertEquals(2, listView(list).getAdapter().getCount());
        // Row 1 is the second one added, so rows follow the order of adding.
        assertEquals("Vikram Shah", ((TextView) row(list, 1).findViewById(R.id.txtName)).getText().toString());
        assertEquals("987654321098", ((TextView) row(list, 1).findViewById(R.id.txtAcountNumber)).getText().toString());
    }

    @Test
    public void addBeneficiaryWithIfscFromMasterListOrBankSearch() {
        registerSender(SENDER);
        ActivityController<ViewBeneficaryListActivitySPaisa> controller = openList(SENDER);
        shadowOf(controller.get()).clickMenuItem(R.id.action_add_ben);
        AddBeneficiarySPaisa add = follow(controller.get(), AddBeneficiarySPaisa.class);
        type(add, R.id.edBeneficiaryName, "Meena Iyer");
        type(add, R.id.edBankAccountNumber, "112233445566");
        type(add, R.id.edConfirmAccountNumber, "112233445566");
        // Turning the switch on shows the IFSC section that both lookups fill.
        click(add, R.id.ifscSwitch);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ifsclayout).getVisibility());

        click(add, R.id.txtMasterIFSC);
        pick(null, "HDFC Bank - HDFC0000001");
        assertEquals("HDFC0000001", text(add, R.id.edIfscCode));

        click(add, R.id.txtGetIFSCBYBank);
        // Each pick passes the previous dialog, so the next pick waits for a newer one: bank, then
        // state, city and branch.
        Dialog banks = pick(null, "State Bank of India");
        Dialog states = pick(banks, "Karnataka");
        Dialog cities = pick(states, "Bengaluru");
        pick(cities, "MG Road");
        assertEquals("SBIN0000813", text(add, R.id.edIfscCode));

        click(add, R.id.btnAddBeneficary);
        // The add screen finishes on success, before the list is checked.
        await(add::isFinishing);
        assertEquals("Beneficiary Meena Iyer added successfully.", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the list reload and show the new beneficiary.
        controller.pause().resume();
        await(() -> listView(controller.get()).getVisibility() == View.VISIBLE);
        View row = row(controller.get(), 0);
        assertEquals("112233445566", ((TextView) row.findViewById(R.id.txtAcountNumber)).getText().toString());
    }

    @Test
    public void transferByImpsAndNeftDebitsWallet() {
        ViewBeneficaryListActivitySPaisa list = listWithBeneficiary("SBIN0000300");
        assertEquals("Success: Rs 500 sent to Asha Rao (A/c 123456789012) by IMPS.",
                dialogText(transfer(list, 0, "500", 0)).replaceAll(" Transaction.*", ""));
        assertEquals(4500.0, server.store.user("demo_user").Balance, 0.001);
        assertEquals("Success: Rs 300 sent to Asha Rao (A/c 123456789012) by NEFT.",
                dialogText(transfer(list, 0, "300", 1)).replaceAll(" Transaction.*", ""));
        // Two debits: 5000 − 500 = 4500, then 4500 − 300 = 4200.
        assertEquals(4200.0, server.store.user("demo_user").Balance, 0.001);
    }

    @Test
    public void transferBeyondWalletIsRefused() {
        ViewBeneficaryListActivitySPaisa list = listWithBeneficiary("SBIN0000300");
        // 5001 is one more than the 5000 balance, so nothing is debited and no transfer is
        // recorded.
        assertEquals("Failed: Insufficient balance in your wallet (Rs 5000.00).", dialogText(transfer(list, 0, "5001", 0)));
        assertEquals(5000.0, server.store.user("demo_user").Balance, 0.001);
        assertEquals(0, history(SENDER).size());
    }

    @Test
    public void validateBeneficiary() {
        registerSender(SENDER);
        addBeneficiary(SENDER, "Asha Rao", "123456789012", "SBIN0000300");
        // This IFSC is unknown to the server, so validating it is expected to fail.
        addBeneficiary(SENDER, "Ghost Branch", "555566667777", "SBIN0009999");
        ViewBeneficaryListActivitySPaisa list = openList(SENDER).get();
        row(list, 0).findViewById(R.id.txtValidate).performClick();
        Dialog valid = dialogAfter(null);
        assertEquals("Success: Account 123456789012 of Asha Rao is valid at State Bank of India, Fort.", dialogText(valid));
        row(list, 1).findViewById(R.id.txtValidate).performClick();
        // Passing the success dialog makes the wait skip it and take the failure reply.
        assertEquals("Failure: Validation failed: IFSC SBIN0009999 not found.", dialogText(dialogAfter(valid)));
    }

    @Test
    public void deleteBeneficiaryWithOtp() {
        ViewBeneficaryListActivitySPaisa list = listWithBeneficiary("SBIN0000300");
        row(list, 0).findViewById(R.id.txtDelete).performClick();
        Dialog otpDialog = dialogAfter(null);
        String otp = onlyOtp();
        ((TextView) otpDialog.findViewById(R.id.otpET)).setText(otp.equals("111111") ? "222222" : "111111");
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Failed: Invalid OTP. Please try again.", dialogText(dialogAfter(otpDialog)));
        // A wrong OTP leaves the beneficiary in the list.
        assertEquals(1, listView(list).getAdapter().getCount());

        ((TextView) otpDialog.findViewById(R.id.otpET)).setText(otp);
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        awaitNoBeneficiary(list);
        assertFalse(otpDialog.isShowing());
        assertEquals("Beneficiary Asha Rao deleted successfully.", ShadowToast.getTextOfLatestToast());
        // A direct log-in post confirms the beneficiary is gone on the server too, not only from
        // the screen.
        assertEquals(0, post("/MoneycbNew/GetLogin", "UserName", "demo_user", "Password", "demo@123", "MobileNo", SENDER)
                .getAsJsonObject("Data").getAsJsonArray("Beneficiary").size());
    }

    @Test
    public void historyListsSendersTransfersWithStatus() {
        ViewBeneficaryListActivitySPaisa list = listWithBeneficiary("SBIN0000300");
        shadowOf(list).clickMenuItem(R.id.action_history);
        // With no transfers yet, history gives a failure dialog instead of a history screen.
        assertEquals("Failed: No History Found", dialogText(dialogAfter(null)));

        transfer(list, 0, "750", 0);
        shadowOf(list).clickMenuItem(R.id.action_history);
        // awaitStarted waits for the history intent, and follow then opens that screen.
        View row = historyRow(follow(awaitStarted(list, MoneyHistory.class), MoneyHistory.class), 0);
        assertEquals(list.getString(R.string.Rs) + " 750", ((TextView) row.findViewById(R.id.txtAmount)).getText().toString());
        assertEquals("SUCCESS", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals("Ac No 123456789012", ((TextView) row.findViewById(R.id.txtOrderDetails)).getText().toString());
        // Complaint, the re-initiate entry point below, is hidden on a successful transfer.
        assertEquals(View.GONE, row.findViewById(R.id.txtRaiseComplain).getVisibility());
    }

    @Test
    public void reinitiateFailedTransfer() {
        registerSender(SENDER);
        addBeneficiary(SENDER, "Asha Rao", "123456789012", "SBIN0009999");
        addBeneficiary(SENDER, "Vikram Shah", "987654321098", "HDFC0000001");
        ViewBeneficaryListActivitySPaisa both = openList(SENDER).get();
        assertEquals(2, listView(both).getAdapter().getCount());
        String failed = dialogText(transfer(both, 0, "1200", 0));
        // SP followed by digits is the failed transaction's id. The balance stays 5000 because the
        // failed transfer is not debited.
        assertTrue(failed, failed.matches("Failed: Transaction SP\\d+ failed: the beneficiary bank reports IFSC SBIN0009999 not found\\..*"));
        assertEquals(5000.0, server.store.user("demo_user").Balance, 0.001);

        shadowOf(both).clickMenuItem(R.id.action_history);
        MoneyHistory history = follow(awaitStarted(both, MoneyHistory.class), MoneyHistory.class);
        View row = historyRow(history, 0);
        assertEquals("FAILED", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtRaiseComplain).getVisibility());
        row.findViewById(R.id.txtRaiseComplain).performClick();
        Dialog retry = dialogAfter(null);
        // The retry dialog is prefilled with the failed amount; position 1 picks the second
        // beneficiary, Vikram Shah.
        assertEquals("1200", ((TextView) retry.findViewById(R.id.editAmount)).getText().toString());
        ((Spinner) retry.findViewById(R.id.spinnerBeneficiaryList)).setSelection(1);
        retry.findViewById(R.id.btnSubmit).performClick();
        String done = dialogText(dialogAfter(retry));
        assertTrue(done, done.startsWith("Success: Rs 1200 sent to Vikram Shah (A/c 987654321098) by IMPS."));
        assertFalse(retry.isShowing());
        // Only the retried transfer is debited: 5000 − 1200 = 3800.
        assertEquals(3800.0, server.store.user("demo_user").Balance, 0.001);
        // The retry is row 0 and the original failed transfer row 1. That row keeps FAILED and is
        // marked Reinitiate TRUE.
        JsonObject original = history(SENDER).get(1).getAsJsonObject();
        assertEquals("FAILED", original.get("Status").getAsString());
        assertEquals("TRUE", original.get("Reinitiate").getAsString());
    }

    // --- helpers ---

    /** Logs the agent in, opens the tile and searches the sender's mobile. */
    private MoneyLoginActivitySPaisa senderLogIn(String mobile) {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.txtMoneyTransfer);
        MoneyLoginActivitySPaisa login = follow(dashboard, MoneyLoginActivitySPaisa.class);
        // Each getNextStartedActivity call removes one intent, so the empty loop runs until the
        // dashboard's queue is drained.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // drops what the dashboard started on its own (permission requests)
        }
        // On this screen otpET takes the sender's mobile and verifyOtpBtn submits it.
        type(login, R.id.otpET, mobile);
        click(login, R.id.verifyOtpBtn);
        // peek leaves the intent queued, so callers can still take it with follow or
        // getNextStartedActivity.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Waits until the activity has started one of the given type, and returns the activity. */
    private static Activity awaitStarted(Activity from, Class<?> type) {
        await(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            // Matches on the component's class name and skips intents that have no explicit
            // component.
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
        });
        return from;
    }

    private static void awaitNoBeneficiary(Activity list) {
        await(() -> list.findViewById(R.id.txtEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Beneficiary found ..!", text(list, R.id.txtEmptyView));
        // With no beneficiaries the empty text shows and the list itself is gone.
        assertEquals(View.GONE, listView(list).getVisibility());
    }

    /** The registered sender's beneficiary list, opened from the tile and loaded. */
    private ActivityController<ViewBeneficaryListActivitySPaisa> openList(String mobile) {
        // Takes the login screen's intent and checks that it targets the list. It then builds that
        // activity from the intent, through setup, so it gets the intent's extras.
        Intent intent = shadowOf(senderLogIn(mobile)).getNextStartedActivity();
        assertEquals(ViewBeneficaryListActivitySPaisa.class.getName(), intent.getComponent().getClassName());
        ActivityController<ViewBeneficaryListActivitySPaisa> controller =
                Robolectric.buildActivity(ViewBeneficaryListActivitySPaisa.class, intent).setup();
        // The progress bar going away marks the end of the beneficiary load.
        await(() -> controller.get().findViewById(R.id.progressabr).getVisibility() == View.GONE);
        return controller;
    }

    private ViewBeneficaryListActivitySPaisa listWithBeneficiary(String ifsc) {
        registerSender(SENDER);
        addBeneficiary(SENDER, "Asha Rao", "123456789012", ifsc);
        return openList(SENDER).get();
    }

    private static ListView listView(Activity list) {
        return list.findViewById(R.id.listView);
    }

    private static View row(Activity list, int position) {
        ListView view = listView(list);
        // The adapter builds a fresh row with no recycled view, so rows can be read and clicked
        // without laying the ListView out.
        return view.getAdapter().getView(position, null, view);
    }

    /** Opens the transfer dialog of the row, sends the amount by the type and returns the reply's dialog. */
    private static Dialog transfer(Activity list, int position, String amount, int type) {
        row(list, position).findViewById(R.id.txtTransfer).performClick();
        Dialog dialog = dialogAfter(null);
        ((TextView) dialog.findViewById(R.id.editAmount)).setText(amount);
        ((Spinner) dialog.findViewById(R.id.spinnerTransferType)).setSelection(type);
        dialog.findViewById(R.id.btnTransfer).performClick();
        // Passing the transfer dialog makes the wait return the server's reply dialog, not the
        // transfer dialog itself.
        return dialogAfter(dialog);
    }

    private static View historyRow(MoneyHistory history, int position) {
        RecyclerView recycler = history.findViewById(R.id.my_recycler_view);
        // Measuring and laying out binds the holders; findViewHolderForAdapterPosition returns
        // null for an unbound position, and itemView then fails.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a shown dialog, other than a progress dialog, newer than the given one. */
    private static Dialog dialogAfter(Dialog previous) {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Progress dialogs are skipped so the wait ends only on a reply or input dialog.
            // Identity with previous excludes the dialog the caller already handled.
            return dialog != null && dialog != previous && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the item whose text contains the given text in the next list dialog. */
    private static Dialog pick(Dialog previous, String item) {
        // Must be an AlertDialog with a list; items are matched by substring of their toString.
        AlertDialog dialog = (AlertDialog) dialogAfter(previous);
        ListView view = dialog.getListView();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i).toString().contains(item)) {
                // Clicking through the ListView with the row's position as both position and id
                // runs the dialog's item listener.
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
                return dialog;
            }
        }
        // Fails the test when no item contains the text.
        throw new AssertionError(item + " not offered");
    }

    /**
     * Waits out the (shortened) countdown, resends, and confirms with the new OTP once the list
     * reload that the resend starts, if the screen has a list, has come back.
     */
    private void resend(Activity screen, Dialog otpDialog) {
        View resend = otpDialog.findViewById(R.id.resendOtpBtn);
        assertFalse(resend.isEnabled());
        // The button turns enabled only when the shortened countdown ends.
        await(resend::isEnabled);
        resend.performClick();
        // Waits for the resend's toast, then checks its full text.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("OTP resent"));
        assertEquals("OTP resent to " + SENDER + ".", ShadowToast.getTextOfLatestToast());
        View progress = screen.findViewById(R.id.progressabr);
        // Screens without this progress bar, such as registration, skip the wait because
        // findViewById returns null.
        await(() -> progress == null || progress.getVisibility() == View.GONE);
        ((TextView) otpDialog.findViewById(R.id.otpET)).setText(onlyOtp());
        otpDialog.findViewById(R.id.verifyOtpBtn).performClick();
        await(() -> !otpDialog.isShowing());
    }

    /** Lets the screen's 61 s resend countdown run from 2 s instead, for the test's sake. */
    private static void shortenCountdown(Activity activity) throws Exception {
        // getDeclaredField sees only fields declared by the activity's own class, not inherited
        // ones; setAccessible allows writing a private field.
        java.lang.reflect.Field counter = activity.getClass().getDeclaredField("timerCounter");
        counter.setAccessible(true);
        counter.setInt(activity, 2);
    }

    private String onlyOtp() {
        // Exactly one OTP must have been sent, so the code read is unambiguous.
        assertEquals(1, server.sentOtps.size());
        return server.sentOtps.values().iterator().next();
    }

    private void registerSender(String mobile) {
        JsonObject reply = post("/MoneycbNew/GetCustomerRegistration", "UserName", "demo_user", "Password", "demo@123",
                "MobileNo", mobile, "FName", "Ravi", "LName", "Kumar");
        // Registration replies with an OTCRef; the OTP sent for it is looked up in sentOtps by
        // that key and returned to the verify call.
        String otcRef = reply.getAsJsonObject("Data").get("OTCRef").getAsString();
        post("/MoneycbNew/GetVerifyCustomerRegistration", "UserName", "demo_user", "Password", "demo@123",
                "MobileNo", mobile, "OTCRef", otcRef, "OTC", server.sentOtps.get(otcRef));
    }

    private void addBeneficiary(String mobile, String name, String account, String ifsc) {
        // Fails the test unless the server replies with status Success; every beneficiary is added
        // as IMPS.
        assertEquals("Success", post("/MoneycbNew/GetAddNewBeneficiary", "UserName", "demo_user", "Password", "demo@123",
                "Name", name, "SenderMobileNo", mobile, "AccountNo", account, "BeneType", "IMPS", "IFSC", ifsc)
                .get("Status").getAsString());
    }

    private com.google.gson.JsonArray history(String mobile) {
        // Returns the Data.TransDetails array of the history reply.
        return post("/MoneycbNew/GETSenderHistory", "UserName", "demo_user", "Password", "demo@123", "MobileNo", mobile)
                .getAsJsonObject("Data").getAsJsonArray("TransDetails");
    }

    /** Posts a form to the stand-in server as the app would, and returns its JSON reply. */
    private JsonObject post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            // Fields come as name, value pairs; values are URL-encoded as UTF-8 and names are sent
            // as given. An odd count runs past the array's end.
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            // The path is appended to the server's URL under /api.
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api" + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream ends the request body before the reply is read.
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
                // The \A delimiter makes the whole body a single token, so the reply is parsed as
                // one JSON object. An error status makes getInputStream throw, and that becomes an
                // AssertionError.
                return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
