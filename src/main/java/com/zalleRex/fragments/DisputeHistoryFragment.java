/*
 * Loads the user's dispute history from the server and shows it in a RecyclerView. onCreateView
 * inflates the layout, binds the views and then calls bindViews, which sets up the list and starts
 * the request. The callback decides whether the list or the empty view is shown. On failure, the
 * error text goes into the empty view. The progress bar is shown while the request runs and hidden
 * in all three callback outcomes.
 */
package com.zalleRex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.adapter.DisputesHistoryRecyclerAdapter;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.dispute_history.DisputesHistory;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;
import com.zalleRex.utils.SimpleDividerItemDecoration;

public class DisputeHistoryFragment extends Fragment {
    DisputesHistoryRecyclerAdapter disputesHistoryRecyclerAdapter;
    Context mContext;
    PrefUtils prefs;
    RestService restService = new RestService();
    @BindView(R.id.registrationProgressBar)
    ProgressBar mRegistrationProgressBar;
    @BindView(R.id.empty_view)
    TextView mEmpty_view;
    @BindView(R.id.my_recycler_view)
    RecyclerView mMy_recycler_view;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding has to come first, because bindViews uses the bound views right away.
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    private void bindViews() {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // No date range is chosen here. Both bounds are passed as empty strings.
        getDisputeHistory("", "");
    }

    private void getDisputeHistory(String fromDate, String toDate) {
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        // The stored username and password are read from preferences, with "" used when a key is
        // absent.
        restService.getDisputeHistory(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate, new RestCallback<DisputesHistory>() {
            @Override
            public void success(DisputesHistory res) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                // The status must equal "Success" exactly, case-sensitively. Any other status
                // shows the empty view.
                if (res.getStatus().equals("Success")) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);
                    // For an empty list the adapter is not replaced, so only the visibility of the
                    // two views changes.
                    if (res.getData().size() > 0) {
                        disputesHistoryRecyclerAdapter = new DisputesHistoryRecyclerAdapter(mContext, res.getData());
                        mMy_recycler_view.setAdapter(disputesHistoryRecyclerAdapter);
                    } else {
                        mEmpty_view.setVisibility(View.VISIBLE);
                        mMy_recycler_view.setVisibility(View.GONE);
                    }
                } else {
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mMy_recycler_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void invalid() {

                mRegistrationProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorMessage) {
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
                // Replaces the empty view's text with the server or network message. The
                // recycler's visibility is left unchanged.
                mEmpty_view.setText(errorMessage);
            }
        });
    }
}
