/*
 * Drives the localisation SDK's draft mode inside LoginActivity, against SydalioServer. A
 * four-finger touch must bring up a PIN dialog, and entering 1234 and pressing OK must close it. A
 * three-finger touch then adds the SDK's overlay window, and its capture button must upload
 * exactly one screen. The server starts once for the class, and its URL goes into the
 * sydalio.baseUrl property before any activity is built; both are undone after the last test.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import co.renrara.morkva.ui.activity.LoginActivity;

import com.sydalio.android.ALOverlay;
import com.sydalio.android.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.SydalioServer;

import static co.renrara.morkva.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The localisation SDK's draft mode, as the app's settings allow it, against the SDK's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DraftModeTest {
    private static SydalioServer server;

    /** The app starts the SDK before a test runs, so its server is set before the first app. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = SydalioServer.start(0);
        System.setProperty("sydalio.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("sydalio.baseUrl");
    }

    /** A touch of count fingers, the last one just put down. */
    private static void touch(Activity activity, int count) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            // The fingers stand 100 pixels apart on one row: with four, x is 100, 200, 300 and 400
            // at y 600.
            at[i].x = 100 + 100 * i;
            at[i].y = 600;
        }
        // The pointer index of the finger just put down, count - 1, is shifted into the action's
        // index bits. With count 4, index 3 is combined with ACTION_POINTER_DOWN. Down and event
        // times are 0, and both precisions are 1.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN
                | (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Idling runs whatever the gesture queued on the main thread, such as showing the dialog
        // or the overlay, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPinOpensDraftModeWhoseOverlayUploadsTheScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        touch(login, 4);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.sydalio_password)).setText("1234");
        pin.findViewById(R.id.sydalio_button_ok).performClick();
        assertFalse(pin.isShowing());

        touch(login, 3);
        View overlay = null;
        // The overlay is not in the activity's view tree but a window added through the window
        // manager. If several windows are ALOverlay views, the last one listed is used.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(login.getWindowManager())).getViews()) {
            overlay = view instanceof ALOverlay ? view : overlay;
        }
        overlay.findViewById(R.id.sydalio_button_capture_screen).performClick();
        // The test waits until the server has recorded an upload, then requires there to be
        // exactly one.
        await(() -> !server.uploads.isEmpty());
        assertEquals(1, server.uploads.size());
    }
}
