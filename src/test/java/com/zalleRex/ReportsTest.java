/*
 * Checks the history screen's three tabs: money history, wallet statement and dispute history.
 * Each test seeds server.store, logs in and opens HistoryActivity from the dashboard's transaction
 * tile. It then reads a tab's list through rows, which takes every visible TextView of each
 * laid-out row. page and find locate the tab's fragment in the support fragment manager and wait
 * for its view. rows also waits for the list to be shown with an adapter and no progress bar
 * before it forces a layout. pickDates drives the date picker dialogs, and complain taps the first
 * money-history row.
 */
package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.activities.HistoryActivity;
import com.zalleRex.fragments.DisputeHistoryFragment;
import com.zalleRex.fragments.OrderHistory;
import com.zalleRex.fragments.WalletSummaryFragment;
import com.zalleRex.pojo.billing_history.BillingData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.Store;

/** Reports: money history with complaints, wallet statement, dispute history. */
public class ReportsTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void moneyHistoryListsTheUsersTransactionsOfTodayThenOfThePickedDays() {
        Store.User demo = server.store.user("demo_user");
        server.store.record(demo, 149, false, "Recharge", "9876543210", "Airtel", "Success");
        server.store.record(demo, 60, false, "Recharge", "9876500000", "Jio", "Failure");
        // This transaction belongs to another user, so it must not appear in demo_user's history.
        server.store.record(server.store.user("payee_user"), 30, false, "Recharge", "9000000000", "Vi", "Success");
        Store.Txn old = server.store.record(demo, 500, false, "Bill Payment", "CA-778", "Tata Power", "Success");
        // Backdated five days, it is outside today's default list but inside the range of six to
        // four days ago.
        old.When = new Date(System.currentTimeMillis() - 5 * DAY);

