/*
 * Shows recharge history records in a RecyclerView and lets the user raise a dispute on a
 * successful one. onCreateViewHolder inflates a row, and ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills those views from the Datum at the same position, colours the
 * status, and shows the complain link only for Success. Tapping that link sends the record's id
 * and number, together with the user name and password read from preferences, through RestService.
 * The callback then closes the progress dialog and reports the result in a toast.
 */
package com.zalleRex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_history.Datum;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ConvertData;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.List;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder> {


    private Context mContext;

    List<Datum> transactionReport;
    PrefUtils prefs;

    /**
     * The list is stored as given, not copied, so changes the caller makes to it show up on the
     * next bind. The context is used for strings, colours, preferences and toasts.
     */
    public TransactionHistoryRecyclerAdapter(Context mContext, List<Datum> transactionReports) {

        this.mContext = mContext;
        this.transactionReport = transactionReports;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tansaction_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The amount follows the R.string.Rs text and a space; for example, an amount of 50
        // becomes that text followed by " 50".
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs)+" "+transactionReport.get(position).getAmount());
        // ConvertData splits the same recharge date string into month-and-year, time and day parts
        // for three separate views.
        holder.mMonthAndYearTextView.setText(ConvertData.getYearandMonth(transactionReport.get(position).getRechargeDate()));


        holder.mTimeTextView.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));
        holder.mDateTextView.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mR_phone_number.setText(transactionReport.get(position).getNumber());

        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        holder.mTransaction_id_textView.setText("OPR ID : " + transactionReport.get(position).getOPTID());
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getOperator());

        // Status must be non-null, because equals is called on it. Pending shows orange text and
        // Failure red text, both with the fail icon. Success and any other value show green text
        // with the success icon.
        if (transactionReport.get(position).getStatus().equals("Pending")) {
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mStatus_imageView.setImageResource(R.drawable.fail_icon_light);
        } else if (transactionReport.get(position).getStatus().equals("Failure")){
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mStatus_imageView.setImageResource(R.drawable.fail_icon_light);
        }else if (transactionReport.get(position).getStatus().equals("Success")){
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mStatus_imageView.setImageResource(R.drawable.success_icon);
        }else {
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mStatus_imageView.setImageResource(R.drawable.success_icon);
        }

        // Holders are recycled, so visibility is set in both branches. Otherwise a row reused from
        // a Success record would keep showing the complain link.
        if (transactionReport.get(position).getStatus().equals("Success")){
            holder.mComplainTextView.setVisibility(View.VISIBLE);

        }
        else {
            holder.mComplainTextView.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position and reads the record at that index only
        // when tapped. The id and number therefore come from the list as it is at click time.
        holder.mComplainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String transId = transactionReport.get(position).getId();
                String number = transactionReport.get(position).getNumber();

                CallDispute(transId, number);
            }
        });

    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }

    /**
     * Starts the dispute call without waiting for it. The user name and password default to empty
     * strings when absent from preferences. The dialog from CustomProgressDialog.ctor is dismissed
     * in each of the three callbacks, with a check in case it is null.
     */
    private void CallDispute(String transId, String number) {
        RestService service = new RestService();

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        String username = PrefUtils.getFromPrefs(mContext, "userName", "");
        String password = PrefUtils.getFromPrefs(mContext, "password", "");

        service.getDisputeRaised(username, password, transId, number, new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // The server's remarks are shown as the outcome of the dispute.
                Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void invalid() {
                // Only the dialog is closed here; no message is shown for an invalid response.
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void failure(String errorMsg) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.operatorNameTextView)
        TextView mOperatorNameTextView;
        @BindView(R.id.monthAndYearTextView)
        TextView mMonthAndYearTextView;
        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.timeTextView)
        TextView mTimeTextView;
        @BindView(R.id.amountTextView)
        TextView mAmountTextView;
        @BindView(R.id.r_phone_number)
        TextView mR_phone_number;
        @BindView(R.id.transaction_id_textView)
        TextView mTransaction_id_textView;
        @BindView(R.id.status_imageView)
        ImageView mStatus_imageView;
        @BindView(R.id.operatorImageView)
        ImageView mOperatorImageView;
        @BindView(R.id.statusTextVIew)
        TextView mStatusTextVIew;
        @BindView(R.id.ComplainTextView)
        TextView mComplainTextView;

        public ViewHolder(View itemView) {

            super(itemView);
            // Fills each @BindView field by looking up its id in the row view; a missing id fails
            // here, at holder creation.
            ButterKnife.bind(this, itemView);

        }
    }
}
