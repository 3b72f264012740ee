/*
 * Tests the Yes Bank money transfer screens for a logged-in agent: sender log-in and registration,
 * OTP checks, beneficiaries, transfers, the report and refunds. Each test first builds its
 * starting state by posting straight to the server's moneyyesservice paths as demo_user (sender,
 * beneficiary, transfer), then drives the screens through Robolectric and checks dialogs, toasts,
 * list rows and the server's answers. OTPs are never typed from a guess; they are read from
 * server.sentOtps under the registration code that the request or the screen's intent carries. A
 * failing path is marked before an action to check how each screen shows a 500 answer.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.money_transfer_yesbank.AddBeneficiaryYesBank;
import com.zalleRex.money_transfer_yesbank.activity.MOneyReportYesBank;
import com.zalleRex.money_transfer_yesbank.activity.MoneyDetailsFragmentYesBank;
import com.zalleRex.money_transfer_yesbank.activity.MoneyLoginActivityYesBank;
import com.zalleRex.money_transfer_yesbank.activity.MoneyRegisterYesBank;
import com.zalleRex.money_transfer_yesbank.activity.OTPConfirmationActivity;
import com.zalleRex.money_transfer_yesbank.activity.OTPVerifyBeneficiaryActivity;
import com.zalleRex.money_transfer_yesbank.activity.ViewBeneficaryListActivityYesBank;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** The Yes Bank money transfer jobs, each started from the dashboard by a logged-in agent. */
public class YesBankTest extends AppTest {

    /**
     * The sender's mobile number used by most tests; the other numbers stand for an unverified
     * sender and one not registered at all.
     */
    private static final String MOBILE = "5550200001";

    @Test
    public void senderLogInOpensDashboardRegistrationOrOtp() {
        // One verified sender and one registered without OTP confirmation, so the log-ins below
        // can reach each of the three screens.
        sender(MOBILE, true);
        sender("5550200002", false);
        MoneyDetailsFragmentYesBank details = senderDashboard(MOBILE);
        assertEquals("Welcome back , Asha", text(details, R.id.mobilenumbertxt));
        // The remittance limit shown for a fresh sender is 25000, the same limit the transfer
        // tests run into.
        assertEquals("₹ 25000.00", text(details, R.id.TxtRemitanceLimit));

        MoneyLoginActivityYesBank login = logInSender("5550200009");
        // An unknown number leads to registration, with the typed number already filled in.
        assertEquals("5550200009", text(awaitStarted(login, MoneyRegisterYesBank.class), R.id.editMobileNumber));

        login = logInSender("5550200002");
        OTPConfirmationActivity otp = awaitStarted(login, OTPConfirmationActivity.class);
        assertTrue(text(otp, R.id.otpMessage).endsWith("5550200002"));
        // The screen's intent carries the registration code under which the server stored the OTP
        // it sent, and the code is six digits long.
        assertEquals(6, otp(otp).length());
    }

    @Test
    public void registerSenderWithFirstBeneficiary() {
        MoneyRegisterYesBank register = awaitStarted(logInSender(MOBILE), MoneyRegisterYesBank.class);
        type(register, R.id.editFirstName, "Asha");
        type(register, R.id.editLastName, "Rao");
        type(register, R.id.editBeneName, "Ravi Kumar");
        type(register, R.id.editBeneAccount, "1234567890");
        type(register, R.id.editIFSC, "HDFC0000001");
        click(register, R.id.btnRegister);

        OTPConfirmationActivity otp = awaitStarted(register, OTPConfirmationActivity.class);
        assertTrue(text(otp, R.id.otpMessage).endsWith(MOBILE));
        assertEquals(6, otp(otp).length());
        // Registration alone leaves the sender unverified until the OTP is confirmed.
        assertEquals("Customer not verified", validate(MOBILE).get("Remarks").getAsString());
    }

    @Test
    public void registrationFindsIfscInMasterListOrByBankAndBranch() {
        MoneyRegisterYesBank register = awaitStarted(logInSender(MOBILE), MoneyRegisterYesBank.class);
        AutoCompleteTextView master = register.findViewById(R.id.autoCompleteMasterIFSC);
        click(register, R.id.radioButtonMasterIFSC);
        // The master IFSC list is loaded only after the radio button is chosen, so the test waits
        // for the adapter before picking.
        await(() -> master.getAdapter() != null);
        pick(master, 1);
        assertEquals("HDFC0000001", text(register, R.id.editIFSC));

        click(register, R.id.radioSearchIFSC);
        // Switching to search by bank and branch clears any IFSC picked before.
        assertEquals("", text(register, R.id.editIFSC));
        AutoCompleteTextView branch = register.findViewById(R.id.autoCompleteBankBranch);
        pick(register.findViewById(R.id.autoCompleteBankName), 0);
        await(() -> branch.getAdapter() != null);
        pick(branch, 1);
        // The branch pick triggers a look-up, so the IFSC appears only after the answer arrives.
        await(() -> text(register, R.id.editIFSC).equals("SBIN0000454"));
        failing("/getbank/");
        pick(branch, 0);
        awaitToastText("IFSC look-up failed, try again");
        // After a failed look-up the field is left empty rather than keeping the earlier
        // SBIN0000454.
        assertEquals("", text(register, R.id.editIFSC));
    }

