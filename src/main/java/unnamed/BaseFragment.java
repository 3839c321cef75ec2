/*
 * Base class for the app's fragments. In onCreate it fills presenter and dataHelper from the app
 * component, then subscribes to presenter.observe(). Each event goes to onEvent, which subclasses
 * override, and each stream error goes to onEventError, which logs it. The subscription is held in
 * disposables until onDestroy clears it. Views inflated through createView get ButterKnife
 * bindings, which are released in onDestroyView. The class also offers helpers for the host
 * BaseActivity's scheduler transformer, hiding the keyboard, localized strings, and camera, audio
 * and storage permissions.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.renrara.morkva.App;
import timber.log.Timber;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import android.support.v4.content.PermissionChecker;

/**
 * Базовый фрагмент
 */
public abstract class BaseFragment extends Fragment
{

    /**
     * Set only by createView. A subclass that inflates its view another way leaves it null, which
     * is why onDestroyView checks it first.
     */
    protected Unbinder unbinder;

    /**
     * Source of the event stream that subscribeToEvents subscribes to in onCreate. Subclasses that
     * declare their own field named presenter hide this one but do not replace it here.
     */
    @Inject
    protected ObservableValue presenter;

    /**
     * Created fresh in each onCreate and cleared in onDestroy, so subscriptions live from creation
     * to destruction rather than with the view.
     */
    protected CompositeDisposable disposables;

    /**
     * Public so the member injector can assign it. Subclasses use it for server requests such as
     * fetching or reporting a customer.
     */
    @Inject
    public RestApiClient dataHelper;


    /**
     * Inflates without attaching to the container; the container only supplies layout parameters.
     * It then applies fonts and binds the ButterKnife-annotated fields of this fragment to the new
     * view, keeping the Unbinder for onDestroyView.
     */
    protected View createView(int layoutId, final LayoutInflater inflater, final ViewGroup container)
    {
        View v = inflater.inflate(layoutId, container, false);
        ViewUtils3.setupFonts(inflater, v);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must come before subscribeToEvents below, because that method reads presenter.
        if (getActivity() != null)
            App.fromContext(getActivity()).getComponent().inject(this);

        // Must exist before subscribeToEvents, which adds the new subscription to it.
        disposables = new CompositeDisposable();
        subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils3.initView(view);
    }

    @Override
    public void onDestroyView()
    {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // clear() disposes the event subscription but leaves the container usable, so no events
        // reach onEvent after the fragment is destroyed.
        disposables.clear();
    }

    //
    //  Event handling
    //

    private void subscribeToEvents()
    {
        // No scheduler is applied, so events arrive on whatever thread presenter.observe() emits
        // on. After one error the stream terminates and no further events are received.
        disposables.add(
                presenter.observe()
                        .subscribe(this::onEvent, this::onEventError)
        );
    }

    /**
     * Default ignores every event; subclasses override it to react to presenter events.
     */
    protected void onEvent(Object event)
    {
    }

    protected void onEventError(Throwable error)
    {
        // Logs the throwable with Timber at error level instead of letting an unhandled stream
        // error be thrown.
        Timber.e(error, " ");
    }

    /**
     * Precondition: the host must be a BaseActivity. The unconditional cast throws
     * ClassCastException for any other host, unlike getBaseActivity below.
     */
    protected <T> ObservableTransformer<T, T> getComposer()
    {
        return ((BaseActivity)getActivity()).schedulersTransformer();
    }

    /**
     * Returns null, with a debug log, when the fragment is detached or hosted elsewhere, so
     * callers must be ready for null.
     */
    public BaseActivity getBaseActivity()
    {
        if (getActivity() instanceof BaseActivity)
            return (BaseActivity) getActivity();
        else
        {
            Timber.d("ACTIVITY NOT INSTANCE OF BASEACTIVITY");
            return null;
        }
    }

    protected void hideKeyboard()
    {
        if (getActivity() != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only if some view in the activity has focus, using that view's
            // window token. The flags value 0 means no extra hide conditions.
            if (getActivity().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected String getLocalizedString(int id)
    {
        // Resolves the string through ViewUtils3 with this fragment as the source, not through
        // getString directly.
        return ViewUtils3.getString(this, id);
    }

    //
    //  Permissions
    //

    public void requestCameraAndAudioPermissions()
    {
        // Uses request code 20, the same code as requestCameraPermission, so a result handler
        // cannot tell the two requests apart by code alone.
        requestPermissions(new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        }, 20);
    }

    public boolean hasCameraAndAudioPermissions()
    {
        // Needs an attached fragment, since both checks use getContext(). The result is true only
        // when both camera and audio are granted.
        int cameraPermissionCheck = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        int audioPermissionCheck = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        return (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED)
                && (audioPermissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    public void requestCameraPermission()
    {
        requestPermissions(new String[] {
                Manifest.permission.CAMERA
        }, 20);
    }

    public boolean hasCameraPermission()
    {
        return PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasAudioPermission()
    {
        return PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Запросить разрешение на доступ к файлам памяти телефона
     */
    public void requestStoragePermission()
    {
        // Asks only for READ_EXTERNAL_STORAGE, with request code 17.
        this.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                17);
    }

    /**
     * Получить статус разрешения на доступ к памяти
     */
    public boolean hasStoragePermission()
    {
        return (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Проверка на возможность использовать все Permissions мобильного клиента
     */
    protected boolean checkAllPermissionsGranted(int[] grantResults)
    {
        Timber.i("checkIfAllPermissionsGranded");

        // Counts grants and compares them with the array length. [GRANTED, DENIED] gives 1 vs 2,
        // so false. An empty array (a cancelled request) gives false.
        int allowedCounter = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                allowedCounter++;
        }
        return grantResults.length > 0 && allowedCounter == grantResults.length;
    }

}
