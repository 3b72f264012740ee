/*
 * Shows a list of BillingData entries as wallet statement rows in a RecyclerView.
 * onCreateViewHolder inflates one row layout per holder. onBindViewHolder reads the entry at the
 * given position and writes amount, date, time, type, order number, opening and closing balances
 * and transaction type into the holder's TextViews. Because holders are reused across positions,
 * each bind sets every view it touches, including text colours and visibility, so nothing stays
 * over from an earlier row. getItemCount reports the list size.
 */
package com.zalleRex.adapter.reports;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.pojo.billing_history.BillingData;
import com.zalleRex.utils.ConvertData;

import java.util.List;

public class WalletHistoryRecyclerAdapter extends RecyclerView.Adapter<WalletHistoryRecyclerAdapter.ViewHolder> {
    /**
     * Positions passed to onBindViewHolder index this list directly, and its size is the item
     * count.
     */
    List<BillingData> walletHistoryDataList;
    private Context mContext;

    public WalletHistoryRecyclerAdapter(Context mContext, List<BillingData> walletHistoryDataList) {
        this.walletHistoryDataList = walletHistoryDataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_wallet_statement_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Formats to two decimals in the default locale, so an amount of 12.5 shows as "12.50".
        holder.mTxtAmount.setText(String.format("%.2f", new Double(walletHistoryDataList.get(position).getAmount())));
        // Date and time are both taken from the same getDate value.
        holder.mTxtDate.setText(ConvertData.getDate(walletHistoryDataList.get(position).getDate()));
        holder.mTxtTime.setText(ConvertData.getTime(walletHistoryDataList.get(position).getDate()));
        holder.mTxtStatus.setText(walletHistoryDataList.get(position).getType());
        holder.mTxtOrderDetails.setText("Order No #" + walletHistoryDataList.get(position).getTranId() + "   ");
        // INVISIBLE hides the complaint text but keeps its space in the row layout.
        holder.mTxtRaiseComplain.setVisibility(View.INVISIBLE);
        // Type matches are exact and case-sensitive. A null type takes the colour of other types.
        if (walletHistoryDataList.get(position).getType() != null) {
            // Every branch sets both the status and amount colours, so a recycled holder never
            // keeps the previous row's colours.
            if (walletHistoryDataList.get(position).getType().equals("Credit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else if (walletHistoryDataList.get(position).getType().equals("Initial Balance Deposit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else if (walletHistoryDataList.get(position).getType().equals("Payment Request Deposit")) {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            } else {
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

            }
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }


        // A null balance empties the text, so a recycled holder shows no earlier row's value.
        if (walletHistoryDataList.get(position).getNewBal() != null) {
            // An example newBal of 250 shows as "CL 250.00".
            holder.mTxtClosingBalance.setText("CL " + String.format("%.2f", new Double(walletHistoryDataList.get(position).getNewBal())));
        } else {
            holder.mTxtClosingBalance.setText("");
        }


        // Mirrors the closing balance: a non-null oldBal of 100 shows as "OP 100.00", and null
        // clears the text.
        if (walletHistoryDataList.get(position).getOldBal() != null) {
            holder.mTxtOpeningBalance.setText("OP " + String.format("%.2f", new Double(walletHistoryDataList.get(position).getOldBal())));
        } else {
            holder.mTxtOpeningBalance.setText("");
        }

        // getTranType must not be null here. A value longer than 24 characters shows only its
        // first 14 characters, with no "T Type : " prefix. Shorter values are prefixed, so
        // "Refund" shows as "T Type : Refund". "Topup" is shown as "T Type : Affiliate".
        if (walletHistoryDataList.get(position).getTranType().length() > 24)
            if (walletHistoryDataList.get(position).getTranType().equals("Topup"))
                holder.mTxtOperatorName.setText("T Type : Affiliate");
            else
                holder.mTxtOperatorName.setText(walletHistoryDataList.get(position).getTranType().substring(0, 14));
        else {
            if (walletHistoryDataList.get(position).getTranType().equals("Topup"))
                holder.mTxtOperatorName.setText("T Type : Affiliate");
            else
                holder.mTxtOperatorName.setText("T Type : " + walletHistoryDataList.get(position).getTranType());
        }


        // Made visible again on every bind, so the state of a reused holder does not matter.
        holder.mTxtOperatorName.setVisibility(View.VISIBLE);
        // Set to "Credit" for every row, whatever the entry's type.
        holder.mTxtStatus1.setText("Credit");


    }

    @Override
    public int getItemCount() {
        return walletHistoryDataList.size();
    }

    /**
     * Holds one row's TextViews. The constructor fills all ten fields by binding them to the
     * inflated row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOrderDetails)
        TextView mTxtOrderDetails;
        @BindView(R.id.txtDate)
        TextView mTxtDate;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtTime)
        TextView mTxtTime;
        @BindView(R.id.txtStatus)
        TextView mTxtStatus;
        @BindView(R.id.txtRaiseComplain)
        TextView mTxtRaiseComplain;
        @BindView(R.id.txtClosingBalance)
        TextView mTxtClosingBalance;
        @BindView(R.id.txtOpeningBalance)
        TextView mTxtOpeningBalance;
        @BindView(R.id.txtStatus1)
        TextView mTxtStatus1;
        @BindView(R.id.txtOperatorName)
        TextView mTxtOperatorName;


        public ViewHolder(View view) {
            super(view);
            // Must run after super(view) so the annotated fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }
    }
}
