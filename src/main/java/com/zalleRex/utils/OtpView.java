package com.zalleRex.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Field for a numeric OTP of OTP_LENGTH digits. Usable in XML layouts.
 */
public class OtpView extends AppCompatEditText {

    private static final int OTP_LENGTH = 6;

    public OtpView(Context context) {
        super(context);
        init();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
    }

    /**
     * Puts a code into the field, e.g. one read from an SMS. Text beyond OTP_LENGTH characters is
     * cut off.
     */
    public void setOTP(String otp) {
        setText(otp == null ? "" : otp.trim());
    }

    public String getOTP() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * True once all OTP_LENGTH digits are entered.
     */
    public boolean hasValidOTP() {
        String otp = getOTP();
        return otp.length() == OTP_LENGTH && TextUtils.isDigitsOnly(otp);
    }
}
