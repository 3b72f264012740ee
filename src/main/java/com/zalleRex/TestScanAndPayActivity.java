/*
 * Starts a QR scan on a fresh create, then handles the scanner's reply: non-empty contents go as
 * the "UserName" extra to ScanAndPayActivity, and the screen finishes after any parsed scan
 * result.
 */
package com.zalleRex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalleRex.activities.ScanAndPayActivity;

/**
 * Scans the payee's QR code, which holds a user name, and opens ScanAndPayActivity to pay that
 * user. A cancelled scan closes the screen.
 */
public class TestScanAndPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, where the scan started earlier is still pending and would
        // otherwise be launched a second time.
        if (savedInstanceState == null) {
            new IntentIntegrator(this).setPrompt("Scan the payee's QR code").initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result answers some other request code, so the default handling takes it and the
        // screen stays open.
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (result.getContents() != null) {
            Intent intent = new Intent(this, ScanAndPayActivity.class);
            intent.putExtra("UserName", result.getContents());
            startActivity(intent);
        }
        finish();
    }
}
