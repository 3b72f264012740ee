/*
 * Drives login, the new-device OTP, password reset, sign-up, OTP reading from SMS and the install
 * referrer under Robolectric against the test server. The tests read the server's store and its
 * sentOtps map to check what was kept and which OTP went out. Before each test, READ_PHONE_STATE
 * is granted and the device id is fixed to the pseudo-ID. Login is mostly reached by tapping Send
 * Money on a logged-out dashboard. SMS messages arrive through receiveSms, which builds a real
 * SMS-DELIVER PDU, so the app's own receiver parses them as it would on a phone.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.internal.telephony.GsmAlphabet;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.LoginActivity;
import com.zalleRex.activities.SendMoneyActivity;
import com.zalleRex.activities.SignUpActivity;
import com.zalleRex.activities.SignupOTP;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.utils.ApplicationConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import stubserver.Store;

/** Log in (with the OTP for a new device), forgot password, sign up, OTP by SMS, install referrer. */
public class LoginTest extends AppTest {

    /**
     * The device id LoginActivity sends as the log-in's IP field: Robolectric's phone, like
     * Android 10 and later, gives the app no IMEI, so it is the pseudo-ID from the build's values.
     */
    private String device;

    @Before
    public void grantPhoneState() {
        // As the user granted it when the dashboard asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Confirms the premise behind device: even with the permission granted, the telephony
        // service returns no device id.
        assertNull(context().getSystemService(TelephonyManager.class).getDeviceId());
        device = ApplicationConstant.getUniquePsuedoID();
    }

