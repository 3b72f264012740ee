/*
 * Drives the recharge screen under Robolectric, from the dashboard tile to the server's result.
 * Each test calls openRecharge first, which logs in, opens the screen, picks a service and waits
 * until its operators are loaded. The test then fills the form and proceeds to a confirmation
 * dialog fragment, which confirmation finds by tag, and confirms. It checks the result dialog's
 * text and the server store's balance and transactions. The balance assertions fit a demo_user
 * balance of 5000: 5000 − 100 = 4900, 5000 − 750 = 4250, and the refused bill leaves 5000.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.RechargeActivity;
import com.zalleRex.pojo.OperatorList;
import com.zalleRex.utils.DBHelper;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

import stubserver.Store;

public class RechargeTest extends AppTest {

    @Test
    public void mobileRechargeFromDashboard() {
        // Service position 0 is expected to list Airtel first.
        RechargeActivity recharge = openRecharge(0, "Airtel");
        // By the time the operators are shown, three mobile operators are expected in the local
        // database table.
        assertEquals(3, new DBHelper(recharge).fetchAllOperatorByType(DBHelper.DataTable.TABLE_OPERATORMOBILE).size());
        type(recharge, R.id.edtNumber, "9876543210");
        type(recharge, R.id.edtAmount, "100");
        // Proceed must show the confirmation fragment under the tag "recharge", or confirmation
        // returns null.
        click(recharge, R.id.btnProceed);

        View confirm = confirmation(recharge, "recharge");
        assertEquals("Airtel", text(confirm, R.id.txtOperatorName));
        assertEquals("9876543210", text(confirm, R.id.txtMobileNumber));
        assertEquals("100", text(confirm, R.id.txtAmount));
        confirm.findViewById(R.id.confirmRecharge).performClick();

        // Transaction Id 1 and Txns.get(0) below both rely on the store holding no earlier
        // transaction in this test.
        assertEquals("Success: Recharge of Rs 100 for 9876543210 (Airtel) is successful. Transaction Id 1.", dialogText(awaitDialog()));
        assertEquals(4900, server.store.user("demo_user").Balance, 0.001);
        Store.Txn txn = server.store.Txns.get(0);
        assertEquals("Recharge", txn.TranType);
        assertEquals("Airtel", txn.Operator);
        assertEquals("9876543210", txn.Number);
    }

    @Test
    public void billPaymentFromDashboard() {
        RechargeActivity recharge = openRecharge(5, "MSEDCL");
        // The second electricity operator's code is none of ER, EM, ET: the dialog shows the due date.
        ((Spinner) recharge.findViewById(R.id.spinnerOperator)).setSelection(1);
        // Idling the main looper lets the spinner's selection callback run, so the hint has
        // changed before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Due Date", ((TextView) recharge.findViewById(R.id.edtParam1)).getHint().toString());
        type(recharge, R.id.edtNumber, "110022334455");
        type(recharge, R.id.edtAmount, "750");
        type(recharge, R.id.edtParam1, "30/06/2025");
        click(recharge, R.id.btnProceed);

        View confirm = confirmation(recharge, "utility");
        // Position 1 in the electricity list is expected to be BESCOM, as the confirmation shows.
        assertEquals("BESCOM", text(confirm, R.id.txtOperatorName));
        assertEquals("30/06/2025", text(confirm, R.id.txtDueDate));
        // An operator that asks for the due date hides the cycle field on the confirmation.
        assertEquals(View.GONE, confirm.findViewById(R.id.txtCycleName).getVisibility());
        confirm.findViewById(R.id.confirmRecharge).performClick();

        assertEquals("Success: Bill Payment of Rs 750 for 110022334455 (BESCOM) is successful. Transaction Id 1.", dialogText(awaitDialog()));
        assertEquals(4250, server.store.user("demo_user").Balance, 0.001);
        assertEquals("Bill Payment", server.store.Txns.get(0).TranType);
    }

    @Test
    public void billBeyondBalanceIsRefused() {
        RechargeActivity recharge = openRecharge(5, "MSEDCL");
        // MSEDCL's code ER asks for the billing cycle, which the dialog shows.
        assertEquals("Cycle", ((TextView) recharge.findViewById(R.id.edtParam1)).getHint().toString());
        type(recharge, R.id.edtNumber, "110022334455");
        // 5000.50 is 0.50 more than the 5000 balance, which is what makes the server refuse it.
        type(recharge, R.id.edtAmount, "5000.50");
        type(recharge, R.id.edtParam1, "07");
        click(recharge, R.id.btnProceed);

        View confirm = confirmation(recharge, "utility");
        assertEquals("MSEDCL", text(confirm, R.id.txtOperatorName));
        assertEquals("07", text(confirm, R.id.txtCycleName));
        confirm.findViewById(R.id.confirmRecharge).performClick();

        assertEquals("Failure: Insufficient Balance.", dialogText(awaitDialog()));
        assertEquals(5000, server.store.user("demo_user").Balance, 0.001);
        // A refused payment leaves no transaction behind, as well as no debit.
        assertTrue(server.store.Txns.isEmpty());
    }

    /** From the dashboard's Recharge tile, with the service at this position picked and its operators shown. */
    private RechargeActivity openRecharge(int service, String firstOperator) {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.txtRecharge);
        RechargeActivity recharge = follow(dashboard, RechargeActivity.class);
        ((Spinner) recharge.findViewById(R.id.spinnerService)).setSelection(service);
        Spinner operators = recharge.findViewById(R.id.spinnerOperator);
        // Checking the first operator's name, not only a non-empty adapter, means the list belongs
        // to the chosen service and not one loaded before the selection.
        await(() -> operators.getAdapter() != null && operators.getAdapter().getCount() > 0
                && firstOperator.equals(((OperatorList) operators.getAdapter().getItem(0)).getOpName()));
        return recharge;
    }

    /** The confirmation dialog's view, shown under this tag. */
    private static View confirmation(RechargeActivity recharge, String tag) {
        // findFragmentByTag returns null when no fragment has the tag, and getView is then called
        // on null.
        return ((DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String text(View view, int id) {
        // The id must name a TextView in the given view, or the cast or the call fails.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
