/*
 * Declares an empty support-library Fragment with no views or behaviour of its own.
 */
package com.zalleRex.fragments;

import android.support.v4.app.Fragment;

public class CustomScanner extends Fragment {
}