    @Test
    public void senderOtpRefusesWrongCodeThenResendsAndConfirms() {
        sender(MOBILE, false);
        OTPConfirmationActivity otp = awaitStarted(logInSender(MOBILE), OTPConfirmationActivity.class);
        String sent = otp(otp);
        // A code guaranteed to differ from the sent one, so the refusal is certain.
        enterOtp(otp, wrong(sent));
        assertEquals("Failure: Invalid OTP", dialogText(awaitDialog()));

        click(otp, R.id.resendLayout);
        awaitToastText("OTP sent again to " + MOBILE);
        // A resend issues a new code under the same registration code, and the old one is not
        // reused.
        assertNotEquals(sent, otp(otp));
        enterOtp(otp, otp(otp));
        awaitToastText("Sender verified successfully");
        MoneyDetailsFragmentYesBank details = awaitStarted(otp, MoneyDetailsFragmentYesBank.class);
        assertEquals("Welcome back , Asha", text(details, R.id.mobilenumbertxt));
    }

    @Test
    public void addBeneficiaryConfirmedByOtpAfterResend() {
        sender(MOBILE, true);
        MoneyDetailsFragmentYesBank details = senderDashboard(MOBILE);
        click(details, R.id.BtnAddBeneficiary);
        AddBeneficiaryYesBank add = awaitStarted(details, AddBeneficiaryYesBank.class);
        type(add, R.id.edBeneficiaryName, "Meera Shah");
        type(add, R.id.edBankAccountNumber, "50100200300");
        type(add, R.id.edIfscCode, "ICIC0000040");
        click(add, R.id.btnAddBeneficary);

        OTPVerifyBeneficiaryActivity otp = awaitStarted(add, OTPVerifyBeneficiaryActivity.class);
        String sent = otp(otp);
        click(otp, R.id.resendLayout);
        awaitToastText("OTP sent again to " + MOBILE);
        assertNotEquals(sent, otp(otp));
        enterOtp(otp, otp(otp));
        awaitToastText("Beneficiary Meera Shah added");
        assertTrue(otp.isFinishing());
        // Two beneficiaries: Ravi Kumar from the registration made by sender() plus Meera Shah
        // added here.
        assertEquals(2, validate(MOBILE).getAsJsonObject("Data").getAsJsonArray("BENEFICIARYDATA").size());
    }

