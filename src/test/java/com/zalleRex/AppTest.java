package com.zalleRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalleRex.activities.DashBoardActivity;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.utils.ApplicationConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the app's tests: each test gets a fresh stand-in server, which the app reaches through
 * the server setting, and helpers to drive screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // APPLOG=1 in the environment prints the app's log (requests and answers among it).
        if (System.getenv("APPLOG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        server = new StubServer().start(0);
        System.setProperty(ApplicationConstant.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApplicationConstant.SERVER_PROPERTY);
        server.stop();
    }

    /** Makes the stand-in answer these paths with HTTP 500, as a failing server does, and forgets the toasts shown so far. */
    protected void failing(String... paths) {
        for (String path : paths) {
            server.route(path, request -> {
                throw new IllegalStateException("down");
            });
        }
        ShadowToast.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what LoginActivity stores after a successful log-in of this stand-in user. */
    protected void logIn(String userName) {
        stubserver.Store.User user = server.store.user(userName);
        Context context = context();
        PrefUtils.saveToPrefs(context, "isLoggedInUser", "true");
        PrefUtils.saveToPrefs(context, "userId", String.valueOf(user.Id));
        PrefUtils.saveToPrefs(context, "userType", user.UserType);
        PrefUtils.saveToPrefs(context, "userName", user.UserName);
        PrefUtils.saveToPrefs(context, "userid", user.UserName);
        PrefUtils.saveToPrefs(context, "password", user.Password);
        PrefUtils.saveToPrefs(context, "Name", user.fullName());
        PrefUtils.saveToPrefs(context, "Mobile", user.Mobile);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the launcher's dashboard and closes the image popup that opens over it, as a user does. */
    protected static DashBoardActivity dashboard() {
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        await(() -> shownDialog(R.id.popupPager) != null);
        shownDialog(R.id.popupPager).findViewById(R.id.btnClose).performClick();
        return dashboard;
    }

    /** The showing dialog that holds the view, such as the dashboard's image popup; null when none does. */
    protected static Dialog shownDialog(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The next intent `from` started, passing over permission requests; null when none. */
    protected static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The activity that `from` started next, which must be of the given type, now launched. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Runs the main looper until the condition holds: server answers arrive there. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a dialog other than a progress dialog to show, and returns it. */
    protected static Dialog awaitDialog() {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The title and message of a shown AlertDialog, as "title: message". */
    protected static String dialogText(Dialog dialog) {
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return (title == null ? "" : title.getText() + ": ") + (message == null ? "" : message.getText());
    }

    protected static String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
