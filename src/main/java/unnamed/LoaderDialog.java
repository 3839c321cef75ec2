package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import timber.log.Timber;
import android.support.v4.app.DialogFragment;

/**
 * The show and hide methods act on the static instance, not on this object, so the instance must
 * be set first (ForceUpdateDialog.getInstance does this).
 */
public class LoaderDialog extends DialogFragment {
    public DialogInterface.OnShowListener showListener;

    protected String tag = "loaderDialog";
    public static LoaderDialog instance;

    public LoaderDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils3.prepareView(view);
        // showListener must be assigned before the view is created; later assignments do not reach
        // this dialog.
        getDialog().setOnShowListener(showListener);
    }

    public void showLoader(FragmentManager fragmentManager) {
        // Skipped when the dialog is already shown or added, so the same fragment is never added
        // twice.
        if (!instance.isVisible() && !instance.isAdded()) {
            instance.setCancelable(true);
            try {
                // show() can throw IllegalStateException, for example after the host has saved its
                // state; the request is then dropped silently.
                instance.show(fragmentManager, tag);
            } catch (IllegalStateException e) {
            }
        }
    }

    public void showLoaderWithCancel(FragmentManager fragmentManager, boolean cancel) {
        if (!instance.isVisible() && !instance.isAdded()) {
            instance.setCancelable(cancel);
            showLoader(fragmentManager);

        }
    }


    public void hideLoader() {
        try {
            if (instance.isVisible()) {
                instance.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the host activity is not a HostActivity.
     */
    protected HostActivity getBaseActivity() {
        if (getActivity() instanceof HostActivity) {
            return (HostActivity) getActivity();
        } else {
            Timber.w("ACTIVITY NOT INSTANCE OF BASEACTIVITY");
            return null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
