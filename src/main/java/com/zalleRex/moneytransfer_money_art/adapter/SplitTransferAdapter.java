/*
 * Shows each part of a split money transfer as one list row, computing a slab-based charge for the
 * part's amount and showing its status, transaction ID and progress. The constructor receives six
 * fixed surcharges and six percentages, one pair per amount slab, and keeps them for every bind.
 * updateData swaps in a new list and redraws the rows. onBindViewHolder reads the SplitAmount at
 * the position, picks the slab from its amount and writes amount, surcharge, percentage, total and
 * status into the views that MyViewHolder looks up once per inflated row.
 */
package com.zalleRex.moneytransfer_money_art.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.moneytransfer_money_art.help.SplitAmount;

import java.util.ArrayList;
import java.util.List;

public class SplitTransferAdapter extends RecyclerView.Adapter<SplitTransferAdapter.MyViewHolder> {

    /**
     * Rows shown, indexed by adapter position; it must not be null, since getItemCount calls size
     * on it.
     */
    private List<SplitAmount> splitList;

    double totalTrasferAmount;



    /**
     * Replaces the whole list reference and asks RecyclerView to rebind every visible row.
     */
    public void updateData(ArrayList<SplitAmount> viewModels) {
        splitList = viewModels;
        notifyDataSetChanged();
    }

    Context mContext;
    /**
     * Fixed part of the charge for slabs one to six: 1-1000, 1001-2000, 2001-3000, 3001-4000,
     * 4001-4999 and 5000-25000.
     */
    double surchargeValue1, surchargeValue2, surchargeValue3, surchargeValue4, surchargeValue5, surchargeValue6;
    /**
     * Percentage of the amount added for the same six slabs, given in whole percents, so 1.5 means
     * 1.5%.
     */
    double mPercent1,mPercnt2,mPercent3,mPercent4,mPercent5,mPercent6;

