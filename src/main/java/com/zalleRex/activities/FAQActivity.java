/*
 * Shows the bundled faq.html asset in a WebView under a white-titled toolbar whose back arrow
 * closes the activity. It reuses the terms-and-conditions layout, so that layout must keep its
 * toolbar and webview ids.
 */
package com.zalleRex.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.zalleRex.R;

public class FAQActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsandcondition);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Faq");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitleTextColor(ContextCompat.getColor(FAQActivity.this, R.color.white));
        WebView webview = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled so any scripts inside faq.html run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("file:///android_asset/faq.html");
    }

    private void addmob() {

    }
}
