/*
 * Callbacks for the three actions on a beneficiary row, each given that row's record.
 */
package com.zalleRex.money_transfer_yesbank.adapter;

import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;

public interface OnViewBeneficiary {

  void onDelete(BENEFICIARYDATum mBeneficiary);

  void onTransfer(BENEFICIARYDATum mBeneficiary);

  void onValidate(BENEFICIARYDATum mBeneficiary);

}
