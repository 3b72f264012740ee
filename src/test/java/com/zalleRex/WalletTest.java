/*
 * Drives the wallet screens end to end from a logged-in dashboard and checks both what the screens
 * show and what the test server's store holds afterwards. Each test types and clicks through
 * Robolectric, waits for the resulting dialog or toast, then reads the users' balances and the
 * recorded transactions from server.store. Every asserted balance follows from demo_user starting
 * with 5000 in the wallet, 1000 affiliate and 500 holiday, and payee_user with 100. Most tests end
 * by calling failing on one service path and repeating the last action, expecting the 500 error
 * text as a toast.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.PaymentActivity;
import com.zalleRex.activities.RequestMoneyActivity;
import com.zalleRex.activities.ScanAndPayActivity;
import com.zalleRex.activities.SendMoneyActivity;
import com.zalleRex.helper.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import paymentgateway.PaymentGateway;
import stubserver.Store;

/** The wallet: moving affiliate and holiday balance, send money, scan and pay, add money. */
public class WalletTest extends AppTest {

    /**
     * Runs after each test, so a gateway that always reports payment cannot carry over into the
     * next test. unpaidGatewayCreditsNothing installs no gateway of its own and depends on this
     * unpaid one being in effect.
     */
    @After
    public void unpaidGateway() {
        PaymentGateway.use(new PaymentGateway.Unpaid());
    }

    private Store.User user(String name) {
        // Reads the live record from the server's store, so each call reflects the balances after
        // the last request the app made.
        return server.store.user(name);
    }

