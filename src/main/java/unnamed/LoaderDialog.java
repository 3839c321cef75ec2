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

    /**
     * A new loader, which becomes the static instance that the show and hide methods act on.
     */
    public static LoaderDialog newInstance() {
        instance = new LoaderDialog();
        return instance;
    }

    public static LoaderDialog getInstance() {
        if (instance == null) instance = new LoaderDialog();
        return instance;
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
            showLoader(fragmentManager);
            // After showLoader, which makes the loader cancelable.
            instance.setCancelable(cancel);

        }
    }


    public void hideLoader() {
        try {
            // Shown means handed to a fragment manager (added, or its add still pending): a
            // loader without a view of its own never counts as visible.
            if (instance.getFragmentManager() != null) {
                instance.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the host activity is not a BaseActivity.
     */
    protected BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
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
