/*
 * Runs the recharge screen inside MainActivity's frame. Choosing a service loads its operators,
 * from the service's DBHelper table when countNumberOfRecord returns 1, otherwise from the server,
 * whose rows are stored in that table and then read back. Choosing an operator shows, hides and
 * relabels the bill fields. proceed validates the input and packs a Bundle for one of the two
 * confirmation dialogs. The three service arrays are all indexed by the service spinner position.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.adapter.SpinnerOperatorAdapter;
import com.zalleRex.fragments.dialog_fragments.RechargeDialogFragment;
import com.zalleRex.fragments.dialog_fragments.UtilityRechargeDialogFragment;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.pojo.OperatorList;
import com.zalleRex.pojo.operator.OperatorData;
import com.zalleRex.pojo.operator.OperatorListServer;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.DBHelper;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge and bill payment: the user picks a service and its operator and types the number, the
 * amount and, for bills, the operator's extra field. Mobile, DTH and data card are confirmed in
 * RechargeDialogFragment, the bill services in UtilityRechargeDialogFragment; both hand the
 * result back through onComplete.
 */
public class RechargeActivity extends MainActivity implements RechargeDialogFragment.OnCompleteListener, UtilityRechargeDialogFragment.OnCompleteListener {

    /** The services in picker order, with their ids and their DBHelper operator tables. */
    private static final String[] SERVICE_NAMES = {"Mobile", "DTH", "Data Card", "Postpaid", "Insurance", "Electricity", "Gas", "Broadband", "Landline"};
    /**
     * SERVICE_IDS and SERVICE_TABLES must keep the same length and order as SERVICE_NAMES, since
     * one spinner position indexes all three.
     */
    private static final String[] SERVICE_IDS = {ApplicationConstant.MOBILESERVICEID, ApplicationConstant.DTHSERVICEID, ApplicationConstant.DATACARDSERVICEID,
            ApplicationConstant.POSTPAIDSERVICEID, ApplicationConstant.INSURANCESERVICEID, ApplicationConstant.ELECTRICITYSERVICEID,
            ApplicationConstant.GASSERVICEID, ApplicationConstant.BRODBANDSERVICEID, ApplicationConstant.LANDLINESERVICEID};
    private static final String[] SERVICE_TABLES = {DBHelper.DataTable.TABLE_OPERATORMOBILE, DBHelper.DataTable.TABLE_OPERATORDTH, DBHelper.DataTable.TABLE_OPERATORDATACARD,
            DBHelper.DataTable.TABLE_OPERATORPOSTPAID, DBHelper.DataTable.TABLE_OPERATORINSURANCE, DBHelper.DataTable.TABLE_OPERATORELELECTRICITY,
            DBHelper.DataTable.TABLE_OPERATORGAS, DBHelper.DataTable.TABLE_OPERATORBRODBAND, DBHelper.DataTable.TABLE_OPERATORLANDLINE};
    /** Services before this position are recharges; the rest are bills. */
    private static final int FIRST_BILL_SERVICE = 3;

    private Context mContext;
    private DBHelper dbHelper;
    private Spinner mSpinnerService;
    private Spinner mSpinnerOperator;
    private EditText mEdtNumber;
    private EditText mEdtAmount;
    private EditText mEdtParam1;
    private EditText mEdtParam2;
    /**
     * Backs the operator spinner; selectedOperator indexes it by spinner position, so it is
     * replaced together with the adapter.
     */
    private List<OperatorList> operatorList = new ArrayList<>();
    /** The service whose operators are shown or on their way; the spinner may report it twice. */
    private int loadedService = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into MainActivity's frameLayout instead of set as the content view, so the
        // parent's layout stays around it.
        getLayoutInflater().inflate(R.layout.recharge, frameLayout);
        mContext = this;
        dbHelper = new DBHelper(mContext);
        mSpinnerService = findViewById(R.id.spinnerService);
        mSpinnerOperator = findViewById(R.id.spinnerOperator);
        mEdtNumber = findViewById(R.id.edtNumber);
        mEdtAmount = findViewById(R.id.edtAmount);
        mEdtParam1 = findViewById(R.id.edtParam1);
        mEdtParam2 = findViewById(R.id.edtParam2);

