/*
 * Runs the settings screen, where the user edits their own profile and search filters, changes the
 * avatar, and signs out or deletes the account. onCreate builds the injector, copies the stored
 * customer, and binds widgets whose listeners push each edit into SettingsPresenter. Back press
 * routes to onBack, which shows the loader and asks the presenter to save; setLoading and
 * showError are the two methods here that hide that loader and finish. Logout and account deletion
 * go to the REST client on RxJava, and every outcome of either ends in navigator.closeSettings.
 * Camera and gallery picks come back through onActivityResult, keyed by request codes 19 and 20.
 */
package co.renrara.morkva.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.kotlin_extensions.CameraUtils;

import com.crystal.seekbar.widgets.CrystalRangeSeekbar;
import com.crystal.seekbar.widgets.CrystalSeekbar;
import com.facebook.AccessToken;

import java.io.File;

import android.support.v7.app.AlertDialog;
import unnamed.AuthView;
import unnamed.BaseBillingActivity;
import unnamed.DaggerSettingsComponent;
import unnamed.LoaderDialog;
import unnamed.LanguageAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import timber.log.Timber;
import javax.inject.Provider;
import io.reactivex.schedulers.Schedulers;
import unnamed.SettingsBindingBase;
import unnamed.SettingsInjector;
import unnamed.SettingsCloseNavigator;
import unnamed.SettingsNavigatorFactory;
import unnamed.SettingsPresenter;
import unnamed.SettingsViewModel;
import unnamed.ViewUtils3;

/**
 * Implements Provider so that get() can hand out the SettingsInjector built in onCreate.
 */
public class SettingsActivity extends BaseBillingActivity implements AuthView, Provider {
    private SettingsViewModel customerFilter;
    private SettingsBindingBase binding;
    private Customer customer;
    private String pendingPhotoPath;

    private LoaderDialog progressDialog;
    public SettingsCloseNavigator navigator;
    private int genderIndex = 0;
    private int deleteRetryCount = 0;

    private SettingsPresenter presenter;
    private SettingsInjector component;

    /**
     * Returns the component field, which stays null until createComponent runs in onCreate.
     */
    @Override
    public Object get() {
        return getComponent();
    }