    public SplitTransferAdapter(Context mContext, ArrayList<SplitAmount> viewModels,String  totalAmount, double surchargeValue1,
                                double surchargeValue2, double surchargeValue3,
                          double surchargeValue4,
                          double surchargeValue5,
                          double surchargeValue6,
                          double mPercent1,
                          double mPercnt2,
                          double mPercent3,
                          double mPercent4,
                          double mPercent5,
                          double mPercent6

    ) {
        this.splitList = viewModels;
        this.mContext =mContext;
        this.surchargeValue1 =surchargeValue1;
        this.surchargeValue2 =surchargeValue2;
        this.surchargeValue3 =surchargeValue3;
        this.surchargeValue4 =surchargeValue4;
        this.surchargeValue5 =surchargeValue5;
        this.surchargeValue6 =surchargeValue6;


        // totalAmount must be numeric text, otherwise Double.parseDouble throws
        // NumberFormatException and the adapter is never built.
        this.totalTrasferAmount =Double.parseDouble(totalAmount);

        this.mPercent1 =mPercent1;
        this.mPercnt2 =mPercnt2;
        this.mPercent3 =mPercent3;
        this.mPercent4 =mPercent4;
        this.mPercent5 =mPercent5;
        this.mPercent6 =mPercent6;



    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtamount, mTxtsurcharge, mTxtTotal;

        private  ProgressBar mProgressBar;
        private TextView mTxtTransactionID;
        private ImageView mStausImage;
        private  TextView mTxtStatus,textViewCharge;

        /**
         * Looks up the row views once, so each later bind of a reused row only sets their content.
         */
        public MyViewHolder(View view) {
            super(view);
            mTxtamount = (TextView) view.findViewById(R.id.txtamount1);
            mTxtsurcharge = (TextView) view.findViewById(R.id.txtsurcharge1);
            mTxtTotal = (TextView) view.findViewById(R.id.txtTotal1);
            mProgressBar =(ProgressBar)view.findViewById(R.id.progressBar);
            mTxtTransactionID = (TextView) view.findViewById(R.id.txtTransactionID);
            mStausImage = view.findViewById(R.id.stausImage);
            mTxtStatus = (TextView) view.findViewById(R.id.txtStatus);
            textViewCharge = (TextView) view.findViewById(R.id.textViewCharge);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout params from the XML still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.splitamount_view, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTxtamount.setText(""+mContext.getResources().getString(R.string.Rs)  +" "+String.valueOf(splitList.get(position).getAmount()));

        // The int amount chooses the slab below; the text above shows it unchanged.
        int amount = splitList.get(position).getAmount();


        // Amounts below 1 or above 25000 match no slab, so charge and percentage stay 0 and the
        // surcharge text of a reused row is cleared.
        double cal_commision=0.0;
        double cal_charge=0.0;
        holder.mTxtsurcharge.setText("");

        // fixed surcharge plus percentage of the amount, by amount slab
        if(amount>=1 && amount<=1000)
        {
            // For example, amount 800 with surcharge 10 and percentage 1.5 gives 10 + 0.015 * 800
            // = 22.0.
            cal_charge=surchargeValue1+((mPercent1/100)*amount);
            cal_commision=mPercent1;
            holder.mTxtsurcharge.setText("SCharge:"+String.valueOf(surchargeValue1));
        }
        else if(amount>=1001 && amount<=2000)
        {
            cal_charge=surchargeValue2+((mPercnt2/100)*amount);
            cal_commision=mPercnt2;
            holder.mTxtsurcharge.setText("SCharge:"+String.valueOf(surchargeValue2));
        }
        else if(amount>=2001 && amount<=3000)
        {
            cal_charge= surchargeValue3+((mPercent3/100)*amount);
            cal_commision=mPercent3;
            holder.mTxtsurcharge.setText("SCharge:"+String.valueOf(surchargeValue3));
        }
        else if(amount>=3001 && amount<=4000)
        {
            cal_charge=surchargeValue4+((mPercent4/100)*amount);
            cal_commision=mPercent4;
            holder.mTxtsurcharge.setText("SCharge:"+String.valueOf(surchargeValue4));
        }
        else if(amount>=4001 && amount<5000)
        {
            // This slab ends at 4999, so an amount of exactly 5000 falls into the last slab.
            cal_charge=surchargeValue5+((mPercent5/100)*amount);
            cal_commision=mPercent5;
            holder.mTxtsurcharge.setText("SCharge:"+String.valueOf(surchargeValue5));
        }
        else if(amount>=5000 && amount<=25000)
        {
            cal_charge=surchargeValue6+((mPercent6/100)*amount);
            cal_commision=mPercent6;
            holder.mTxtsurcharge.setText("SCharge:"+String.valueOf(surchargeValue6));
        }



        // Shows the chosen slab's percentage, such as 1.5%, or 0.0% when no slab matched.
        if (isNumberPositive(cal_commision)) {
            holder.textViewCharge.setText(cal_commision + "%");
        } else {
            holder.textViewCharge.setText(cal_commision + "%");
        }

        // The total is the amount plus the charge, so 800 with a charge of 22.0 shows the currency
        // symbol followed by 822.0; with no matching slab the charge is 0 and the total equals the
        // amount.
        if (isNumberPositive(cal_charge)) {
            holder.mTxtTotal.setText(""+mContext.getResources().getString(R.string.Rs) + String.valueOf(splitList.get(position).getAmount()+cal_charge));
        } else {
            holder.mTxtTotal.setText(""+mContext.getResources().getString(R.string.Rs) + String.valueOf(splitList.get(position).getAmount()-cal_charge));
        }
        // Visibility is set on every bind because rows are reused and would otherwise keep another
        // item's progress state.
        if(splitList.get(position).isProgressShown()){
            holder.mProgressBar.setVisibility(View.VISIBLE);
        }else{
            holder.mProgressBar.setVisibility(View.GONE);
        }

        // The three known statuses get orange, red or green; any other text is shown as is in
        // grey. getStatus must not return null, or equals throws.
        if(splitList.get(position).getStatus().equals(("Pending"))){
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            holder.mTxtStatus.setText("Pending");
        }else if(splitList.get(position).getStatus().equals(("Failure"))){
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtStatus.setText("Failure");
        }else if(splitList.get(position).getStatus().equals(("Success"))){
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtStatus.setText("Success");
        }else{
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
            holder.mTxtStatus.setText(splitList.get(position).getStatus());
        }

        // A transaction ID of "0" is treated as no ID and hides the label; any other value is
        // shown with a TransID prefix.
        if(splitList.get(position).getTransactionID().equals("0")) {
            holder.mTxtTransactionID.setVisibility(View.GONE);
        } else{
            holder.mTxtTransactionID.setVisibility(View.VISIBLE);
            holder.mTxtTransactionID.setText("TransID "+splitList.get(position).getTransactionID());


        }
        if(splitList.get(position).isProgressShown()){
            holder.mProgressBar.setVisibility(View.VISIBLE);
        }else{
            holder.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return splitList.size();
    }

    /**
     * True only for values strictly above zero; 0.0 and negatives give false.
     */
    private boolean isNumberPositive(double number) {
        return number > 0.00d;
    }

}
