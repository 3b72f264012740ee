/*
 * Shows the logged-in user's money transfer history for a date range. On creation both date fields
 * are filled with today's date in MM/dd/yyyy form and that range is fetched. Choosing a from-date
 * only updates its field and hides the list. Choosing a to-date updates its field and fetches
 * again. Every fetch reads the range from the two fields' text, not from the calendars. The
 * adapter can call back through getRefund, which fetches the same range again.
 */
package com.zalleRex.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.adapter.YesBankMoneyHistoryRecyclerAdapter;
import com.zalleRex.money_transfer_yesbank.pojo.history.MoneyReportYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.history.MoneyReportYesBankData;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MOneyReportYesBank extends AppCompatActivity implements View.OnClickListener, YesBankMoneyHistoryRecyclerAdapter.RefundTrsndstion {

    private RecyclerView mMy_recycler_view;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar mRegistrationProgressBar;
    private EditText mFromDate, mToDate;
    private TextView mEmpty_view;
    Context mContext;
    PrefUtils prefs;
    /**
     * Holds the moment the screen was created; it sets both starting labels, the date each picker
     * opens on and the latest date a picker allows.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * The chosen from and to dates; they are used only to format their field labels.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    YesBankMoneyHistoryRecyclerAdapter yesBankMoneyHistoryRecyclerAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_yes_bank);

        bindViews();
    }




    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("Money History");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mFromDate = (EditText) findViewById(R.id.fromDate);
        mToDate = (EditText) findViewById(R.id.toDate);

        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);

        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));

        // Both fields start with today's date, so the first request covers today only.
        updateLabel(mFromDate, myCalendar);
        updateLabel(mToDate, myCalendar);
        mFromDate.setVisibility(View.VISIBLE);
        mToDate.setVisibility(View.VISIBLE);
        getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }


    /**
     * Each call shows its own progress dialog, and every callback branch dismisses it, so
     * overlapping calls each close their own dialog.
     */
    private void getMoneyHistory(String startDate, String toDate) {

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        RestServiceYesBank restService = new RestServiceYesBank();


        // The first and third arguments both read the stored "userName" preference. The dates are
        // sent as the text in the fields, with month, day and four-digit year.
        restService.getMoneyHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "userName", ""), startDate, toDate, new RestCallback<MoneyReportYesBank>() {
                    @Override
                    public void success(MoneyReportYesBank response) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        mRegistrationProgressBar.setVisibility(View.GONE);

                        // Any status other than exactly "Success" is treated as an empty result.
                        if (response.getStatus().equals("Success")) {
                            mEmpty_view.setVisibility(View.GONE);
                            mMy_recycler_view.setVisibility(View.VISIBLE);
                            List<MoneyReportYesBankData> data = response.getData();
                            // Reverses the returned list in place, so rows are shown in the
                            // opposite order to the server's.
                            Collections.reverse(data);

                            // A new adapter is built for every successful fetch, with this
                            // activity as its callback, so a refund triggered from a row reloads
                            // through getRefund.
                            yesBankMoneyHistoryRecyclerAdapter = new YesBankMoneyHistoryRecyclerAdapter(mContext, data, MOneyReportYesBank.this);
                            mMy_recycler_view.setAdapter(yesBankMoneyHistoryRecyclerAdapter);
                        } else {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            mEmpty_view.setVisibility(View.VISIBLE);
                            mEmpty_view.setText("No transactions found");
                            mMy_recycler_view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        mRegistrationProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String message) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        // The failure message replaces the empty view's text until a later
                        // answer sets it back.
                        mEmpty_view.setVisibility(View.VISIBLE);
                        // The list stays as it was, so the message can appear together with
                        // earlier rows.
                        mEmpty_view.setText(message);
                    }
                });
    }


    @Override
    public void getRefund() {
        getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dpd;
        switch (v.getId()) {
            case R.id.fromDate:
                // Both pickers open on today's date rather than on the date chosen before. With
                // the max date set to today, future dates cannot be chosen.
                dpd = DatePickerDialog.newInstance(myDatePickerDialogStartDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    dpd.setMaxDate(myCalendar);
                }
                break;
            case R.id.toDate:
                dpd = DatePickerDialog.newInstance(myDatePickerDialogEndDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    dpd.setMaxDate(myCalendar);
                }
                break;
        }
    }

    /**
     * Picking a from-date fetches nothing and hides the list; the new range is loaded only after a
     * to-date is picked.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {

            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The empty view is not touched here, so it may still show text from the last fetch
            // while the list is hidden.
            mMy_recycler_view.setVisibility(View.GONE);
            updateLabel(mFromDate, myFromCalender);

        }
    };

    /**
     * No check is made that the from-date comes before the to-date; both strings are sent as they
     * are.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {

            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mToDate, myToCalender);
            getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
        }
    };


    /**
     * The parameter shadows the myCalendar field. Locale.US keeps the digits and separators the
     * same whatever the device locale is.
     */
    private void updateLabel(EditText date, Calendar myCalendar) {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        date.setText(sdf.format(myCalendar.getTime()));

    }
}
