package com.zalleRex.fragments;

import android.support.v4.app.Fragment;

public class ScanCodeFragment extends Fragment {


    public ScanCodeFragment() {
        // Required empty public constructor
    }


}
