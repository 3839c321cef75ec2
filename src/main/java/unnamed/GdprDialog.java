/*
 * Full-screen consent dialog that keeps the screen on while shown. It offers a privacy-policy link
 * and a terms link, each opening a web page with a VIEW intent. The agree button records in
 * Preferences that the GDPR notice was shown, then dismisses. getInstance returns one shared
 * dialog object and also stores it in the inherited static instance field.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.customviews.ModTextView;

public class GdprDialog extends LoaderDialog {

    protected String tag = "SuperKlipDialog";

    public static GdprDialog getInstance() {
        // Created lazily on the first call. Every later call returns the same object and rewrites
        // the inherited instance field with it.
        if (gdprInstance == null)
            gdprInstance = new GdprDialog();
        instance = gdprInstance;
        return gdprInstance;
    }

    private static GdprDialog gdprInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the full-screen
        // no-title theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before the view
        // is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on only while this dialog's window is showing.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated with a null root, so the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.dialog_gdpr, null);
        ViewUtils3.applyFonts(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ModTextView tvPolicy = view.findViewById(R.id.tv_policy);
        final ModTextView tvTerms = view.findViewById(R.id.tv_terms);
        final ModTextView tvAgree = view.findViewById(R.id.tv_agree);

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("http://app.example/privacy-policy"));
                startActivity(i);
            }
        });

        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("http://app.example/terms-of-use"));
                startActivity(i);
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Within this class, only the agree button sets the flag. The flag is written
                // before dismiss.
                Preferences.setGDPRShown(true);
                dismiss();
            }
        });

    }



}