    @Test
    public void logInFromAVerifiedDevice() {
        // With this device already listed under the user, login goes straight through without an
        // OTP.
        server.store.user("demo_user").Devices.add(device);
        LoginActivity login = loginFromDashboard();
        submit(login, "demo_user", "demo@123");
        awaitLoggedIn();
        DashBoardActivity dashboard = follow(login, DashBoardActivity.class);
        assertEquals("true", PrefUtils.getFromPrefs(context(), "isLoggedInUser", ""));
        // Login stores the logged-in flag and the wallet balance as text, here 5000.0 for
        // demo_user.
        assertEquals("5000.0", PrefUtils.getFromPrefs(context(), "Wallet_Main_Balance", ""));
        assertEquals("demo_user", text(dashboard, R.id.txtUserName));
        assertEquals("Demo Agent", text(dashboard, R.id.txtUserFullName));
        // Once logged in, Send Money opens SendMoneyActivity instead of the login screen.
        click(dashboard, R.id.txtSendMoney);
        assertEquals(SendMoneyActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInFromANewDeviceNeedsTheOtp() throws Exception {
        LoginActivity login = loginFromDashboard();
        submit(login, "demo_user", "demo@123");
        // An unlisted device gets no dashboard yet: a toast shows the masked mobile and the OTP
        // dialog fragment is added.
        assertEquals("New device: OTP sent to your mobile number XXXXXX0000.", awaitToast());
        DialogFragment otpDialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("otpDialogFragment");
        assertNotNull(otpDialog);
        Dialog dialog = otpDialog.getDialog();
        // The sent OTP is read so that a different code can be typed: 222222 if it was 111111,
        // otherwise 111111. That code never matches.
        String first = server.sentOtps.get("demo_user");

        ((EditText) dialog.findViewById(R.id.otpET)).setText(first.equals("111111") ? "222222" : "111111");
        dialog.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Failure: Invalid OTP.", dialogText(awaitDialog()));
        // A wrong OTP records no device.
        assertTrue(server.store.user("demo_user").Devices.isEmpty());

        // Drops the earlier toast so that the wait after resending sees the new one.
        ShadowToast.reset();
        dialog.findViewById(R.id.resendOtpBtn).performClick();
        assertEquals("New device: OTP sent to your mobile number XXXXXX0000.", awaitToast());
        String otp = server.sentOtps.get("demo_user");
        // An SMS from the expected sender fills the OTP field by itself.
        receiveSms("IM-VipsWt", "Your OTP is : " + otp + ". Valid for 10 minutes.");
        assertEquals(otp, ((EditText) dialog.findViewById(R.id.otpET)).getText().toString());
        dialog.findViewById(R.id.verifyOtpBtn).performClick();
        await(() -> !dialog.isShowing());

        DashBoardActivity dashboard = follow(login, DashBoardActivity.class);
        assertEquals("demo_user", text(dashboard, R.id.txtUserName));
        // After verification, the device is the user's only entry.
        assertEquals("[" + device + "]", server.store.user("demo_user").Devices.toString());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        LoginActivity login = loginFromDashboard();
        // Counts the shown dialogs so the later check proves that refused input opened no progress
        // dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        submit(login, "demo_user", "");
        assertEquals("Enter Password", String.valueOf(((EditText) login.findViewById(R.id.edittextPassword)).getError()));
        // A single space counts as an empty name.
        submit(login, " ", "demo@123");
        assertEquals("Enter Name", String.valueOf(((EditText) login.findViewById(R.id.edittextUserName)).getError()));
        assertEquals("no request, no progress dialog", shown, ShadowDialog.getShownDialogs().size());

        // A wrong password shows an error dialog, clears both fields and stores no logged-in flag.
        submit(login, "demo_user", "wrong@123");
        assertEquals("Error: you have entered a wrong username password..try again...! ", dialogText(awaitDialog()));
        assertEquals("", text(login, R.id.edittextUserName));
        assertEquals("", text(login, R.id.edittextPassword));
        assertEquals("", PrefUtils.getFromPrefs(context(), "isLoggedInUser", ""));
    }

    @Test
    public void phoneStateDeniedForGoodIsNotAskedAgainInALoop() {
        // The denial is set before the submit, so login asks for READ_PHONE_STATE again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = loginFromDashboard();
        submit(login, "demo_user", "demo@123");
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        // Drains the intents started so far, so the check after the result sees only what the
        // denial itself starts.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // The requests made so far.
        }
        // Denied with "don't ask again": no rationale is to be shown, and a new request would be refused at once.
        login.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        LoginActivity login = loginFromDashboard();
        // The reset replaces the stored password, so the old one fails and the new one passes. The
        // device is still unlisted, so the accepted login asks for an OTP.
        Dialog dialog = forgotPassword(login, "demo_user");
        assertEquals("Success: Your new password has been sent to your mobile number XXXXXX0000.", dialogText(dialog));
        String password = server.store.user("demo_user").Password;
        assertNotEquals("demo@123", password);
        dialog.dismiss();

        submit(login, "demo_user", "demo@123");
        assertTrue(dialogText(awaitDialog()).startsWith("Error: you have entered a wrong username password"));
        submit(login, "demo_user", password);
        assertEquals("New device: OTP sent to your mobile number XXXXXX0000.", awaitToast());

        // Clears the shown dialogs so the next wait cannot return an earlier one.
        ShadowDialog.reset();
        assertEquals("Failure: User Name does not exist.", dialogText(forgotPassword(login, "nobody")));
    }

    @Test
    public void signUpWithTheMobilesOtp() throws Exception {
        LoginActivity login = loginFromDashboard();
        click(login, R.id.txtSignUp);
        // The mobile typed on SignupOTP is carried over into SignUpActivity.
        SignUpActivity signUp = signUpScreen(follow(login, SignupOTP.class), "5550123456");
        assertEquals("5550123456", text(signUp, R.id.edittextMobile));
        Spinner states = signUp.findViewById(R.id.Statespinner);
        await(() -> states.getAdapter() != null);
        // Three state entries are served. Choosing the second and idling lets the city spinner
        // show that state's first city.
        assertEquals(3, states.getCount());
        states.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bengaluru", ((Spinner) signUp.findViewById(R.id.Cityspinner)).getSelectedItem().toString());

        // The OTP is left empty here; the incoming SMS fills it with the code that was sent to
        // this mobile.
        fillSignUp(signUp, "new_member", "");
        receiveSms("IM-VipsWt", "Your OTP is : " + server.sentOtps.get("5550123456") + ".");
        assertEquals(server.sentOtps.get("5550123456"), text(signUp, R.id.edittextOTP));
        click(signUp, R.id.buttonSignUp);
        assertEquals("Success: Registration successful. Log in with User Name new_member.", dialogText(awaitDialog()));
        Store.User member = server.store.user("new_member");
        assertEquals("5550123456", member.Mobile);
        assertEquals(0.0, member.Balance, 0);
        // The new member keeps the mobile, gets a zero balance and the id 3, after the two stored
        // users.
        assertEquals(3, member.Id);

        // The new member's device is not listed yet, so the first login goes through the OTP
        // dialog before the dashboard opens.
        LoginActivity again = launch(LoginActivity.class);
        submit(again, "new_member", "secret@1");
        await(() -> again.getSupportFragmentManager().findFragmentByTag("otpDialogFragment") != null);
        DialogFragment otpDialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("otpDialogFragment");
        ((EditText) otpDialog.getDialog().findViewById(R.id.otpET)).setText(server.sentOtps.get("new_member"));
        otpDialog.getDialog().findViewById(R.id.verifyOtpBtn).performClick();
        awaitLoggedIn();
        DashBoardActivity dashboard = follow(again, DashBoardActivity.class);
        assertEquals("new_member", text(dashboard, R.id.txtUserName));
    }

    @Test
    public void signUpRefusesAWrongOtpOrATakenUserName() {
        SignUpActivity signUp = signUpScreen(launch(SignupOTP.class), "5550123456");
        String otp = server.sentOtps.get("5550123456");
        // The wrong OTP is picked the same way as in the new-device test, so it never matches.
        fillSignUp(signUp, "new_member", otp.equals("111111") ? "222222" : "111111");
        click(signUp, R.id.buttonSignUp);
        assertEquals("Failure: Invalid OTP.", dialogText(awaitDialog()));

        ShadowDialog.reset();
        // A taken user name is refused even with the right OTP; no user is added and the store
        // still holds two.
        fillSignUp(signUp, "payee_user", otp);
        click(signUp, R.id.buttonSignUp);
        assertEquals("Failure: User Name payee_user is already taken.", dialogText(awaitDialog()));
        assertNull(server.store.user("new_member"));
        assertEquals(2, server.store.Users.size());

        // With the server stopped, the next submit ends in a network-failure toast.
        server.stop();
        fillSignUp(signUp, "new_member", otp);
        click(signUp, R.id.buttonSignUp);
        assertEquals("Network is down! Try Again...", awaitToast());
    }

    @Test
    public void otpSmsIsToastedOnTheLogInScreen() throws Exception {
        launch(LoginActivity.class);
        // An SMS that looks like an OTP but comes from another sender is ignored.
        receiveSms("VM-OTHERS", "Your OTP is : 999999.");
        assertNull(ShadowToast.getLatestToast());
        // From the expected sender, the six digits are taken out of differently worded text and
        // shown in a toast.
        receiveSms("IM-VipsWt", "Thank you for login with us your One Time Password is 482913. Do not share it.");
        assertEquals("OTP:482913", awaitToast());
    }

    @Test
    public void installReferrerOpensSignUpWithTheReferrer() {
        // The broadcast is limited to this package. The referring user name follows the comma in
        // utm_source.
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context().getPackageName())
                .putExtra("referrer", "utm_source=VipsWallet,demo_user&utm_medium=share&utm_campaign=invite");
        context().sendBroadcast(referral);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("demo_user", PrefUtils.getFromPrefs(context(), "referalUserName", ""));

        // The receiver saves the referrer and also starts SignupOTP, which shows up on the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignupOTP.class.getName(), started.getComponent().getClassName());
        // Launching SignupOTP with that intent carries the referrer through to the sign-up screen.
        SignUpActivity signUp = signUpScreen(launch(SignupOTP.class, started), "5550123456");
        assertEquals("demo_user", text(signUp, R.id.txtReferal));
    }

