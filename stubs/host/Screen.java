// Host driver (stands in for the person at the device): prints what an activity's screen shows,
// the texts and ids of the visible views of its windows (its own and the dialogs over it; a PNG of its
// own), and touches a view of the topmost by its id name or the word it shows (or labels). Run by
// src/test/java/host/StartApp under Robolectric, the app's host here.
package host;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Screen {
    private Screen() {
    }

    /**
     * One line per view that shows (visible, with an area) with an id or a text: "id class \"text\"",
     * indented by depth; the activity's window first, then each window shown over it under "== Dialog".
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        List<View> windows = windows(activity);
        for (View window : windows) {
            out.append("== ").append(window == windows.get(0) ? activity.getClass().getSimpleName() : "Dialog").append('\n');
            describe(window, 0, out);
        }
        return out.toString();
    }

    /** The root views of the activity's windows that show, its own first, then those over it (dialogs) as they opened. */
    private static List<View> windows(Activity activity) {
        List<View> shown = new ArrayList<>(Collections.singletonList(activity.getWindow().getDecorView()));
        for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(activity.getActivityToken())) {
            if (root.getView() != shown.get(0) && root.getView().isShown()) shown.add(root.getView());
        }
        return shown;
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (!shows(view)) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Copies the activity's window (as drawn by Robolectric's native graphics) into a PNG file;
     * the copy lands once the main looper runs.
     */
    public static void png(Activity activity, final File file) {
        View root = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, result -> {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * Touches, as a finger does, the middle of what the topmost window that shows (a dialog, else the
     * activity's) shows of its visible view whose id is named name, else of its visible view that shows
     * name as its text; a view without a click listener hands the touch to the nearest one around it
     * (the control that the word labels). The touch, at the window's own coordinates, reaches whatever
     * is drawn there. False when the window shows none.
     */
    public static boolean press(Activity activity, String name) {
        List<View> windows = windows(activity);
        View window = windows.get(windows.size() - 1);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : window.findViewById(id);
        if (view == null || !view.isShown()) view = showing(window, name);
        for (View around = view; around != null; around = around.getParent() instanceof View ? (View) around.getParent() : null) {
            View control = listening(around);
            Rect shown = new Rect();
            if (control != null && control.getGlobalVisibleRect(shown)) {
                touch(window, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY());
                touch(window, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY());
                return true;
            }
        }
        return false;
    }

    private static void touch(View window, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view itself, else the first visible view inside it, that has a click listener, or null. */
    private static View listening(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = listening(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Visible and with an area (a label pinned to a control that is gone has none). */
    private static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The first view that shows word (case aside) as its text, or null. */
    private static View showing(View view, String word) {
        if (!shows(view)) return null;
        if (view instanceof TextView && word.equalsIgnoreCase(((TextView) view).getText().toString().trim())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }
}
