/*
 * Shows dispute history entries in the transection_report row layout, reusing its transaction
 * report TextViews for dispute data. Each row shows the transaction id, the message in the mobile
 * number view and the status. The other two views show the response and its date, or the user type
 * and the original date when the response is null or empty. ButterKnife binds the views for each
 * holder.
 */
package com.zalleRex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.dispute_history.Datum;
import com.zalleRex.utils.ConvertData;

import java.util.List;

public class DisputesHistoryRecyclerAdapter extends RecyclerView.Adapter<DisputesHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Stored as passed in; the rows reflect later changes to this list once the caller notifies
     * the adapter.
     */
    List<Datum> disputeReport;
    PrefUtils prefs;

    public DisputesHistoryRecyclerAdapter(Context context, List<Datum> disputeReport) {
        this.disputeReport = disputeReport;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transection_report, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mTxtTransectionID.setText(disputeReport.get(position).getTransId());
        holder.mTxtmobileNo.setText(disputeReport.get(position).getMessage());
        holder.mTxtTransectionStatusID.setText(disputeReport.get(position).getStatus());
        // Example: a response of "Refunded" shows the converted response date and "Refunded"; a
        // null or "" response shows the converted entry date and the user type. Both branches pass
        // the date through ConvertData.changeDateFormat.
        if (disputeReport.get(position).getResponse() != null && !TextUtils.isEmpty(disputeReport.get(position).getResponse())) {
            String dateDisplay = ConvertData.changeDateFormat(disputeReport.get(position).getResponseDate());
            holder.mTxtOrderId.setText(dateDisplay);
            holder.mTxtAmount.setText(disputeReport.get(position).getResponse());
        } else {
            String dateDisplay = ConvertData.changeDateFormat(disputeReport.get(position).getDate());
            holder.mTxtOrderId.setText(dateDisplay);
            holder.mTxtAmount.setText(disputeReport.get(position).getUserType());
        }


    }

    @Override
    public int getItemCount() {

        return disputeReport.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtmobileNo)
        TextView mTxtmobileNo;
        @BindView(R.id.txtOrderId)
        TextView mTxtOrderId;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtTransectionID)
        TextView mTxtTransectionID;
        @BindView(R.id.txtTransectionStatusID)
        TextView mTxtTransectionStatusID;

        public ViewHolder(View view) {
            super(view);
            // Binds against itemView, which super(view) has just set to this view.
            ButterKnife.bind(this, itemView);
        }
    }
}