    /**
     * Starts for a result with request code 10101, so the calling activity can match the reply in
     * its own onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivityForResult(intent, 10101);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The component is built and injected before super.onCreate, so the injected members are
        // set before the base class runs its own setup.
        createComponent();
        component.inject(this);

        setStatusBarPointerColor();
        super.onCreate(bundle);
        // initCustomer must run before the binding is inflated, because setUser needs
        // customerFilter and each setup method below reads customer.
        initCustomer();

        binding = (SettingsBindingBase) inflateBinding(R.layout.fragment_settings);
        binding.setActivity(this);
        binding.setUser(customerFilter);
        setupAgeRange();
        setupDistanceSeekbar();
        setupNotifications();
        setupLanguage();

        ViewUtils3.setupUi(this);

        loadAvatar(binding.avatar, customer);

        // The saved hometown is written before the TextWatcher is attached, so filling the field
        // does not send an unchanged value to the presenter.
        if (customer.getHometown() != null && !customer.getHometown().isEmpty()) {
            ViewUtils3.setText(binding.hometown, customer.getHometown());
        }

        binding.hometown.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setHometown(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Caps typed hometown text at 100 characters.
        binding.hometown.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @Override
    public void onBackPressed() {
        onBack(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick returns here with no change, and a pending camera path is
        // left in place.
        if (resultCode != RESULT_OK) return;

        String photoPath = null;
        switch (requestCode) {
            // Camera capture: the image was written to the file made in onAvatarOptionSelected, so
            // its path comes from pendingPhotoPath, which is then cleared.
            case 19:
                photoPath = pendingPhotoPath;
                pendingPhotoPath = null;
                break;
            // Gallery pick: the returned content Uri is resolved to a file path through the
            // MediaStore DATA column.
            case 20:
                photoPath = getPathFromUri(intent.getData());
                break;
            default:
                return;
        }

        // The new image is shown at once, and the upload starts from that same path.
        loadImage(binding.avatar, photoPath);
        getRestApiClient().uploadAvatar(photoPath);
        AnalyticsHelper.settingsAvatarUploaded();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        // The null check covers the case where showProgressDialog has not yet run, so no loader
        // exists.
        if (progressDialog != null) {
            progressDialog.hideLoader();
        }
    }

    @Override
    public void showError(Throwable error) {
        // Hides the loader, passes the error to handleError, then finishes, so a failed request
        // still closes the screen.
        if (progressDialog != null) {
            progressDialog.hideLoader();
        }

        handleError(error);
        finish();
    }

    @Override
    public void setLoading(boolean isToggle) {
        // Hides the loader that onBack showed and closes through the navigator, passing isToggle
        // on as the feed-change flag.
        progressDialog.hideLoader();
        navigator.closeSettingsWithFeedChange(isToggle);
        finish();
    }

    public SettingsInjector getComponent() {
        return component;
    }

    @Override
    public void openScreen(Class fragment, boolean withAnim) {
        Intent intent = new Intent(this, fragment);
        startActivity(intent);
        // Despite its name, withAnim decides whether this activity finishes after starting the new
        // screen.
        if (withAnim) finish();
    }

    @Override
    public void onPremiumChanged() {
        super.onPremiumChanged();
        // Refreshes the payment label whenever premium status changes.
        updatePaymentType();
    }

    private void createComponent() {
        component = DaggerSettingsComponent.builder()
                .settingsNavigatorFactory(new SettingsNavigatorFactory(this))
                .appComponent(getAppComponent())
                .build();
    }

    private void initCustomer() {
        // Edits are made on the object returned by cloneCutomer, not on the one UtilsDB returns,
        // and presenter and view model share that one instance.
        customer = UtilsDB.getMyCustomer().cloneCutomer();
        customerFilter = new SettingsViewModel();
        customerFilter.setCustomer(customer);
        customerFilter.setContext(this);
        presenter = new SettingsPresenter(this, getRestApiClient());
        presenter.setCustomer(customer);

        Timber.d("customer = %s", customer.toString());
        // Maps the looking-for gender to a dialog position in the same order as the genders array
        // in onLookingGenderClick. Any other string leaves genderIndex at 0, and a null gender
        // throws, because a switch on a null String does.
        switch (customer.getLookingFor().getGender()) {
            case "female":
                genderIndex = 0;
                break;
            case "male":
                genderIndex = 1;
                break;
            case "both":
                genderIndex = 2;
                break;
        }
    }

    private void setupAgeRange() {
        CrystalRangeSeekbar seekbar = binding.ageRangeSeekbar;
        // Age range runs from 18 to 55, and both thumbs start at the customer's stored youngest
        // and oldest ages.
        seekbar.setMinValue(18.0F)
                .setMaxValue(55.0F)
                .setMinStartValue(customer.getLookingFor().getYoungest())
                .setMaxStartValue(customer.getLookingFor().getOldest())
                .apply();

        // While a thumb is dragged, only the label is updated; the presenter receives the ages
        // once the thumb is released.
        seekbar.setOnRangeSeekbarChangeListener(this::onAgeRangeChanged);
        seekbar.setOnRangeSeekbarFinalValueListener(this::onAgeRangeFinal);
    }

    private void onAgeRangeChanged(Number minValue, Number maxValue) {
        ViewUtils3.setText(binding.lookingAgeText, customerFilter.formatAgeRange(minValue.intValue(), maxValue.intValue()));
    }

    private void onAgeRangeFinal(Number minValue, Number maxValue) {
        presenter.setMinAge(minValue.intValue());
        presenter.setMaxAge(maxValue.intValue());
    }

    private void setupDistanceSeekbar() {
        CrystalSeekbar seekBar = binding.distanceSeekbar;
        // For example, a range of 24 gives 10 * ln(20), which is about 29.96, so the thumb starts
        // at 29.
        int distanceValue = customer.getLookingFor().getRange();
        // The seekbar position is a logarithmic scale of the distance; range 0 sits at the maximum position
        int currentValueLog = (int) (10 * Math.log(distanceValue - 4));
        // A stored range of 0 puts the thumb at 100, the far end of the 0 to 100 scale.
        currentValueLog = distanceValue == 0 ? 100 : currentValueLog;
        seekBar.setMinValue(0.0F)
                .setMaxValue(100.0F)
                .setMinStartValue(currentValueLog)
                .apply();

        seekBar.setOnSeekbarChangeListener(this::onDistanceChanged);
        seekBar.setOnSeekbarFinalValueListener(this::onDistanceFinal);
    }

    private void onDistanceChanged(Number value) {
        // Reverses the log mapping: position 29 gives exp(2.9), about 18.17, which truncates to
        // 18, and adding 4 gives 22. Position 0 gives 1 + 4 = 5.
        int distance = (int) Math.exp(value.doubleValue() / 10) + 4;
        ViewUtils3.setText(binding.rangeText, customerFilter.formatRange(value.intValue(), distance));
        Timber.d("proximity range value changed, current value: %s", distance);
    }

    private void onDistanceFinal(Number value) {
        int distance = (int) Math.exp(value.doubleValue() / 10) + 4;
        Timber.d("proximity range final value, value: %s", value.intValue());
        // Position 100 is sent as distance 0, the same value setupDistanceSeekbar maps back to
        // 100; any other position sends the computed distance.
        presenter.setDistance(value.intValue() == 100 ? 0 : distance);
    }

    private void setupNotifications() {
        // The switch starts from the stored preference, and each later toggle is passed to the
        // presenter.
        binding.notificationSwitch.setChecked(Preferences.isNotiEnable());
        binding.notificationSwitch.setOnCheckedChangeListener(this::onNotificationToggled);
    }

    private void onNotificationToggled(CompoundButton compoundButton, boolean isChecked) {
        presenter.setNotificationsEnabled(isChecked);
    }

    private void requestDeleteAccount() {
        // The server is called only when a Facebook access token exists; with no token, deletion
        // goes straight to the success path without a request.
        if (AccessToken.getCurrentAccessToken() != null) { //user is logged in Facebook
            getRestApiClient().deleteAccount()
                    .compose(schedulersTransformer())
                    .subscribe(this::onDeleteAccountSuccess, this::onDeleteAccountError);
        } else {
            onDeleteAccountSuccess(null);
        }
    }

    private void showProgressDialog() {
        // Each call makes a new LoaderDialog and overwrites the field, so hideProgress and the
        // other callers hide only the most recent one.
        progressDialog = LoaderDialog.newInstance();
        progressDialog.setCancelable(false);
        progressDialog.showLoaderWithCancel(getSupportFragmentManager(), false);
    }

    private LanguageAdapter languageAdapter;

    private void setupLanguage() {
        Timber.d("customer Language = %s", customer.getLanguage());
        int index = 0;
        // The loop does not break, so if the language matches more than once the last match wins;
        // if nothing matches, index stays 0.
        for (int i = 0; i < Consts.languageModels.length; i++) {
            if (Consts.languageModels[i].equals(customer.getLanguage())) {
                index = i;
            }
        }
        languageAdapter = new LanguageAdapter(getApplicationContext(), R.layout.item_language, Consts.languageModels);
        languageAdapter.setSelectedPosition(index);
        ViewUtils3.setText(binding.languageText, languageAdapter.getLanguageName(languageAdapter.getSelectedPosition()));
    }

    private void updatePaymentType() {
        if (isPremium()) {
            // Premium accounts show the text returned by setupErrorAnimations; all others show the
            // standard payment string.
            ViewUtils3.setText(binding.paymentTypeText, setupErrorAnimations());
        } else {
            ViewUtils3.setTextResource(binding.paymentTypeText, R.string.payment_type_standard);
        }
    }

    public void onBack(View view) {
        // Nothing here finishes the activity; the screen stays open with the loader showing until
        // setLoading or showError runs.
        showProgressDialog();
        presenter.save();
    }

    public void onClickQBSignOut(View view) {
        new AlertDialog.Builder(this)
                .setTitle(ViewUtils3.getString(this, R.string.alert_title))
                .setMessage(ViewUtils3.getString(this, R.string.alert_exit))
                .setPositiveButton(ViewUtils3.getString(this, R.string.yes), this::onSignOutConfirmed)
                .setNegativeButton(ViewUtils3.getString(this, R.string.no), SettingsActivity::onSignOutCancel)
                .show();
    }

    private static void onSignOutCancel(DialogInterface dialog, int which) {

    }

    private void onSignOutConfirmed(DialogInterface dialog, int which) {
        // Both callbacks log the logout and close settings, so the screen closes whether or not
        // the server call succeeds.
        getRestApiClient().logout()
                .compose(schedulersTransformer())
                .subscribe(this::onLogoutSuccess, this::onLogoutError);
    }

    public void onLogoutSuccess(ResponseRoot responseRoot) {
        AnalyticsHelper.settingsLogout();
        navigator.closeSettings();
    }

    public void onLogoutError(Throwable throwable) {
        AnalyticsHelper.settingsLogout();
        navigator.closeSettings();
    }

    public void onDeleteAccount(View view) {
        // When Preferences.isConnected is false, no dialog is shown; the user sees only a short
        // no-internet toast.
        if (Preferences.isConnected()) {
            new AlertDialog.Builder(this)
                    .setTitle(ViewUtils3.getString(this, R.string.alert_title))
                    .setMessage(ViewUtils3.getString(this, R.string.alert_delete_account))
                    .setPositiveButton(ViewUtils3.getString(this, R.string.yes), this::onDeleteConfirmed)
                    .setNegativeButton(ViewUtils3.getString(this, R.string.no), SettingsActivity::onDeleteCancel)
                    .show();
        } else {
            Toast.makeText(this, R.string.error_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private static void onDeleteCancel(DialogInterface dialog, int which) {

    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        showProgressDialog();
        // Resets the counter so that each confirmed deletion gets its own full set of retries.
        deleteRetryCount = 0;
        requestDeleteAccount();
    }

    public void onDeleteAccountSuccess(ResponseRoot responseRoot) {
        progressDialog.hideLoader();
        AnalyticsHelper.settingsDeleteAccount();
        navigator.closeSettings();
    }

    public void onDeleteAccountError(Throwable throwable) {
        // The counter is raised after each retry is sent: errors at counts 0, 1 and 2 each resend,
        // so there are four requests in total. The fourth error takes the success path, which
        // closes settings anyway.
        if (deleteRetryCount < 3) {
            requestDeleteAccount();
            deleteRetryCount++;
        } else {
            onDeleteAccountSuccess(null);
        }
    }

    public void onLookingGenderClick(View view) {
        // Array order must match the switch in initCustomer and the items array, because
        // genderIndex indexes all three.
        String[] genders = new String[]{"female", "male", "both"};
        CharSequence[] items = new CharSequence[]{ViewUtils3.getString(this, R.string.settings_female),
                ViewUtils3.getString(this, R.string.settings_male),
                ViewUtils3.getString(this, R.string.settings_both)};
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(ViewUtils3.getString(this, R.string.settings_gender))
                .setSingleChoiceItems(items, genderIndex, this::onGenderSelected)
                .setNegativeButton(ViewUtils3.getString(this, R.string.cancel), SettingsActivity::onGenderCancel)
                .setPositiveButton(ViewUtils3.getString(this, R.string.ok), (dialog, which) -> onGenderConfirmed(genders, items, dialog, which))
                .show();
    }

    private static void onGenderCancel(DialogInterface dialog, int which) {
    }

    private void onGenderSelected(DialogInterface dialogInterface, int position) {
        // genderIndex changes as soon as a row is tapped, and Cancel does not restore it, so the
        // next dialog opens at that row even though the presenter was not told.
        genderIndex = position;
    }

    private void onGenderConfirmed(String[] genders, CharSequence[] items, DialogInterface dialog, int which) {
        // For example, position 2 sends "both" to the presenter and shows the localized both
        // label.
        String gender = genders[genderIndex];
        presenter.setLookingGender(gender);
        ViewUtils3.setText(binding.lookingGenderText, items[genderIndex].toString());
    }

    public void onPrivacyPolicyClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://app.example/privacy-policy"));
        startActivity(intent);
        AnalyticsHelper.settingsPrivacyPolicy();
    }

    public void onTermOfUsageClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://app.example/terms-of-use"));
        startActivity(intent);
        AnalyticsHelper.settingsTOU();
    }

    public void onPaymentClick(View view) {
        // Only hides the soft keyboard; this handler starts no payment flow.
        hideKeyboard();
    }

    public void onLanguageClick(View view) {
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(ViewUtils3.getString(this, R.string.settings_application_language))
                .setSingleChoiceItems(languageAdapter, languageAdapter.getSelectedPosition(), this::onLanguageSelected)
                .setNegativeButton(ViewUtils3.getString(this, R.string.cancel), SettingsActivity::onLanguageCancel)
                .setPositiveButton(ViewUtils3.getString(this, R.string.ok), this::onLanguageConfirmed)
                .show();
    }

    private static void onLanguageCancel(DialogInterface dialog, int which) {
    }

    private void onLanguageSelected(DialogInterface dialogInterface, int position) {
        // As with gender, the adapter's position changes on tap and stays changed after Cancel.
        languageAdapter.setSelectedPosition(position);
    }

    private void onLanguageConfirmed(DialogInterface dialog, int which) {
        // The -1 guard skips the update when the adapter reports no selection; otherwise the
        // chosen language model goes to the presenter and its name to the label.
        if (languageAdapter.getSelectedPosition() != -1) {
            presenter.setLanguage(Consts.languageModels[languageAdapter.getSelectedPosition()]);
            ViewUtils3.setText(binding.languageText, languageAdapter.getLanguageName(languageAdapter.getSelectedPosition()));
        }
    }

    public void changeAvatar(View v) {
        // Both camera and storage permissions are needed; if either is missing, they are requested
        // with code 0 and this dialog is not shown.
        if (hasReadStoragePermission() && hasCameraPermission()) {
            new MaterialDialog.Builder(SettingsActivity.this)
                    .title(R.string.fragment_settings_change_photo_dialog_title)
                    .items(new CharSequence[]{
                            ViewUtils3.getString(this, R.string.fragment_settings_change_photo_dialog_take_photo),
                            ViewUtils3.getString(this, R.string.fragment_settings_change_photo_dialog_choose_photo)})
                    .negativeText(R.string.fragment_settings_change_photo_dialog_negative_btn_title)
                    .itemsCallback(this::onAvatarOptionSelected)
                    .show();
        } else {
            requestPermissionsFor(0, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void onAvatarOptionSelected(MaterialDialog dialog, View view, int position, CharSequence itemTitle) {
        Intent intent = null;
        int reqCode = 0;

        switch (position) {
            case 0:
                // The file is created before the camera intent so its path can be kept in
                // pendingPhotoPath for onActivityResult under code 19.
                File file = CameraUtils.createImageFile(SettingsActivity.this);
                pendingPhotoPath = file.getAbsolutePath();
                intent = CameraUtils.getPictureIntent(SettingsActivity.this, file, true);
                reqCode = 19;
                break;
            case 1:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                reqCode = 20;
                break;
        }

        // The intent is started only if an installed app can handle it; otherwise the tap does
        // nothing. Any position other than 0 or 1 leaves the intent null.
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, reqCode);
        }
    }

    public String getPathFromUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        // Returns null when the content resolver gives no cursor.
        if (cursor == null) return null;

        // Reads the DATA column of the first row, and the finally block closes the cursor on every
        // path, including when getColumnIndexOrThrow throws.
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            return path;
        } finally {
            cursor.close();
        }
    }
}
