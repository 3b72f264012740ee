/*
 * Lists payment types as single-choice radio rows, and tags the two VIPS affiliate entries with a
 * logo and a rupee amount taken from the strings given to the constructor. mSelectedItem holds the
 * chosen position. A tap on a row or on its radio button stores that position, rebinds every row
 * so only that row stays checked, and passes the row's raw list string to the paymentTypeClick
 * callback.
 */
package com.zalleRex.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zalleRex.R;

import java.util.ArrayList;

public class AddWalletAdapter extends RecyclerView.Adapter<AddWalletAdapter.MyViewHolder> {
    Context context;

    ArrayList<String> paymenttypeList;
    /**
     * Preformatted amount strings shown beside the OLD and NEW VIPS AFFILIATE rows; they are
     * appended as they are and never parsed.
     */
    String userbalance, vipsHoliday;

    /**
     * Defaults to 0, so the first row shows as checked before any tap.
     */
    int mSelectedItem;

    paymentTypeClick mpaymentTypeClick;

    public AddWalletAdapter(Context context, String userBalance, String vipsHoliday, ArrayList<String> paymenttypeList, paymentTypeClick mpaymentTypeClick) {
        this.context = context;
        this.paymenttypeList = paymenttypeList;
        this.mpaymentTypeClick = mpaymentTypeClick;
        this.userbalance = userBalance;
        this.vipsHoliday = vipsHoliday;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymenttype, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddWalletAdapter.MyViewHolder holder, int position) {
        holder.mPaymentType.setText(paymenttypeList.get(position));
        if (paymenttypeList.get(position).equals("OLD VIPS AFFILIATE")) {
            holder.mPaymentType.setEnabled(true);
            holder.mPaymentType.setChecked(true);
        } else if (paymenttypeList.get(position).equals("NEW VIPS AFFILIATE")) {
            holder.mPaymentType.setEnabled(true);
            holder.mPaymentType.setChecked(true);
        }

        // Example: with userBalance "150", the OLD VIPS AFFILIATE row reads the label, "(", the
        // RUPEE_SYMBOL string, a space, "150" and ")"; other rows show plain text and clear the
        // image, so a recycled holder loses any earlier logo.
        if (paymenttypeList.get(position).equals("OLD VIPS AFFILIATE")) {
            holder.mPaymentType.setText(paymenttypeList.get(position) + "(" + context.getResources().getString(R.string.RUPEE_SYMBOL) + " " + userbalance + ")");
            holder.mImage.setImageResource(R.drawable.vipslogo);
        } else if (paymenttypeList.get(position).equals("NEW VIPS AFFILIATE")) {
            holder.mPaymentType.setText(paymenttypeList.get(position) + "(" + context.getResources().getString(R.string.RUPEE_SYMBOL) + " " + vipsHoliday + ")");
            holder.mImage.setImageResource(R.drawable.vipslogo);
        } else {
            holder.mPaymentType.setText(paymenttypeList.get(position));
            holder.mImage.setImageDrawable(null);
        }
        // This last call sets the checked state for every row and overrides the setChecked(true)
        // above, so only position mSelectedItem appears checked.
        holder.mPaymentType.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return paymenttypeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RadioButton mPaymentType;
        private CardView cardView_type;
        private ImageView mImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPaymentType = (RadioButton) itemView.findViewById(R.id.paymentType);
            mImage = (ImageView) itemView.findViewById(R.id.paymenttype_logo);
            // Right-to-left direction moves the radio circle to the far side of its label.
            ViewCompat.setLayoutDirection(itemView.findViewById(R.id.paymentType), ViewCompat.LAYOUT_DIRECTION_RTL);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedItem = getAdapterPosition();
                    // Rebinding the whole range unchecks the previously selected row, which is not
                    // tracked separately.
                    notifyItemRangeChanged(0, paymenttypeList.size());
                    // The callback gets the unformatted list string, for example "OLD VIPS
                    // AFFILIATE" without the amount suffix.
                    mpaymentTypeClick.onClickItem(paymenttypeList.get((getAdapterPosition())));
                }
            };
            itemView.setOnClickListener(clickListener);
            mPaymentType.setOnClickListener(clickListener);


        }
    }

    /**
     * Implemented by the host to act on the payment type the user chose.
     */
    public interface paymentTypeClick {
        void onClickItem(String paymenttype);
    }
}
