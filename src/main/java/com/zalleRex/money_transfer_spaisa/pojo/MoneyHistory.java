/*
 * Shows a transaction history screen. It sets up a toolbar whose back arrow finishes the activity.
 * It then fills a RecyclerView from two serializable lists passed in the launching intent's extras
 * under "Beneficiary" and "value". The adapter gets both lists plus this activity, which it uses
 * as the host for its dialogs.
 */
package com.zalleRex.money_transfer_spaisa.pojo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.money_transfer_spaisa.pojo.history.TransDetail;
import com.zalleRex.money_transfer_spaisa.pojo.login.Beneficiary;
import com.zalleRex.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistory extends AppCompatActivity {
    List<Beneficiary> beneficiary = new ArrayList<>();
    Context mContext;
    private List<TransDetail> transDetails = new ArrayList<>();
    private RecyclerView mMy_recycler_view;
    private ProgressBar mRegistrationProgressBar;
    private TextView mEmpty_view;
    private LinearLayoutManager mLayoutManager;
    SPaisaMoneyHistoryRecyclerAdapter sPaisaMoneyHistoryRecyclerAdapter;
    /**
     * setContentView must come before bindViews, since every findViewById there needs the inflated
     * layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_history_spaisa);
        bindViews();

    }
    private void bindViews() {
        // The application context goes to the adapter for strings, colours and preferences;
        // dialogs use the activity instead.
        mContext = getApplicationContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("History");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mLayoutManager = new LinearLayoutManager(this);
        // Hidden straight away because the history arrives with the intent and nothing is loaded
        // here.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));
        Bundle bundle = getIntent().getExtras();
        // The casts are unchecked; both lists must be put in the extras as serializable List
        // objects under these exact keys.
        beneficiary = (List<Beneficiary>)bundle.getSerializable("Beneficiary");
        transDetails = (List<TransDetail>)bundle.getSerializable("value");
        // The adapter keeps these same list references and reads row count and contents from them.
        sPaisaMoneyHistoryRecyclerAdapter = new SPaisaMoneyHistoryRecyclerAdapter(mContext, transDetails,beneficiary,this);
        mMy_recycler_view.setAdapter(sPaisaMoneyHistoryRecyclerAdapter);

    }
}