        // Once the spinner has an adapter, it selects position 0 on layout and fires
        // onItemSelected, so the Mobile operators load without a tap; loadedService starts at -1
        // so that first call is not skipped.
        mSpinnerService.setAdapter(new ArrayAdapter<>(mContext, R.layout.spinner_layout, SERVICE_NAMES));
        mSpinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadOperators(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showBillFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnProceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceed();
            }
        });
    }

    /** Shows the service's operators, fetching them from the server first when its table is empty. */
    private void loadOperators(final int service) {
        if (service == loadedService) {
            return;
        }
        // Set before the fetch, so a repeated callback arriving while the request is in flight is
        // ignored too. After a failed fetch it still holds the position, so the same service only
        // loads again after another service has been picked.
        loadedService = service;
        final String table = SERVICE_TABLES[service];
        // Only a count of exactly 1 takes the cached path; any other value fetches from the
        // server.
        if (dbHelper.countNumberOfRecord(table) == 1) {
            showOperators(service);
            return;
        }
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        new RestService().getOperator(SERVICE_IDS[service], new RestCallback<OperatorListServer>() {
            @Override
            public void success(OperatorListServer response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A responseStatus of 1 means success. Each operator is inserted into this
                // service's table before showOperators reads the table back, so the spinner shows
                // stored rows rather than the reply itself.
                if (response.getResponseStatus() == 1) {
                    for (OperatorData operatorData : response.getData()) {
                        dbHelper.insertOperator(operatorData, table);
                    }
                    showOperators(service);
                } else {
                    ApplicationConstant.DisplayMessageDialog(RechargeActivity.this, "Error", response.getRemarks());
                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(RechargeActivity.this, "Error", message);
            }
        });
    }

    /**
     * Used by both the cached and the fetched path. setAdapter resets the operator selection to
     * position 0 when the list is non-empty, and showBillFields then matches the fields to that
     * first operator.
     */
    private void showOperators(int service) {
        // The service may have changed while the operators were on their way.
        if (service != mSpinnerService.getSelectedItemPosition()) {
            return;
        }
        operatorList = dbHelper.fetchAllOperatorByType(SERVICE_TABLES[service]);
        mSpinnerOperator.setAdapter(new SpinnerOperatorAdapter(mContext, R.layout.list_row_mobile, operatorList));
        showBillFields();
    }

    /** The operator code of the bill operator decides what UtilityRechargeDialogFragment shows. */
    private void showBillFields() {
        // With no operator selected, opcode is "", which matches none of the codes, so the hint
        // falls back to "Due Date".
        OperatorList operator = selectedOperator();
        String opcode = operator == null ? "" : operator.getOpId();
        // The service position decides whether this is a bill, not the operator: positions 3 to 8
        // (Postpaid to Landline) show param1, and param2 shows only for a bill service whose
        // operator code is EM.
        boolean bill = mSpinnerService.getSelectedItemPosition() >= FIRST_BILL_SERVICE;
        mEdtParam1.setVisibility(bill ? View.VISIBLE : View.GONE);
        mEdtParam2.setVisibility(bill && opcode.equals("EM") ? View.VISIBLE : View.GONE);
        // The hint depends on opcode alone, so it is set for recharge services too, while param1
        // is hidden.
        if (opcode.equals("ER")) {
            mEdtParam1.setHint("Cycle");
        } else if (opcode.equals("EM")) {
            mEdtParam1.setHint("Billing Unit");
        } else if (opcode.equals("ET")) {
            mEdtParam1.setHint("City");
        } else {
            mEdtParam1.setHint("Due Date");
        }
    }

    private OperatorList selectedOperator() {
        int position = mSpinnerOperator.getSelectedItemPosition();
        // Null when nothing is selected (position -1) or when the position runs past the list, for
        // example position 5 with a 3-item list.
        return position < 0 || position >= operatorList.size() ? null : operatorList.get(position);
    }

    private void proceed() {
        OperatorList operator = selectedOperator();
        String number = mEdtNumber.getText().toString().trim();
        String amount = mEdtAmount.getText().toString().trim();
        // Checked in the order operator, number, amount; only the first failure is reported.
        // Number and amount are checked only for being non-empty, never parsed.
        if (operator == null) {
            ApplicationConstant.displayToastMessage(mContext, "Select Operator");
        } else if (TextUtils.isEmpty(number)) {
            mEdtNumber.setError("Enter Number");
        } else if (TextUtils.isEmpty(amount)) {
            mEdtAmount.setError("Enter Amount");
        } else {
            int service = mSpinnerService.getSelectedItemPosition();
            Bundle args = new Bundle();
            // Keys shared by both dialogs; every service sends the typed number under "mobile".
            args.putString("opcode", operator.getOpId());
            args.putString("operator", operator.getOpName());
            args.putString("mobile", number);
            args.putString("amount", amount);
            DialogFragment dialog;
            if (service < FIRST_BILL_SERVICE) {
                // Recharges send the service id as accountType and repeat the typed number as
                // accountNumber.
                args.putString("accountType", SERVICE_IDS[service]);
                args.putString("accountNumber", number);
                dialog = new RechargeDialogFragment();
            } else {
                // Bill payments send a fixed circle "0" and mode "Mobile", and empty params3 to
                // params6. params2 is sent even while its field is hidden, carrying whatever text
                // the field still holds.
                args.putString("circle", "0");
                args.putString("Mode", "Mobile");
                args.putString("params1", mEdtParam1.getText().toString().trim());
                args.putString("params2", mEdtParam2.getText().toString().trim());
                args.putString("params3", "");
                args.putString("params4", "");
                args.putString("params5", "");
                args.putString("params6", "");
                // Read without a default when the opcode is not ER, EM or ET: "Utility" shows
                // params1 as the due date.
                args.putString("Extra", "Utility");
                dialog = new UtilityRechargeDialogFragment();
            }
            dialog.setArguments(args);
            // Both dialogs answer through onComplete, which this activity implements for both
            // listener interfaces.
            dialog.show(getSupportFragmentManager(), service < FIRST_BILL_SERVICE ? "recharge" : "utility");
        }
    }

    @Override
    public void onComplete(int responseStatus, String status, String message) {
        if (responseStatus == 1) {
            // The balance in the menu is fetched again.
            invalidateOptionsMenu();
        }
        ApplicationConstant.DisplayMessageDialog(RechargeActivity.this, status, message);
    }
}
