/*
 * Edits the own customer's discovery and profile settings in memory and sends them to the server.
 * setCustomer must be called before the setters, which write to that object. Every setter except
 * setLanguage sets the changed flag, and the age, distance and looking-for gender setters also set
 * rangeChanged. save sends the edited customer only when something changed, logs analytics for
 * differences from the stored copy and clears local nearby customers. setLanguage instead sends at
 * once and reopens the login screen on success.
 */
package unnamed;

import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsPresenter {

    private AuthView view;
    private RestApiClient api;
    private Customer customer;
    private int rangeValue = 0;
    /**
     * True after any edit except a language change; save sends nothing while it is false.
     */
    boolean changed = false;
    /**
     * Set by age, distance and looking-for gender edits, and passed to view.setLoading after save.
     */
    boolean rangeChanged=false;


    public SettingsPresenter(AuthView view, RestApiClient api) {
        this.view = view;
        this.api = api;
        changed = false;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setMinAge(int startValue) {
        Timber.d("setStartValue");
        changed = true;
        rangeChanged=true;
        customer.getLookingFor().setYoungest(startValue);
        // Analytics receives the full range after the edit; for example, a youngest of 25 with an
        // unchanged oldest of 40 reports 25 and 40.
        AnalyticsHelper.settingsAgeRange(customer.getLookingFor().getYoungest(), customer.getLookingFor().getOldest());
    }

    public void setMaxAge(int endValue) {
        Timber.d("setEndValue");
        changed = true;
        rangeChanged = true;
        customer.getLookingFor().setOldest(endValue);
        AnalyticsHelper.settingsAgeRange(customer.getLookingFor().getYoungest(), customer.getLookingFor().getOldest());
    }

    public void setDistance(int range) {
        Timber.d("setRange");
        changed = true;
        rangeChanged=true;
        customer.getLookingFor().setRange(range);
    }

    public void setLanguage(String language) {
        Timber.d("setLanguage");
        AnalyticsHelper.settingsLanguage();
        customer.setLanguage(language);
        view.showProgress();
        // The discovery update is subscribed with the base subscriber only; the progress view and
        // the language switch depend on the updateUser response.
        api.updateDiscovery(customer).subscribe(new CustomerSubscriber());
        api.updateUser(customer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer() {
            @Override
            public void onNext(Object customer) {
                onCustomerUpdated((ResponseNewCustomer) customer);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the language is already set on the in-memory customer but is not
                // applied to the locale.
                SettingsPresenter.this.view.hideProgress();
                SettingsPresenter.this.view.showError(throwable);
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            public void onCustomerUpdated(ResponseNewCustomer customer) {
                SettingsPresenter.this.view.hideProgress();
                UtilsDB.saveCustomer(customer.getCustomer());
                SettingsPresenter.this.applyLanguage(language);
            }
        });
    }

    public void applyLanguage(String language) {
        // Uses the first two characters as the locale code, so "en_US" gives "en"; the language
        // must be at least two characters long.
        String langString = language.substring(0, 2);
        Timber.d("langString = %s", langString);
        LocaleHelper.setLanguage(langString);
        view.openScreen(LoginActivity.class, true);
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        Timber.d("setNotifEnable");
        // This counts as a change, so the next save also sends the customer even though the
        // setting itself is stored in preferences.
        changed = true;
        if(notificationsEnabled){
            AnalyticsHelper.settingsNotificationOn();
        }else{
            AnalyticsHelper.settingsNotificationOff();
        }
        Preferences.setNotiEnable(notificationsEnabled);
    }

    public void setHometown(String hometown) {
        changed = true;
        customer.setHometown(hometown);
    }

    public void setLookingGender(String lookingGender) {
        Timber.d("setLookingGender");
        changed = true;
        rangeChanged=true;
        // Stored lowercased, so "Female" becomes "female".
        customer.getLookingFor().setGender(lookingGender.toLowerCase());
    }

    public void save() {
        Timber.d("wasChanges = %s", changed);
        if (changed) {
            // Analytics are logged before any request, comparing the edited customer with the copy
            // still stored in the database.
            logChanges();

            api.updateDiscovery(customer).subscribe(new CustomerSubscriber());
            api.updateUser(customer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new Observer() {
                @Override
                public void onNext(Object customer) {
                    onCustomerSaved((ResponseNewCustomer) customer);
                }

                @Override
                public void onError(Throwable throwable) {
                    SettingsPresenter.this.view.showError(throwable);
                    throwable.printStackTrace();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                public void onCustomerSaved(ResponseNewCustomer customer) {
                    Customer customer1 = customer.getCustomer();
                    UtilsDB.saveCustomer(customer1);
                    AnalyticsHelper.updateCustomer(customer1);
                    // On success the view gets rangeChanged; on error setLoading is not called.
                    SettingsPresenter.this.view.setLoading(rangeChanged);
                }
            });
            // Runs right after subscribing, without waiting for the server, so nearby customers
            // are cleared even if the update fails.
            UtilsDB.deleteNearbyCustomers();
        } else {
            // Without changes nothing is sent and the view is told at once.
            view.setLoading(rangeChanged);
        }
    }

    private void logChanges() {
        Customer oldCustomer = UtilsDB.getMyCustomer();
        // A bio counts as changed when it goes from null to a value or from one value to a
        // different one; clearing it to null is not logged, and hometown below follows the same
        // rule.
        if ((oldCustomer.getAbout() == null && customer.getAbout() != null) || (oldCustomer.getAbout() != null && customer.getAbout() != null && !oldCustomer.getAbout().equals(customer.getAbout()))) {
            AnalyticsHelper.profileBioChanged();
        }
        if ((oldCustomer.getHometown() == null && customer.getHometown() != null) || (oldCustomer.getHometown() != null && customer.getHometown() != null && !oldCustomer.getHometown().equals(customer.getHometown()))) {
            AnalyticsHelper.profileHometownChanged();
        }
        // Range and looking-for gender are compared only when both customers have looking-for
        // settings.
        if((oldCustomer.getLookingFor()!=null)&&(customer.getLookingFor()!=null)){
            if(oldCustomer.getLookingFor().getRange()!=customer.getLookingFor().getRange()){
                AnalyticsHelper.settingsProximityRange();
            }
            if(!oldCustomer.getLookingFor().getGender().equals(customer.getLookingFor().getGender())){
                AnalyticsHelper.settingsGenderInterest();
            }
        }
    }
}