    /**
     * Send Money on a logged-out dashboard leads to the login screen.
     */
    private LoginActivity loginFromDashboard() {
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.txtSendMoney);
        return follow(dashboard, LoginActivity.class);
    }

    private static void submit(LoginActivity login, String userName, String password) {
        type(login, R.id.edittextUserName, userName);
        type(login, R.id.edittextPassword, password);
        click(login, R.id.buttonLogin);
    }

    private static void awaitLoggedIn() {
        // Login counts as complete once the flag in preferences reads true.
        await(() -> "true".equals(PrefUtils.getFromPrefs(context(), "isLoggedInUser", "")));
    }

    /**
     * Opens the forgot-password dialog fragment, submits the user name and returns the resulting
     * dialog.
     */
    private static Dialog forgotPassword(LoginActivity login, String userName) {
        click(login, R.id.forgetPassword);
        DialogFragment fragment = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("forgetPasswordDialogFragment");
        ((EditText) fragment.getDialog().findViewById(R.id.edittextUserName)).setText(userName);
        fragment.getDialog().findViewById(R.id.buttonSubmit).performClick();
        return awaitDialog();
    }

    /** Types the mobile on SignupOTP, which asks for its OTP and opens SignUpActivity. */
    private SignUpActivity signUpScreen(SignupOTP signupOtp, String mobile) {
        // Typing the mobile is enough: SignupOTP requests the OTP and finishes, and the server
        // must then hold an OTP for that mobile.
        type(signupOtp, R.id.editBoxForget, mobile);
        await(() -> signupOtp.isFinishing());
        assertNotNull(server.sentOtps.get(mobile));
        return follow(signupOtp, SignUpActivity.class);
    }

    private static void fillSignUp(SignUpActivity signUp, String userName, String otp) {
        type(signUp, R.id.edittextFirstName, "New");
        type(signUp, R.id.edittextLastName, "Member");
        type(signUp, R.id.edittextUserName, userName);
        type(signUp, R.id.edittextEmai, "new.member@example.com");
        type(signUp, R.id.edittextPassword, "secret@1");
        type(signUp, R.id.edittextConfirmPassword, "secret@1");
        type(signUp, R.id.edittextOTP, otp);
        ((android.widget.CheckBox) signUp.findViewById(R.id.checkBoxLicence)).setChecked(true);
    }

    /** Delivers an SMS as the phone does: SMS_RECEIVED with a 3GPP SMS-DELIVER PDU. */
    private static void receiveSms(String sender, String body) throws Exception {
        // The fields are written in the SMS-DELIVER order, one after another, so each byte must
        // sit where the parser expects it.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The packed result starts with a count byte. For the address that byte is skipped, and
        // the length field counts semi-octets, so n packed bytes give 2n.
        byte[] address = GsmAlphabet.stringToGsm7BitPacked(sender);
        pdu.write((address.length - 1) * 2); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric sender
        pdu.write(address, 1, address.length - 1);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // GSM 7-bit text
        pdu.write(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        // For the body, the leading count byte is kept, since it serves as the user data length in
        // septets.
        byte[] text = GsmAlphabet.stringToGsm7BitPacked(body);
        pdu.write(text, 0, text.length);
        // The intent carries the PDU array and its format in the shape a phone delivers them;
        // idling lets the receivers run.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()})
                .putExtra("format", "3gpp");
        context().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
