/*
 * Shows the user's news in a WebView inside MainActivity's frame. onCreate inflates the webview
 * layout into the inherited frameLayout, binds it, enables JavaScript and starts one REST request
 * using the user name and password stored in preferences. A Success response is turned into a
 * single HTML string and loaded into the WebView; any other status is reported in a toast.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.news.News;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

public class NewsActivity extends MainActivity {

    private Context mContext;

    @BindView(R.id.webview)
    WebView webView;
    PrefUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before ButterKnife.bind, since the webview view only exists once
        // this layout is added to frameLayout.
        getLayoutInflater().inflate(R.layout.webview, frameLayout);

        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        mContext = this;
        GetUserNewS();
    }

    private void GetUserNewS() {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();


        RestService restService = new RestService();
        // If no credentials are stored, empty strings are sent.
        restService.getNews(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),  new RestCallback<News>() {
            @Override
            public void success(News news) {

                if (news.getStatus().equals("Success")) {
                    String news_html = "";
                    // Each item adds a newline, its post id underlined and bold, a newline, the
                    // news text and a newline; for example post id 5 with text Hi adds newline,
                    // <u><b>5</b></u>, newline, Hi, newline.
                    for (int i = 0; i < news.getData().size(); i++) {
                        news_html += "\n<u><b>" + news.getData().get(i).getPostId() + "</b></u>\n"
                                + news.getData().get(i).getNews()+"\n";


                    }

                    // The replace calls remove literal backslash-n and backslash-t character pairs
                    // from the text, not the real newlines added above; HTML renders those as
                    // plain whitespace.
                    webView.loadData(news_html.replace("\\n","").replace("\\t",""), "text/html; charset=UTF-8", null);

                } else {
                    Toast.makeText(mContext, news.getRemarks(), Toast.LENGTH_SHORT).show();
                }
                // On the success path the progress dialog is dismissed only after the page or
                // toast is set up.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
