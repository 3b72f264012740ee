/*
 * Adapts a list of BENEFICIARYDATum records to rows showing account number, name and bank name,
 * reusing row views through a ViewHolder kept in each view's tag. Each row's Validate, Transfer
 * and Delete texts pass the record at that position to the OnViewBeneficiary listener, which
 * decides what the action does.
 */
package com.zalleRex.money_transfer_yesbank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;

import java.util.List;

public class BenefiacryAdapter extends BaseAdapter {

  Context mContext;
  List<BENEFICIARYDATum> beneficaryList;
  OnViewBeneficiary mListener;

  /**
   * The caller's list reference is kept, so edits to it appear after notifyDataSetChanged. The
   * listener must be non-null because taps call it without a check.
   */
  public BenefiacryAdapter(Context context, List<BENEFICIARYDATum> beneficaryList, OnViewBeneficiary listener) {
    this.mContext = context;
    this.beneficaryList = beneficaryList;
    this.mListener = listener;
  }

  @Override
  public int getCount() {
    return beneficaryList.size();
  }

  @Override
  public BENEFICIARYDATum getItem(int position) {
    return beneficaryList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so an item's id shifts when items before it are added or removed.
    return position;
  }

  @Override
  public View getView(int position, View view, final ViewGroup parent) {

    // Only a fresh view needs its views looked up; a reused one already carries its holder in its
    // tag.
    if (view == null) {
      view = View.inflate(mContext, R.layout.beneficiary_row, null);
      // the holder stores itself as the view's tag
      new ViewHolder(view);
    }
    ViewHolder holder = (ViewHolder) view.getTag();

    // Concatenating with an empty string turns any value into text, and turns a null field into
    // the text null.
    holder.mTxtAcountNumber.setText("" + beneficaryList.get(position).getBANKACCOUNTNO());
    holder.mTxtName.setText("" + beneficaryList.get(position).getBENENAME());
    holder.mTxtBankName.setText("" + beneficaryList.get(position).getBENEBANKNAME());

    // Listeners are replaced on every bind so that a reused row reports the item at its current
    // position. That item is read at tap time.
    holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        mListener.onValidate(beneficaryList.get(position));
      }
    });

    holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        mListener.onTransfer(beneficaryList.get(position));
      }
    });

    holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        mListener.onDelete(beneficaryList.get(position));
      }
    });

    return view;
  }

  class ViewHolder {
    private TextView mTxtName, mTxtAcountNumber, mTxtBankName, mTxtTransfer, mTxtDelete, mTxtValidate;

    public ViewHolder(View view) {
      mTxtName = view.findViewById(R.id.txtName);
      mTxtAcountNumber = view.findViewById(R.id.txtAcountNumber);
      mTxtBankName = view.findViewById(R.id.txtBankName);
      mTxtTransfer = view.findViewById(R.id.txtTransfer);
      mTxtDelete = view.findViewById(R.id.txtDelete);
      mTxtValidate = view.findViewById(R.id.txtValidate);
      view.setTag(this);
    }
  }

}
