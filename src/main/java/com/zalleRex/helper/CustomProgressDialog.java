/*
 * Builds an unshown "Please wait..." progress dialog that back presses cannot cancel; callers show
 * and dismiss it.
 */
package com.zalleRex.helper;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {

    public static ProgressDialog ctor(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }
}
