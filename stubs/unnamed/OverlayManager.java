// Stand-in for the localisation SDK's draft-mode manager (vendor code, not in the tree): a
// four-finger touch opens the PIN dialog; in draft mode a three-finger touch shows or hides the
// overlay (screen-tag list and capture button), whose capture uploads a screenshot with the
// positions of the texts set through the SDK. The SDK's server is the setting sydalio.baseUrl.
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalio.android.ALOverlay;
import com.sydalio.android.R;

import java.util.ArrayList;
import java.util.List;

final class OverlayManager {
    final SettingsCache settings;
    final String baseUrl = System.getProperty("sydalio.baseUrl", "http://127.0.0.1:8089");
    final DraftModeHandler draftModeHandler = new DraftModeHandler();
    Activity activity;
    View overlayView;
    private boolean draftMode;

    OverlayManager(SettingsCache settings) {
        this.settings = settings;
    }

    final class DraftModeHandler {
        final OverlayManager owner = OverlayManager.this;
    }

    static final class StringPosition {
        final String key;
        final int x;
        final int y;
        final int width;
        final int height;

        StringPosition(String key, int x, int y, int width, int height) {
            this.key = key;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    boolean isDraftModeEnabled() {
        return draftMode;
    }

    void setDraftModeEnabled(boolean enabled) {
        draftMode = enabled;
        if (!enabled && overlayView != null) {
            toggleOverlay();
        }
        ViewUtils3.notifyState(enabled);
    }

    /** Draft mode lasts only while the app's SDK settings allow it. */
    void refreshDraftMode() {
        if (draftMode && (settings == null || !settings.draftModeEnabled)) {
            setDraftModeEnabled(false);
        }
    }

    void handleTouch(MotionEvent event, Activity activity) {
        this.activity = activity;
        if (event.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) {
            return;
        }
        if (event.getPointerCount() == 4) {
            runOnMainThread(new DraftModeDialogRunnable(draftModeHandler, activity));
        } else if (event.getPointerCount() == 3 && draftMode) {
            new ToggleOverlayCallback(this).onResult(null);
        }
    }

    void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void toggleOverlay() {
        WindowManager windowManager = activity.getWindowManager();
        if (overlayView != null) {
            windowManager.removeView(overlayView);
            overlayView = null;
            return;
        }
        ALOverlay overlay = new ALOverlay(activity);
        LayoutInflater.from(activity).inflate(R.layout.sydalio_overlay, overlay, true);
        Spinner spinner = overlay.findViewById(R.id.sydalio_spinner_screentag_select);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.sydalio_spinner_item, new ArrayList<>());
        adapter.setDropDownViewResource(R.layout.sydalio_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        overlay.findViewById(R.id.sydalio_button_capture_screen).setOnClickListener(new UploadButtonListener(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.token = activity.getWindow().getDecorView().getWindowToken();
        windowManager.addView(overlay, params);
        overlayView = overlay;
        new FetchScreenTagsTask(this, this).execute(new ResultCallback[]{new ScreenTagCallback(this)});
    }

    /** Captures after the current frame, so the screen is taken as it then is. */
    void uploadScreenshot(String screenTag, List positions, ResultCallback callback) {
        runOnMainThread(new DeferredCallRunnable(this, screenTag, positions, callback));
    }

    void captureScreenshot(List<View> views, String screenTag, List positions, ResultCallback callback) {
        byte[] screenshot = DeviceEnvironment.captureScreenshot(views);
        if (screenshot == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        if (positions == null) {
            positions = new ArrayList<StringPosition>();
            for (View view : views) {
                collectPositions(view, positions);
            }
        }
        new UploadScreenshotTask(this, this, positions, screenTag, screenshot).execute(new ResultCallback[]{callback});
    }

    private static void collectPositions(View view, List<StringPosition> positions) {
        Object key = view.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY);
        if (view instanceof TextView && key != null && view.isShown()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            positions.add(new StringPosition(key.toString(), location[0], location[1], view.getWidth(), view.getHeight()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPositions(((ViewGroup) view).getChildAt(i), positions);
            }
        }
    }
}