        HistoryActivity history = openHistory();
        List<List<String>> rows = rows(history, OrderHistory.class);
        // The rows run newest first: Jio, recorded second, is row 0 and Airtel is row 1.
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(texts("₹ 60.0", "9876500000", "Failure", "Jio")));
        assertTrue(rows.toString(), rows.get(1).containsAll(texts("₹ 149.0", "9876543210", "Success", "Airtel", "OPR ID : OP00000001")));

        pickDates(history, OrderHistory.class, daysAgo(6), daysAgo(4));
        rows = rows(history, OrderHistory.class);
        assertEquals(1, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(texts("₹ 500.0", "CA-778", "Success", "Tata Power")));
    }

    @Test
    public void aRangeWithoutTransactionsShowsTheEmptyView() {
        server.store.record(server.store.user("demo_user"), 149, false, "Recharge", "9876543210", "Airtel", "Success");
        HistoryActivity history = openHistory();
        // Waiting here for the first load keeps it from being mistaken for the result of the
        // picked range.
        rows(history, OrderHistory.class);

        pickDates(history, OrderHistory.class, daysAgo(3), daysAgo(2));
        // Two and three days ago hold none of the seeded transactions, which are all from today.
        View page = page(history, OrderHistory.class);
        await(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.my_recycler_view).getVisibility());
        assertEquals("No records found", ((TextView) page.findViewById(R.id.empty_view)).getText().toString());
    }

    @Test
    public void aComplaintOnATransactionIsTakenOnceOnly() {
        server.store.record(server.store.user("demo_user"), 149, false, "Recharge", "9876543210", "Airtel", "Success");
        HistoryActivity history = openHistory();
        rows(history, OrderHistory.class);

        complain(history);
        assertEquals("Complaint on transaction 1 registered.", awaitToast());
        // Clearing the recorded toasts means the next wait can only see the toast of the second
        // tap.
        ShadowToast.reset();
        complain(history);
        assertEquals("A complaint on transaction 1 is already registered.", awaitToast());
    }

    @Test
    public void walletStatementListsCreditsAndDebitsWithBalances() {
        Store.User demo = server.store.user("demo_user");
        // Opening 5000, plus the 200 credit, gives 5200; less the 149 debit, it gives 5051. The
        // failed 60 recharge is expected to be missing from the statement.
        server.store.record(demo, 200, true, "Topup", null, null, "Success");
        server.store.record(demo, 149, false, "Recharge", "9876543210", "Airtel", "Success");
        server.store.record(demo, 60, false, "Recharge", "9876500000", "Jio", "Failure");
        HistoryActivity history = openHistory();

        ((TabLayout) history.findViewById(R.id.detail_tabs)).getTabAt(1).select();
        List<List<String>> rows = rows(history, WalletSummaryFragment.class);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(texts("149.00", "Debit", "Order No #2   ",
                "OP 5200.00", "CL 5051.00", "T Type : Recharge")));
        // The credit recorded as Topup is expected under the label Affiliate.
        assertTrue(rows.toString(), rows.get(1).containsAll(texts("200.00", "Credit", "Order No #1   ",
                "OP 5000.00", "CL 5200.00", "T Type : Affiliate")));

        // A row without balances, bound again to a holder that showed balances, shows none.
        WalletSummaryFragment statement = (WalletSummaryFragment) find(history, WalletSummaryFragment.class);
        // The replacement row has no opening or closing balance fields. Rebinding it into the
        // holder that showed row 0 checks that the earlier OP and CL texts are hidden, not left
        // behind.
        statement.billingSummaryList.set(0, new Gson().fromJson("{\"Amount\":\"10\",\"Date\":\"2024-03-05T10:00:00\","
                + "\"Type\":\"Debit\",\"TranId\":\"3\",\"TranType\":\"Recharge\"}", BillingData.class));
        ((RecyclerView) statement.getView().findViewById(R.id.my_recycler_view)).getAdapter().notifyDataSetChanged();
        rows = rows(history, WalletSummaryFragment.class);
        // The ISO timestamp is expected as day, short month name and year.
        assertTrue(rows.toString(), rows.get(0).containsAll(texts("10.00", "05 Mar 2024", "Order No #3   ")));
        // collect skips views that are not visible, so hidden balance texts do not count here.
        assertFalse(rows.toString(), rows.get(0).stream().anyMatch(t -> t.startsWith("OP ") || t.startsWith("CL ")));
    }

    @Test
    public void disputeHistoryTabListsTheUsersComplaints() {
        server.store.record(server.store.user("demo_user"), 149, false, "Recharge", "9876543210", "Airtel", "Success");
        HistoryActivity history = openHistory();
        rows(history, OrderHistory.class);
        complain(history);
        awaitToast();

        TabLayout tabs = history.findViewById(R.id.detail_tabs);
        assertEquals("Dispute History", tabs.getTabAt(2).getText().toString());
        // Tab 2 is the dispute history; the complaint raised above is its only row.
        tabs.getTabAt(2).select();
        List<List<String>> rows = rows(history, DisputeHistoryFragment.class);
        assertEquals(1, rows.size());
        // The complaint gets id 1, status Pending, and a description built from the transaction's
        // type, amount and number.
        assertTrue(rows.toString(), rows.get(0).containsAll(texts("1", "Pending",
                "Complaint on Recharge of Rs 149.0 to 9876543210", "Member")));
    }

    private HistoryActivity openHistory() {
        logIn("demo_user");
        DashBoardActivity dashboard = dashboard();
        click(dashboard, R.id.txtTransaction);
        return follow(dashboard, HistoryActivity.class);
    }

    private static View page(HistoryActivity history, Class<? extends Fragment> type) {
        // The tab's fragment and its view may not exist yet when the activity or tab has just
        // opened, so both are awaited.
        await(() -> find(history, type) != null && find(history, type).getView() != null);
        return find(history, type).getView();
    }

    private static Fragment find(HistoryActivity history, Class<? extends Fragment> type) {
        // Returns the first fragment of the given type, or null when none is attached.
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The texts of each shown row of the page's list, once the list is shown. */
    private static List<List<String>> rows(HistoryActivity history, Class<? extends Fragment> type) {
        View page = page(history, type);
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        // Rows are read only once loading has ended: the list is visible, has an adapter, and the
        // progress bar is gone.
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && page.findViewById(R.id.registrationProgressBar).getVisibility() == View.GONE);
        // The list is measured and laid out by hand so the RecyclerView creates and binds its
        // child rows. The 5000-pixel height fits the few rows these tests seed; rows below it
        // would not be bound and so not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<List<String>> rows = new ArrayList<>();
        // Children come in layout order, which is adapter order from top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested before ViewGroup, so any TextView subclass counts as text.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> texts(String... texts) {
        // Arrays.asList gives a fixed-size list, which containsAll only reads.
        return java.util.Arrays.asList(texts);
    }

    /** Taps Complain on the first row of the money history. */
    private static void complain(HistoryActivity history) {
        RecyclerView list = page(history, OrderHistory.class).findViewById(R.id.my_recycler_view);
        // Only the first row is tapped; idling the main looper lets work posted by the tap run
        // before the caller checks a toast.
        list.getChildAt(0).findViewById(R.id.ComplainTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls the month and year back when the day crosses their start.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    /** Picks the start date, then the end date, in the page's date pickers. */
    private static void pickDates(HistoryActivity history, Class<? extends Fragment> type, Calendar from, Calendar to) {
        View page = page(history, type);
        pick(history, page.findViewById(R.id.fromDate), from);
        pick(history, page.findViewById(R.id.toDate), to);
    }

    private static void pick(HistoryActivity history, View field, Calendar day) {
        field.performClick();
        // The date picker lives in the platform fragment manager, not the support one, so its
        // pending transactions are run before it is looked up by tag.
        history.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) history.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing OK makes the picker deliver the chosen date to the page.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        history.getFragmentManager().executePendingTransactions();
        // Idling lets any reload started by the new date run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
