/*
 * Shows the user's recharge history for a chosen date range. On creation, both date fields are set
 * to today and an initial request is made for that range. Tapping a date field opens a picker.
 * Choosing a start date only updates its label, clears the end date and hides the list. Choosing
 * an end date updates its label and requests history again, using the text of both fields as the
 * range. Results fill the RecyclerView, while an empty result, a non-success status or a failure
 * shows the empty view.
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
import com.zalleRex.adapter.TransactionHistoryRecyclerAdapter;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_history.RechargeHistory;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;
import com.zalleRex.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderHistory extends Fragment {


    @BindView(R.id.fromDate)
    EditText mFromDate;
    @BindView(R.id.toDate)
    EditText mToDate;
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    /**
     * Captured once when the fragment is created. Both pickers open at this date, and it is the
     * latest date they allow.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the chosen start date. Only the label built from it is sent to the server.
     */
    Calendar myFromCalender = Calendar.getInstance();
    /**
     * Holds the chosen end date. As with the start date, only its label is used in the request.
     */
    Calendar myToCalender = Calendar.getInstance();
    Context mContext;
    TransactionHistoryRecyclerAdapter transactionHistoryRecyclerAdapter;
    PrefUtils prefs;
    RestService restService = new RestService();
    List<RechargeHistory> rechargeHistoryList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mFromDate.setVisibility(View.VISIBLE);
        mToDate.setVisibility(View.VISIBLE);
        // Starting both fields at today makes the first request cover today's records.
        Calendar c = Calendar.getInstance();
        updateLabel(mFromDate, c);
        updateLabel(mToDate, c);
        // Must run after both labels are set, because the request reads the range from the field
        // text.
        getRechargeHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }


    private void getRechargeHistory(String fromDate, String toDate) {
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        restService.getRechargeHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate, new RestCallback<RechargeHistory>() {
            @Override
            public void success(RechargeHistory res) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                // Both conditions are needed: a success status with no rows still shows the empty
                // view.
                if (res.getStatus().equals("Success") && res.getData().size() > 0) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);
                    transactionHistoryRecyclerAdapter = new TransactionHistoryRecyclerAdapter(mContext, res.getData());
                    mMy_recycler_view.setAdapter(transactionHistoryRecyclerAdapter);
                } else {
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mMy_recycler_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void invalid() {

                // Only hides the progress bar. The list and empty view are left as they were.
                mRegistrationProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorMessage) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                mEmpty_view.setText(errorMessage);
            }
        });
    }


    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Clearing the end date and hiding the list forces the user to pick an end date, which
            // is the only step that reloads.
            mToDate.setText("");
            mMy_recycler_view.setVisibility(View.GONE);

            updateLabel(mFromDate, myFromCalender);

        }

    };

    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(mToDate, myToCalender);

            // Reads the range back from the field labels, so the server receives both dates in
            // MM/dd/yyyy form.
            getRechargeHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
        }

    };


    @OnClick(R.id.fromDate)
    void fromdt() {
        // The picker opens at the fragment's creation date, not at the previously chosen start
        // date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialogStartDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Dates after the fragment's creation date cannot be picked.
            dpd.setMaxDate(myCalendar);
        }
    }

    @OnClick(R.id.toDate)
    void todate() {

        // Uses the same initial date and upper limit as the start picker. There is no lower limit
        // tied to the chosen start date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialogEndDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dpd.setMaxDate(myCalendar);
        }
    }

    /**
     * Writes the calendar's date into the field as text, which the requests later read back.
     */
    private void updateLabel(EditText mDate, Calendar calendar) {

        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps the digits and layout fixed whatever the device locale. Month and day
        // are zero-padded to two digits, and the year has four digits.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        mDate.setText(sdf.format(calendar.getTime()));


    }


}
