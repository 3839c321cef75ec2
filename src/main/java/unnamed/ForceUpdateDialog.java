/*
 * Full-screen dialog that asks the user to update the app. Closing it dismisses it through
 * LoaderDialog's hideLoader, and the update button opens the app's store listing, falling back to
 * a web listing when no app can handle the store link. Views are looked up in onViewCreated and
 * their listeners attached in onActivityCreated, which runs after it. Each display, close and
 * redirect is reported to AnalyticsHelper.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;

public class ForceUpdateDialog extends LoaderDialog {
    protected String tag2 = "forceUpdate";

    private static ForceUpdateDialog forceUpdateInstance;
    ImageView closeButton;
    TextView updateButton;

    public ForceUpdateDialog() {
    }

    /**
     * The dialog is created lazily on first call and reused afterwards.
     */
    public static ForceUpdateDialog getInstance() {
        if (forceUpdateInstance == null)
            forceUpdateInstance = new ForceUpdateDialog();
        // Also stores it as LoaderDialog's static instance, which showLoader and hideLoader act
        // on, so the inherited show and hide methods reach this dialog.
        instance = forceUpdateInstance;
        return forceUpdateInstance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int style = DialogFragment.STYLE_NO_TITLE;
        final int theme = R.style.FullScreenDialogStyleSecond;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Stretches the dialog's window to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.dialog_force_update, null);
        ViewUtils3.prepareView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        updateButton = (TextView) view.findViewById(R.id.tv_update);
        AnalyticsHelper.updatePopupDisplayed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            AnalyticsHelper.updatePopupClose();
            // Dismisses the static loader instance, which getInstance set to this dialog.
            hideLoader();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the listing through the store link first; if no activity handles it,
                    // the catch opens the web listing instead, and both paths report the redirect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.chatapp")));
                    AnalyticsHelper.updatePopupRedirected();
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.chatapp")));
                    AnalyticsHelper.updatePopupRedirected();
                }
            }
        });
    }
}
