/*
 * Lists the stored user's wallet history for a date range. On creation both date fields are set to
 * today in yyyy/MM/dd, and the history is requested at once. Picking a start date clears the end
 * date and hides the list. Picking an end date requests the history again using the text of both
 * fields. getWalletHistory switches the progress bar, list and empty text according to the reply,
 * and both pickers use one calendar, fixed when the fragment object is made, as their opening and
 * latest allowed date.
 */
package com.zalleRex.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.adapter.reports.WalletHistoryRecyclerAdapter;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.billing_history.BillingData;
import com.zalleRex.pojo.billing_history.BillingSummary;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;
import com.zalleRex.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WalletSummaryFragment extends Fragment {
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    @BindView(R.id.fromDate)
    EditText mFromDate;
    @BindView(R.id.toDate)
    EditText mToDate;
    Context mContext;
    PrefUtils prefs;
    /**
     * Captured once when the fragment object is made. It sets both pickers' opening date and their
     * maximum date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * These two hold the picked start and end dates, and each listener writes only its own
     * calendar.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    private LinearLayoutManager mLayoutManager;
    WalletHistoryRecyclerAdapter walletHistoryRecyclerAdapter;
    /**
     * Holds the latest non-empty reply's list, reversed in place, which is what the adapter shows.
     */
    public List<BillingData> billingSummaryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history,
                container, false);
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    private void bindViews() {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mFromDate.setVisibility(View.VISIBLE);
        mToDate.setVisibility(View.VISIBLE);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        Calendar calendar = Calendar.getInstance();
        // Both labels take the same instant, so the first request covers one day, from today to
        // today.
        updateLabel(mFromDate, calendar);
        updateLabel(mToDate, calendar);
        // The request sends the field text, so the server receives dates in the yyyy/MM/dd form
        // that updateLabel writes.
        getWalletHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }

    private void getWalletHistory(String startDate, String endDate) {
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        // A new rest client is made for each request.
        RestService restService = new RestService();
        restService.getWalletHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                startDate,
                endDate,
                new RestCallback<BillingSummary>() {
                    @Override
                    public void success(BillingSummary billingSummary) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        // Only an exact "Success" status with at least one entry shows rows. Any
                        // other status, or an empty list, shows the empty text and hides the list.
                        if (billingSummary.getStatus().equals("Success")) {
                            mEmpty_view.setVisibility(View.GONE);
                            mMy_recycler_view.setVisibility(View.VISIBLE);
                            if (billingSummary.getData().size() > 0) {
                                billingSummaryList = billingSummary.getData();
                                // The list is reversed in place, so the server's order is flipped:
                                // entries A, B, C show as C, B, A.
                                Collections.reverse(billingSummaryList);
                                // A new adapter for each reply replaces the previous rows as a
                                // whole.
                                walletHistoryRecyclerAdapter = new WalletHistoryRecyclerAdapter(mContext, billingSummaryList);
                                mMy_recycler_view.setAdapter(walletHistoryRecyclerAdapter);
                            } else {
                                mEmpty_view.setVisibility(View.VISIBLE);
                                mMy_recycler_view.setVisibility(View.GONE);
                            }
                        } else {
                            mEmpty_view.setVisibility(View.VISIBLE);
                            mMy_recycler_view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void invalid() {
                        // invalid only hides the progress bar and leaves the list and empty text
                        // as they were.
                        mRegistrationProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String message) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        mEmpty_view.setVisibility(View.VISIBLE);
                        // The failure message replaces the empty text, and the list keeps whatever
                        // visibility it had.
                        mEmpty_view.setText(message);
                    }
                });
    }

    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Clearing the end date and hiding the list require a new end pick, which is the only
            // step that reloads the history after a range change.
            mToDate.setText("");
            mMy_recycler_view.setVisibility(View.GONE);
            updateLabel(mFromDate, myFromCalender);
        }
    };

    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mToDate, myToCalender);
            // The query reads both field texts, not the calendars, so a start field that was never
            // changed still holds today's date from bindViews.
            getWalletHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
        }
    };

    @OnClick(R.id.fromDate)
    void fromdt() {
        // The picker opens on myCalendar's date, not on the last chosen start date.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogStartDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Shown through the activity's fragment manager, so the fragment must be attached when the
        // field is tapped.
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setMaxDate bars dates after myCalendar. The SDK check passes on HONEYCOMB and every
            // later API level.
            datePickerDialog.setMaxDate(myCalendar);
        }
    }

    @OnClick(R.id.toDate)
    void todate() {
        // The end picker is set up the same way, opening on myCalendar's date with the same
        // maximum.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogEndDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
        }
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and this yyyy/MM/dd text is
     * what later goes to the server.
     */
    private void updateLabel(EditText editText, Calendar calendar) {
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editText.setText(sdf.format(calendar.getTime()));
    }


}