    /** The dashboard, once the balances it stores for the other screens have arrived. */
    private DashBoardActivity loggedInDashboard() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        // An empty string stands for a balance that has not arrived yet. The request and payment
        // screens show these stored values, and their first assertions ("Affiliate Balance ₹
        // 1000.0", "Wallet Amount ₹ 5000.0") would fail if either screen opened before the prefs
        // were filled.
        await(() -> !PrefUtils.getFromPrefs(context(), "AffiliateBalance", "").isEmpty()
                && !PrefUtils.getFromPrefs(context(), "HolidayBalance", "").isEmpty());
        return dashboard;
    }

    private static String dialog() {
        Dialog dialog = awaitDialog();
        String text = dialogText(dialog);
        // The dialog is closed before the test types and clicks again on the screen beneath it.
        dialog.dismiss();
        return text;
    }

    private static MenuItem balanceItem(Activity activity) {
        // The toolbar item whose title shows the wallet balance, formatted with two decimals (for
        // example "₹ 5200.00").
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_balance);
    }

    @Test
    public void movesAffiliateBalanceFromDashboardRequest() {
        DashBoardActivity dashboard = loggedInDashboard();
        click(dashboard, R.id.txtRequest);
        RequestMoneyActivity request = follow(dashboard, RequestMoneyActivity.class);
        // 1000 affiliate becomes 800 and the 5000 wallet becomes 5200 once 200 is moved.
        assertEquals("Affiliate Balance ₹ 1000.0", text(request, R.id.txtUserBalance));

        type(request, R.id.EdittextAmount, "200");
        click(request, R.id.mbtnWithdraw);
        // The dialog is kept open and held in a variable, not read through dialog(), because its
        // positive button is pressed at the end of the test to close the screen.
        Dialog dialog = awaitDialog();
        assertEquals("Success: 200.00 moved from affiliate balance to wallet. Wallet balance 5200.00.", dialogText(dialog));
        assertEquals(800.0, user("demo_user").AffiliateBalance, 0);
        assertEquals(5200.0, user("demo_user").Balance, 0);
        Store.Txn txn = server.store.Txns.get(0);
        assertEquals("Credit Topup 200.0", txn.Type + " " + txn.TranType + " " + txn.Amount);
        // The toolbar title changes only after the app fetches the new balance, so the test waits
        // for it instead of asserting at once.
        await(() -> "₹ 5200.00".contentEquals(balanceItem(request).getTitle()));

        // The amount 200 is still in the field, so the same withdrawal is simply sent again, this
        // time to the failing path.
        failing("/RequestService/GetWithdrawByZalleRex");
        click(request, R.id.mbtnWithdraw);
        assertEquals("500 Internal Server Error", awaitToast());
        // button1 is the positive button of the success dialog kept from the first withdrawal;
        // pressing it is expected to finish the request screen.
        dialog.findViewById(android.R.id.button1).performClick();
        await(request::isFinishing);
    }

    @Test
    public void movesHolidayBalanceFromToolbarItemButNotBeyondIt() {
        DashBoardActivity dashboard = loggedInDashboard();
        shadowOf(dashboard).clickMenuItem(R.id.menu_add_balance);
        RequestMoneyActivity request = follow(dashboard, RequestMoneyActivity.class);
        RecyclerView sources = request.findViewById(R.id.recycler_wallet);
        // Two balance sources are listed. Position 1 selects the holiday balance, as the messages
        // below show.
        assertEquals(2, sources.getAdapter().getItemCount());
        sources.findViewHolderForAdapterPosition(1).itemView.performClick();

        type(request, R.id.EdittextAmount, "600");
        click(request, R.id.mbtnWithdraw);
        // 600 is more than the 500 holiday balance, so the move is refused and no balance changes.
        assertEquals("Failure: Insufficient holiday balance.", dialog());
        assertEquals(500.0, user("demo_user").HolidayBalance, 0);
        assertEquals(5000.0, user("demo_user").Balance, 0);

        type(request, R.id.EdittextAmount, "150");
        click(request, R.id.mbtnWithdraw);
        // 150 out of 500 leaves 350 holiday, and the wallet goes from 5000 to 5150. The affiliate
        // balance stays at 1000.
        assertEquals("Success: 150.00 moved from holiday balance to wallet. Wallet balance 5150.00.", dialog());
        assertEquals(350.0, user("demo_user").HolidayBalance, 0);
        assertEquals(1000.0, user("demo_user").AffiliateBalance, 0);
        assertEquals(5150.0, user("demo_user").Balance, 0);

        failing("/RequestService/GetWithdrawByHolidayToZalleRex");
        click(request, R.id.mbtnWithdraw);
        assertEquals("500 Internal Server Error", awaitToast());
    }

    @Test
    public void sendsMoneyToCheckedUser() {
        DashBoardActivity dashboard = loggedInDashboard();
        click(dashboard, R.id.txtSendMoney);
        SendMoneyActivity send = follow(dashboard, SendMoneyActivity.class);

        type(send, R.id.editTextUserName, "payee_user");
        click(send, R.id.txtCheckUser);
        // The payee's display name appears only after the check-user request answers.
        await(() -> text(send, R.id.edUserName).equals("Pay Ee"));

        type(send, R.id.edAmount, "300");
        type(send, R.id.edRemarks, "rent");
        click(send, R.id.btnTransfer);
        assertEquals("Success: 300.00 sent to Pay Ee (payee_user). Wallet balance 4700.00.", dialog());
        assertEquals(4700.0, user("demo_user").Balance, 0);
        assertEquals(400.0, user("payee_user").Balance, 0);
        // The second transaction recorded is the payee's credit: Number carries the sender's user
        // name and Operator the remarks typed.
        Store.Txn credit = server.store.Txns.get(1);
        assertEquals("payee_user Credit 300.0 demo_user rent",
                credit.UserName + " " + credit.Type + " " + credit.Amount + " " + credit.Number + " " + credit.Operator);
        // After a successful transfer the form is cleared, which is why the failing attempt below
        // has to type every field again.
        for (int id : new int[] {R.id.editTextUserName, R.id.edUserName, R.id.edAmount, R.id.edRemarks}) {
            assertEquals("", text(send, id));
        }

        failing("/RequestService/GetUserToUsermoneyTransfer");
        type(send, R.id.editTextUserName, "payee_user");
        type(send, R.id.edAmount, "300");
        type(send, R.id.edRemarks, "rent");
        click(send, R.id.btnTransfer);
        assertEquals("500 Internal Server Error", awaitToast());
    }

    @Test
    public void refusesUnknownPayeeAndAmountBeyondBalance() {
        DashBoardActivity dashboard = loggedInDashboard();
        click(dashboard, R.id.txtSendMoney);
        SendMoneyActivity send = follow(dashboard, SendMoneyActivity.class);

        type(send, R.id.editTextUserName, "nobody");
        click(send, R.id.txtCheckUser);
        // The same refusal comes back both from the check and from a transfer sent anyway, so an
        // unchecked name cannot go through.
        assertEquals("Failure: User does not exist.", dialog());
        type(send, R.id.edAmount, "100");
        type(send, R.id.edRemarks, "gift");
        click(send, R.id.btnTransfer);
        assertEquals("Failure: User does not exist.", dialog());

        type(send, R.id.editTextUserName, "payee_user");
        // One paisa above the 5000 balance is already refused; the typed amount is kept, and no
        // balance or transaction changes.
        type(send, R.id.edAmount, "5000.01");
        click(send, R.id.btnTransfer);
        assertEquals("Failure: Insufficient balance.", dialog());
        assertEquals("5000.01", text(send, R.id.edAmount));
        assertEquals(5000.0, user("demo_user").Balance, 0);
        assertEquals(100.0, user("payee_user").Balance, 0);
        assertTrue(server.store.Txns.isEmpty());
    }

    @Test
    public void scansPayeeCodeAndPays() {
        DashBoardActivity dashboard = loggedInDashboard();
        click(dashboard, R.id.TxtPayMoney);
        TestScanAndPayActivity scan = follow(dashboard, TestScanAndPayActivity.class);
        // Pay from the dashboard first opens the scan screen, which starts the ZXing capture
        // screen for a result.
        ShadowActivity.IntentForResult scanIntent = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanIntent.intent.getComponent().getClassName());
        // What the scanner returns for a QR code holding the payee's user name.
        Intent result = new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, "payee_user")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        // Delivers the scan result as if the capture screen had returned, which sends the app on
        // to the payment screen with the payee's name.
        shadowOf(scan).receiveResult(scanIntent.intent, Activity.RESULT_OK, result);
        ScanAndPayActivity pay = follow(scan, ScanAndPayActivity.class);
        assertEquals("payee_user", text(pay, R.id.Username));

        type(pay, R.id.editText_enterNumber, "9000");
        click(pay, R.id.internaltransferbutton);
        // 9000 is above the 5000 balance; this refusal is a bare toast, not a "Failure:" dialog,
        // and the balance stays unchanged.
        assertEquals("Insufficient balance.", awaitToast());
        assertEquals(5000.0, user("demo_user").Balance, 0);

        type(pay, R.id.editText_enterNumber, "250");
        click(pay, R.id.internaltransferbutton);
        assertEquals("Success: 250.00 sent to Pay Ee (payee_user). Wallet balance 4750.00.", dialog());
        assertEquals(4750.0, user("demo_user").Balance, 0);
        assertEquals(350.0, user("payee_user").Balance, 0);

        failing("/RGUSER/TransferBalanceToE_Suvidha");
        // 250 is still typed, so the same payment is sent again, now to the failing path.
        click(pay, R.id.internaltransferbutton);
        assertEquals("500 Internal Server Error", awaitToast());
    }

    /** Add Money from the dashboard's toolbar menu, 750 typed. */
    private PaymentActivity paymentScreen() {
        DashBoardActivity dashboard = loggedInDashboard();
        shadowOf(dashboard).clickMenuItem(R.id.menu_add_money);
        PaymentActivity payment = follow(dashboard, PaymentActivity.class);
        assertEquals("Wallet Amount ₹ 5000.0", text(payment, R.id.txtUserBalance));
        // The payment screen offers five tabs.
        assertEquals(5, ((android.support.design.widget.TabLayout) payment.findViewById(R.id.tab_layout)).getTabCount());
        type(payment, R.id.EdittextAmount, "750");
        return payment;
    }

    @Test
    public void addsMoneyPaidThroughGateway() {
        PaymentActivity payment = paymentScreen();
        // A gateway that reports every request as paid, so the wallet is credited: 5000 plus 750
        // gives 5750.
        PaymentGateway.use(request -> true);
        click(payment, R.id.mbtnWithdraw);
        assertEquals("Success: 750.00 added to wallet. Wallet balance 5750.00.", dialog());
        assertEquals(5750.0, user("demo_user").Balance, 0);
        Store.Txn txn = server.store.Txns.get(0);
        assertEquals("Credit Add Money Success", txn.Type + " " + txn.TranType + " " + txn.Status);
    }

    @Test
    public void unpaidGatewayCreditsNothing() {
        PaymentActivity payment = paymentScreen();
        click(payment, R.id.mbtnWithdraw);
        assertEquals("Failure: Payment not received. The wallet is not credited.", dialog());
        assertEquals(5000.0, user("demo_user").Balance, 0);
        // An unpaid attempt is still stored as a transaction, marked Failure, while the wallet
        // stays at 5000.
        assertEquals("Failure", server.store.Txns.get(0).Status);
    }
}