    @Test
    public void listsBeneficiaries() {
        sender(MOBILE, true);
        beneficiary(MOBILE, "Meera Shah", "50100200300", "ICIC0000040");
        ViewBeneficaryListActivityYesBank list = beneficiaryList(MOBILE);
        assertEquals(2, list.<ListView>findViewById(R.id.listView).getAdapter().getCount());
        assertEquals("Ravi Kumar", ((TextView) row(list, 0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("50100200300", ((TextView) row(list, 1).findViewById(R.id.txtAcountNumber)).getText().toString());
        failing("/moneyyesservice/recipientremove");
        // The delete request fails, and the screen shows the error text in its empty view instead
        // of the list.
        row(list, 1).findViewById(R.id.txtDelete).performClick();
        await(() -> list.findViewById(R.id.txtEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("500 Internal Server Error", text(list, R.id.txtEmptyView));
    }

    @Test
    public void transferDebitsWalletAndReloadsList() {
        sender(MOBILE, true);
        ViewBeneficaryListActivityYesBank list = beneficiaryList(MOBILE);
        Dialog form = transferForm(list);
        ListAdapter shown = list.<ListView>findViewById(R.id.listView).getAdapter();
        // Position 1 of the transfer type spinner is NEFT, as the success text shows.
        form.<Spinner>findViewById(R.id.spinnerTransferType).setSelection(1);
        String result = transfer(form, "1500");
        assertTrue(result, result.startsWith("Success: Rs 1500.00 sent to Ravi Kumar by NEFT, bank ref "));
        assertFalse(form.isShowing());
        // The agent's wallet goes from 5000 to 3500, and the sender's remaining limit from 25000
        // to 23500.
        assertEquals(3500, server.store.user("demo_user").Balance, 0.001);
        // A reload replaces the list's adapter, so waiting for a different adapter instance
        // detects it.
        await(() -> list.<ListView>findViewById(R.id.listView).getAdapter() != shown);
        assertEquals("23500.00", validate(MOBILE).getAsJsonObject("Data").get("SENDERAVAILBAL").getAsString());
    }

    @Test
    public void transferRefusedBeyondWalletOrSenderLimit() {
        sender(MOBILE, true);
        Dialog form = transferForm(beneficiaryList(MOBILE));
        // 6000 exceeds the 5000 wallet. The wallet is then raised to 100000 so that only the 25000
        // sender limit can refuse 30000.
        assertEquals("Failed: Insufficient wallet balance", transfer(form, "6000"));
        server.store.user("demo_user").Balance = 100000;
        assertEquals("Failed: Amount exceeds the sender's remaining limit of Rs 25000.00", transfer(form, "30000"));
        failing("/moneyyesservice/Moneytransfer");
        assertEquals("Failed: 500 Internal Server Error", transfer(form, "100"));
        // After each refusal, including the server error, the form stays open and no money is
        // debited.
        assertTrue(form.isShowing());
        assertEquals(100000, server.store.user("demo_user").Balance, 0.001);
    }

    @Test
    public void validatesBeneficiary() {
        sender(MOBILE, true);
        ViewBeneficaryListActivityYesBank list = beneficiaryList(MOBILE);
        row(list, 0).findViewById(R.id.txtValidate).performClick();
        assertEquals("Success: Account verified: Ravi Kumar, State Bank of India", dialogText(awaitDialog()));
    }

    @Test
    public void deleteBeneficiaryWithOtpReloadsListWithoutIt() {
        sender(MOBILE, true);
        beneficiary(MOBILE, "Meera Shah", "50100200300", "ICIC0000040");
        ViewBeneficaryListActivityYesBank list = beneficiaryList(MOBILE);
        // Empties the queue of screens started for a result, so the next entry taken is the one
        // started by the delete.
        while (shadowOf(list).getNextStartedActivityForResult() != null) {
            // passes over the screens started before
        }
        row(list, 1).findViewById(R.id.txtDelete).performClick();
        await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        // Robolectric does not run the started screen by itself, so the OTP screen is launched
        // with the list's own intent.
        OTPVerifyBeneficiaryActivity otp = launch(OTPVerifyBeneficiaryActivity.class, intent);
        enterOtp(otp, otp(otp));
        awaitToastText("Beneficiary Meera Shah removed");
        ShadowActivity result = shadowOf(otp);
        // Hands the OTP screen's result back to the list, as Android would on return; the list
        // then reloads with one row.
        shadowOf(list).receiveResult(intent, result.getResultCode(), result.getResultIntent());
        await(() -> list.<ListView>findViewById(R.id.listView).getAdapter().getCount() == 1);
        assertEquals("Ravi Kumar", ((TextView) row(list, 0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void reportShowsTransfersBetweenDates() {
        // sender() returns the first beneficiary's id, so 700 is sent to Ravi Kumar by IMPS before
        // the report opens.
        transfer(MOBILE, sender(MOBILE, true), "700");
        MOneyReportYesBank report = report();
        View row = reportRow(report, "SUCCESS");
        assertEquals("₹ 700.00", ((TextView) row.findViewById(R.id.txtAmount)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.TXtBeneName)).getText().toString());
        assertEquals("Ac No : 1234567890", ((TextView) row.findViewById(R.id.txtAcNo)).getText().toString());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -7);
        pickDate(report, R.id.fromDate, day);
        // From 7 days ago to yesterday (-7 + 6 = -1): a range that excludes today's transfer, so
        // the report shows its empty view.
        day.add(Calendar.DATE, 6);
        pickDate(report, R.id.toDate, day);
        await(() -> report.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.my_recycler_view).getVisibility());
    }

    @Test
    public void refundsFailedTransferWithOtpAndReloadsReport() {
        sender(MOBILE, true);
        // The transfer to this beneficiary comes back as Failure, yet 800 is debited (5000 to
        // 4200), which makes the refund available.
        String unreachable = beneficiary(MOBILE, "Kiran Das", "9876543210", "UTIB0000123");
        assertEquals("Failure", transfer(MOBILE, unreachable, "800").get("Status").getAsString());
        assertEquals(4200, server.store.user("demo_user").Balance, 0.001);

        MOneyReportYesBank report = report();
        View refund = reportRow(report, "FAILED").findViewById(R.id.txtRefundAvailable);
        assertEquals(View.VISIBLE, refund.getVisibility());
        // Keys present before the refund request; the loop below keeps the OTP stored under a key
        // not in this set, the code sent for the refund.
        Set<String> before = new HashSet<>(server.sentOtps.keySet());
        refund.performClick();
        Dialog confirm = awaitDialog();
        String otp = null;
        for (String key : server.sentOtps.keySet()) {
            otp = before.contains(key) ? otp : server.sentOtps.get(key);
        }
        confirm.<TextView>findViewById(R.id.otpET).setText(wrong(otp));
        confirm.findViewById(R.id.verifyOtpBtn).performClick();
        // A wrong code refunds nothing, and the confirmation dialog stays so the right code can be
        // typed into it.
        assertEquals("Failure: Invalid OTP", answerTo(confirm));
        assertEquals(4200, server.store.user("demo_user").Balance, 0.001);

        confirm.<TextView>findViewById(R.id.otpET).setText(otp);
        confirm.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Success: Rs 800.00 refunded to your wallet", answerTo(confirm));
        // 4200 plus the 800 refund gives back 5000, and the report's first row turns to REFUNDED.
        assertEquals(5000, server.store.user("demo_user").Balance, 0.001);
        reportRow(report, "REFUNDED");
    }

    // --- driving the screens ---

    private MoneyLoginActivityYesBank logInSender(String mobile) {
        // Every Yes Bank job starts with the agent logged in on the dashboard.
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.textYesBankMoneyTransfer);
        MoneyLoginActivityYesBank login = awaitStarted(dashboard, MoneyLoginActivityYesBank.class);
        type(login, R.id.moneyTransfermobilenumber, mobile);
        click(login, R.id.moneyTransferLogin);
        return login;
    }

    private MoneyDetailsFragmentYesBank senderDashboard(String mobile) {
        return awaitStarted(logInSender(mobile), MoneyDetailsFragmentYesBank.class);
    }

    private ViewBeneficaryListActivityYesBank beneficiaryList(String mobile) {
        MoneyDetailsFragmentYesBank details = senderDashboard(mobile);
        click(details, R.id.BtnSelectBeneficiary);
        ViewBeneficaryListActivityYesBank list = awaitStarted(details, ViewBeneficaryListActivityYesBank.class);
        // The list view is shown only once the beneficiaries have loaded.
        await(() -> list.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
        return list;
    }

    private static View row(ViewBeneficaryListActivityYesBank list, int position) {
        ListView view = list.findViewById(R.id.listView);
        // Builds a fresh row from the adapter, with no view to reuse, instead of reading the
        // on-screen child; clicks on its views run the adapter's own listeners for that position.
        return view.getAdapter().getView(position, null, view);
    }

    private static Dialog transferForm(ViewBeneficaryListActivityYesBank list) {
        row(list, 0).findViewById(R.id.txtTransfer).performClick();
        // The transfer form opens as a dialog over the list.
        return awaitDialog();
    }

    /** Types the amount into the transfer form, sends it and returns the answer's dialog text. */
    private static String transfer(Dialog form, String amount) {
        form.<TextView>findViewById(R.id.editAmount).setText(amount);
        form.findViewById(R.id.btnTransfer).performClick();
        // The answer shows as a second dialog over the form, which is why answerTo is given the
        // form to skip.
        return answerTo(form);
    }

    private MOneyReportYesBank report() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.txtTransaction1);
        return awaitStarted(dashboard, MOneyReportYesBank.class);
    }

    /** The first report row, once it shows the status. */
    private static View reportRow(MOneyReportYesBank report, String status) {
        RecyclerView recycler = report.findViewById(R.id.my_recycler_view);
        // The first row can exist before its status changes, as after a refund, so the wait checks
        // the status text too.
        await(() -> recycler.getChildCount() > 0
                && status.equals(((TextView) recycler.getChildAt(0).findViewById(R.id.txtStatus)).getText().toString()));
        return recycler.getChildAt(0);
    }

    private static void pickDate(MOneyReportYesBank report, int field, Calendar day) {
        click(report, field);
        // The date picker dialog fragment is added by a pending transaction; running it first lets
        // the fragment be found by its tag.
        report.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) report.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calls the picker's listener directly, as a tap on a day would, with the Calendar fields
        // passed unchanged.
        picker.getOnDateSetListener().onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
    }

    /** Taps the item at the position in the field's drop-down list. */
    private static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        // The drop-down's list is not public, so it is read through the private mPopup and
        // mDropDownList fields.
        ListView list = ReflectionHelpers.getField(ReflectionHelpers.getField(field, "mPopup"), "mDropDownList");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs the work the click posted to the main thread, such as filling the IFSC field or
        // loading branches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String otp(Activity otpScreen) {
        // The OTP the server sent under the registration code this screen received in its intent;
        // null if none was sent under that code.
        return server.sentOtps.get(otpScreen.getIntent().getStringExtra("YSEBANRGCODE"));
    }

    private static String wrong(String otp) {
        // Any six-digit code other than the sent one: "111111" unless that was sent, then
        // "222222".
        return otp.equals("111111") ? "222222" : "111111";
    }

    private static void enterOtp(Activity otpScreen, String otp) {
        type(otpScreen, R.id.otp_view, otp);
        click(otpScreen, R.id.verifyOtpBtn);
    }

    /**
     * The activity that `from` starts, launched. Robolectric keeps one queue of started activities
     * for all; the dashboard's permission request (no component) is passed over.
     */
    private static <T extends Activity> T awaitStarted(Activity from, Class<T> type) {
        await(() -> {
            // Intents with no component, such as the dashboard's permission request, are dropped,
            // so the wait ends only on a started screen.
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return follow(from, type);
    }

    /** The text of the answer's dialog shown over the given one, which is then closed. */
    private static String answerTo(Dialog previous) {
        // A one-slot array, because the lambda cannot assign to a local variable.
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                found[0] = dialog;
                // Progress dialogs and the dialog the answer appears over are skipped; when this
                // returns true, found[0] holds the dialog that matched.
                if (dialog != previous && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                    return true;
                }
            }
            return false;
        });
        String text = dialogText(found[0]);
        found[0].dismiss();
        return text;
    }

    private static void awaitToastText(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // --- state the jobs start from, made through the stand-in's own calls ---

    /** Registers the sender (verified or not) with a first beneficiary; returns its BENEID. */
    private String sender(String mobile, boolean verified) {
        JsonObject data = post("/moneyyesservice/senderregistration", "FName", "Asha", "LName", "Rao", "MobileNo", mobile,
                "BeneName", "Ravi Kumar", "BeneAccountno", "1234567890", "BeneMobileno", mobile, "IFSC", "SBIN0000300")
                .getAsJsonObject("Data");
        // The RGCode is the key under which the server stored the OTP it sent, so the confirmation
        // can be posted with the right code.
        String rgCode = data.get("RGCode").getAsString();
        if (verified) {
            post("/moneyyesservice/Senderconfirmation", "MobileNo", mobile, "OTP", server.sentOtps.get(rgCode),
                    "RGCode", rgCode, "Beneid", data.get("Beneid").getAsString());
        }
        return data.get("Beneid").getAsString();
    }

    /** Adds a confirmed beneficiary to the sender; returns its BENEID. */
    private String beneficiary(String mobile, String name, String account, String ifsc) {
        JsonObject data = post("/moneyyesservice/recipientregistration", "MobileNo", mobile, "BeneName", name,
                "BeneAccountno", account, "IFSC", ifsc).getAsJsonObject("Data");
        String rgCode = data.get("RGCode").getAsString();
        // Beneficiaries made here are always confirmed, unlike senders, which are confirmed only
        // when asked.
        post("/moneyyesservice/recipientconfirmation", "MobileNo", mobile, "OTP", server.sentOtps.get(rgCode),
                "RGCode", rgCode, "Beneid", data.get("Beneid").getAsString());
        return data.get("Beneid").getAsString();
    }

    private JsonObject transfer(String mobile, String beneId, String amount) {
        // Returns the server's JSON answer, so callers can read Status directly, as the refund
        // test does.
        return post("/moneyyesservice/Moneytransfer", "MobileNo", mobile, "BeneId", beneId, "PaymentType", "IMPS", "Amount", amount);
    }

    private JsonObject validate(String mobile) {
        return post("/moneyyesservice/sendervalidate", "MobileNo", mobile);
    }

    /** Posts the form as demo_user, as the app does. */
    private JsonObject post(String path, String... fields) {
        try {
            // The fixed credentials come first; the fields follow as name and value pairs. Only
            // the values are URL-encoded, and an odd count of fields throws an
            // ArrayIndexOutOfBoundsException.
            StringBuilder form = new StringBuilder("UserName=demo_user&Password=demo%40123");
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws an IOException when it reads an error status, so a 4xx or
            // 5xx answer also ends up as the AssertionError below.
            return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            // The test fails with the I/O cause attached, which keeps post free of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
