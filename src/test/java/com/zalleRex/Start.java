package com.zalleRex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleRex.activities.DashBoardActivity;

import org.junit.Test;

/**
 * The start, not a test (the default test run leaves it out): the stand-in server is up (see
 * AppTest), Robolectric launches the launcher activity against it, as Android would on a device,
 * and the texts the first screen shows are printed.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        await(() -> ((android.support.v4.view.ViewPager) dashboard.findViewById(R.id.view_pager)).getAdapter() != null);
        System.out.println("== " + dashboard.getString(R.string.app_name) + ": " + dashboard.getClass().getSimpleName() + " ==");
        print(dashboard.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
