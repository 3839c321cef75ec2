// Stand-in for the localisation SDK's static facade (vendor code, not in the tree; its build
// plugin rewrote the app's setText, getString and inflation calls into these hooks). init joins
// the SDK's parts: DeviceEnvironment, the bundled settings (SettingsCache) and the draft mode
// (OverlayManager). Strings come from the SDK's settings when it has them for the device's
// language (drafts in draft mode), else from android's resources; texts are set on the view and
// tagged with their string key for screenshots. The view, font and menu hooks have nothing to do
// here and hand back what they get.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydalio.android.R;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils3 {
    private static final List<StateListener> listeners = new ArrayList<>();
    private static Context context;
    private static SettingsCache settings;
    private static OverlayManager overlay;

    private ViewUtils3() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        new DeviceEnvironment(context);
        settings = new SettingsCache(context);
        overlay = new OverlayManager(settings);
    }

    public static void addListener(StateListener listener) {
        listeners.add(listener);
    }

    static void notifyState(boolean active) {
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(active);
        }
    }

    /** Picks up a changed device language. */
    public static void refresh() {
        DeviceEnvironment.updateCurrentLanguage();
    }

    public static String getSdkVersion() {
        return "2.0.96";
    }

    // ---- strings

    private static String lookup(Resources resources, int id) {
        if (settings != null && settings.settingsLoaded) {
            String key = resources.getResourceEntryName(id);
            for (String language : new String[]{DeviceEnvironment.languageTag, DeviceEnvironment.languageCode, settings.baseLanguage}) {
                SettingsCache.Entry entry = language == null ? null : settings.getEntry(key, language);
                if (entry != null) {
                    String value = overlay.isDraftModeEnabled() && entry.draft != null ? entry.draft : entry.value;
                    if (value != null) {
                        return value;
                    }
                }
            }
        }
        return resources.getString(id);
    }

    public static String getString(Resources resources, int id) {
        return lookup(resources, id);
    }

    public static String getString(Context context, int id) {
        return lookup(context.getResources(), id);
    }

    public static String getString(Fragment fragment, int id) {
        return lookup(fragment.getResources(), id);
    }

    public static String getString(int id, Object[] args) {
        String value = lookup(context.getResources(), id);
        return args == null ? value : String.format(value, args);
    }

    public static String getLocalizedString(int id, Object[] args) {
        return getString(id, args);
    }

    public static String getStringWithArgs(int id, Object[] args) {
        return getString(id, args);
    }

    public static String formatString(int id, Object[] args) {
        return getString(id, args);
    }

    /** The fallback when the id is no string. */
    public static String getSydalioString(int id, String fallback) {
        try {
            return lookup(context.getResources(), id);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }

    public static String[] getStringArray(Resources resources, int id) {
        return resources.getStringArray(id);
    }

    // ---- texts

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setText(TextView view, int id) {
        view.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, view.getResources().getResourceEntryName(id));
        view.setText(lookup(view.getResources(), id));
    }

    public static void setTextRes(TextView view, int id) {
        setText(view, id);
    }

    public static void setTextResource(TextView view, int id) {
        setText(view, id);
    }

    public static void setSydalioText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void showText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setHint(TextView view, CharSequence hint) {
        view.setHint(hint);
    }

    // ---- activities, touches, menus

    public static void inject(Activity activity) {
        if (overlay != null) {
            overlay.activity = activity;
        }
    }

    public static void handleTouch(MotionEvent event, Activity activity) {
        if (overlay != null) {
            overlay.handleTouch(event, activity);
        }
    }

    public static MenuInflater wrapMenuInflater(MenuInflater inflater) {
        return inflater;
    }

    public static MenuInflater wrapMenuInflater(Context context, MenuInflater inflater) {
        return inflater;
    }

    public static void processMenu(Context context, Menu menu) {
    }

    public static void updateMenu(Menu menu) {
    }

    // ---- views and fonts: the layouts already carry their texts and fonts

    public static void setUp(Activity activity) {
    }

    public static void setupUi(Activity activity) {
    }

    public static void setupRootView(Activity activity) {
    }

    public static void setupRootView(View view) {
    }

    public static void prepareRootView(View view) {
    }

    public static void setupUI(View view) {
    }

    public static void setupView(View view) {
    }

    public static void setupItemView(View view) {
    }

    public static void prepare(View view) {
    }

    public static void prepareView(View view) {
    }

    public static void processView(View view) {
    }

    public static void finishView(View view) {
    }

    public static void initView(View view) {
    }

    public static void initViews(View view) {
    }

    public static void onViewCreated(View view) {
    }

    public static void onCreateViewEnd(View view) {
    }

    public static void onInflated(LayoutInflater inflater, View view) {
    }

    public static void onCreateViewStart(ViewGroup container) {
    }

    public static void prepareContainer(ViewGroup container) {
    }

    public static void processContainer(ViewGroup container) {
    }

    public static void setupContainer(ViewGroup container) {
    }

    public static void applyFonts(Activity activity) {
    }

    public static void applyFonts(View view) {
    }

    public static void applyFonts(LayoutInflater inflater, View view) {
    }

    public static void setupFonts(Activity activity) {
    }

    public static void setupFonts(View view) {
    }

    public static void setupFonts(LayoutInflater inflater, View view) {
    }
}
