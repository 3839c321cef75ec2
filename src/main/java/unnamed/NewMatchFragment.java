/*
 * Match card for one customer, with most behavior wired through data binding. onCreate reads the
 * customer id, a from-notification flag and an optional dialog id from the arguments, and looks
 * the customer up locally. onCreateView binds a profile view model right away when the customer is
 * stored locally. Otherwise it fetches the customer from the server, binds it on arrival, and
 * closes the screen if none comes back. The buttons open the chat, skip (possibly posting a match
 * notification), or open a menu whose unmatch and report flows send a ReasonModel to the server.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.ReasonModel;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.classmodel.response.ResponseNewCustomer;
import co.renrara.morkva.classmodel.response.ResponseRoot;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsNotification;

import java.util.Calendar;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;

public class NewMatchFragment extends BaseFragment {

    @Inject
    ChatRouter presenter;

    MatchCardBinding binding;
    /**
     * Null until the local database or the server response provides it. bindCustomer and the click
     * handlers read it.
     */
    Customer customer;
    /**
     * Optional "dialog_id" argument. It decides whether skipping posts a notification, and it
     * names the local dialog deleted on unmatch.
     */
    private String dialogId;
    /**
     * True when the "from_noti" argument is set; it stops skip from posting another match
     * notification.
     */
    private boolean fromNotification;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which branches on whether customer was found.
        readArguments();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_match, container, false);

        ViewUtils3.initView(container);

        this.binding = ((MatchCardBinding) binding);
        // Local hit: the view model is bound now, and photos and labels follow in
        // onActivityCreated through bindCustomer.
        if (customer != null) {
            CustomerViewModel matchProfile = new CustomerViewModel();
            matchProfile.setContext(getContext());
            matchProfile.setCustomer(customer);
            this.binding.setMatchProfile(matchProfile);
        } else {
            String customer_id = getArguments().getString("customer_id");
            // Uses the host activity's schedulers through getComposer. The raw Observer receives
            // Object, so onNext casts to ResponseNewCustomer.
            dataHelper.getCustomerById(customer_id)
                    .compose(getComposer())
                    .safeSubscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object data) {
                            handleCustomer((ResponseNewCustomer) data);

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch is printed and the screen is closed.
                            e.printStackTrace();
                            presenter.popFragment();
                        }

                        @Override
                        public void onComplete() {

                        }

                        public void handleCustomer(ResponseNewCustomer response) {
                            customer = response.getCustomer();
                            CustomerViewModel matchProfile = new CustomerViewModel();
                            matchProfile.setContext(getContext());
                            matchProfile.setCustomer(customer);
                            // The view model is bound before the null check, so it is set even
                            // when the response carries no customer.
                            NewMatchFragment.this.binding.setMatchProfile(matchProfile);
                            if (customer != null) {
                                bindCustomer();
                            } else {
                                // A response without a customer closes the screen, the same as a
                                // failed fetch.
                                presenter.popFragment();
                            }
                        }
                    });
        }
        // Binds this fragment as the layout's matchViewModel variable, exposing its click handlers
        // and getters to the layout.
        this.binding.setMatchViewModel(this);
        View view = this.binding.getRoot();
        ViewUtils3.applyFonts(view);
        return view;
    }

    private void readArguments() {
        // Precondition: arguments must be set, since getArguments() is used without a null check.
        Bundle arguments = getArguments();
        customer = UtilsDB.getCustomerById(arguments.getString("customer_id"));
        // Defaults: false for the flag, and null for the dialog id when it was not passed.
        fromNotification = arguments.getBoolean("from_noti", false);
        dialogId = arguments.getString("dialog_id", null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pulsator animation starts once the activity exists, whether or not the customer has
        // been loaded yet.
        binding.pulsator.start();
        // Reloads from the DB. A customer found there is bound now; otherwise the fetch started
        // in onCreateView binds the profile, or closes the screen, when it returns.
        Customer stored = UtilsDB.getCustomerById(getArguments().getString("customer_id"));
        if (stored != null) {
            customer = stored;
            bindCustomer();
        }
    }

    private void bindCustomer() {
        // Needs a BaseActivity host, because getBaseActivity returns null otherwise, and a
        // non-null customer. The partner goes into the secondary photo and the current user into
        // the primary one.
        getBaseActivity().loadAvatar(binding.secondaryPhoto, customer);
        getBaseActivity().loadAvatar(binding.primaryPhoto, UtilsDB.getMyCustomer());
        ViewUtils3.setText(binding.newMatchLabel, String.format("%s %s", getLocalizedString(R.string.new_match_label), customer.getName()));
        // Shows the time at which the card was bound, not a stored match time.
        ViewUtils3.setText(binding.newMatchTime, formatTime(System.currentTimeMillis()));
    }

    /**
     * Example: 5 March at 14:07 gives "05 March 02:07 PM". Month names and the marker follow the
     * device locale.
     */
    private String formatTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // "hh" is 12-hour, so the AM/PM marker "a" follows it.
        return DateFormat.format("dd MMMM hh:mm a", calendar).toString();
    }

    public void onAskKlipClick(View view) {
        AnalyticsHelper.matchAskForAKlip();

        // Reads customer without a check, so the customer must be loaded. With no local dialog the
        // click does nothing beyond the analytics event.
        MyDialog dialog = UtilsDB.getMyDialogByPartnerId(customer.getId());

        if (dialog != null)
            presenter.openChat(customer.getId(), dialog.getDialogId());
    }

    public void onSkipClick(View view) {
        AnalyticsHelper.matchSkip();
        // Example: from_noti false with a dialog id posts a match notification before closing; a
        // missing id or from_noti true only closes.
        if (dialogId != null && !fromNotification) {
            UtilsNotification.sendNewMatchNotification(customer.getId(), dialogId, getActivity());
        }
        presenter.popFragment();
    }

    public void onMoreClick(View view) {
        // The popup is anchored to the tapped view. The listener is set before inflate and show.
        PopupMenu menuPopup = new PopupMenu(getContext(), view);
        menuPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            // Reason code sent to the server. It starts at the code of the first list item (1 for
            // unmatch, 2 for report), and the two selectors below set it from the list position.
            private int reasonIndex = 1;

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Offline: shows the connection error and consumes the click. Any path that calls
                // showInternetError needs a MainActivity host because of the cast.
                if (Preferences.isConnected()) {
                    if (customer != null && customer.getId() != null) {
                        final String id = customer.getId();
                        final String[] reasons = ViewUtils3.getStringArray(getActivity().getResources(), R.array.reasons);
                        // Requires the reasons array to have at least six entries. Report lists
                        // entries 1 to 5 and unmatch lists entries 0 to 5.
                        final String[] reportReasons = new String[]{reasons[1], reasons[2], reasons[3], reasons[4], reasons[5]};
                        switch (item.getItemId()) {
                            case R.id.block:
                                String[] unmatchReasons = new String[]{reasons[0], reasons[1], reasons[2], reasons[3], reasons[4], reasons[5]};
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(getLocalizedString(R.string.menu_unmatch_descr))
                                        .setSingleChoiceItems(unmatchReasons, 0, this::selectUnmatchReason)
                                        .setNegativeButton(getLocalizedString(R.string.cancel), (di, i) -> onCancelUnmatch(di, i))
                                        .setPositiveButton(getLocalizedString(R.string.confirm), (di, i) -> confirmUnmatch(id, di, i))
                                        .show();
                                return true;
                            case R.id.report:
                                // Reset so the code matches the preselected first report item,
                                // which is reasons[1].
                                reasonIndex = 2;
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(getLocalizedString(R.string.menu_report_descr))
                                        .setSingleChoiceItems(reportReasons, 0, this::selectReportReason)
                                        .setNegativeButton(getLocalizedString(R.string.cancel), (di, i) -> onCancelReport(di, i))
                                        .setPositiveButton(getLocalizedString(R.string.confirm), (di, i) -> showUnmatchQuestion(id, di, i))
                                        .show();
                                return true;

                        }
                    }
                } else {
                    ((MainActivity) getActivity()).showInternetError();
                    return true;
                }
                // False for other menu items or a customer without an id, leaving the click
                // unconsumed.
                return false;
            }

            private void selectReportReason(final DialogInterface dialogInterface, final int i) {
                // Example: report position 0 gives code 2, and position 4 gives code 6. In both
                // lists the code is the array index plus one.
                reasonIndex = i + 2;
            }

            private void showUnmatchQuestion(final String id, final DialogInterface dialogInterface, final int i) {
                // Created with block false. "Yes" switches it to true and unmatches, while "No"
                // sends it unchanged as a report.
                final ReasonModel reasonModel = new ReasonModel(reasonIndex, false);
                new AlertDialog.Builder(getActivity())
                        .setTitle(getLocalizedString(R.string.alert_title))
                        .setMessage(getLocalizedString(R.string.menu_unmatch_question))
                        .setPositiveButton(getLocalizedString(R.string.yes), (dialogInterface1, i1) -> unmatchWithBlock(reasonModel, id, dialogInterface1, i1))
                        .setNegativeButton(getLocalizedString(R.string.no), (dialogInterface1, i1) -> reportOnly(id, reasonModel, dialogInterface1, i1))
                        .show();
            }

            private void unmatchWithBlock(final ReasonModel reasonModel, final String id, final DialogInterface dialogInterface, final int i) {
                // Connectivity is checked again when the user confirms, since time has passed
                // since the menu check.
                if (Preferences.isConnected()) {
                    AnalyticsHelper.matchProfileUnmatch();
                    reasonModel.setBlock(true);
                    // The local dialog is deleted before the request is sent, whatever the
                    // request's outcome.
                    UtilsDB.deleteDilogById(dialogId);
                    unmatchCustomer(id, reasonModel);
                } else
                    ((MainActivity) getActivity()).showInternetError();
            }

            private void reportOnly(final String id, final ReasonModel reasonModel, final DialogInterface dialogInterface, final int i) {
                if (Preferences.isConnected()) {
                    reportCustomer(id, reasonModel);
                    AnalyticsHelper.matchProfileReport();

                } else
                    ((MainActivity) getActivity()).showInternetError();
            }

            private void selectUnmatchReason(final DialogInterface dialogInterface, final int i) {
                // Example: unmatch position 3 gives code 4, which points at reasons[3].
                reasonIndex = i + 1;
            }

            private void confirmUnmatch(final String id, final DialogInterface dialogInterface, final int i) {
                if (Preferences.isConnected()) {
                    // The unmatch menu sends block true directly, without the follow-up question.
                    final ReasonModel reasonModel = new ReasonModel(reasonIndex, true);
                    UtilsDB.deleteDilogById(dialogId);
                    unmatchCustomer(id, reasonModel);
                    AnalyticsHelper.matchProfileUnmatch();
                } else
                    ((MainActivity) getActivity()).showInternetError();

            }

            // Does nothing; the AlertDialog button dismisses the dialog by itself.
            private void onCancelUnmatch(final DialogInterface dialogInterface, final int i) {

            }

            private void onCancelReport(final DialogInterface dialogInterface, final int i) {
            }
        });

        // Supplies the block and report items that the listener switches on.
        menuPopup.inflate(R.menu.menu_unmatch);
        menuPopup.show();
    }

    private void reportCustomer(String customer_id, ReasonModel reason) {
        // The response is ignored, an error shows the connection error, and the screen stays
        // open after a report.
        dataHelper.sendReport(customer_id, reason)
                .compose(getComposer())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseRoot) data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainActivity) getActivity()).showInternetError();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(ResponseRoot response) {

                    }
                });
    }

    private void unmatchCustomer(String id, ReasonModel reason) {
        // Same endpoint as reportCustomer; the block flag in the ReasonModel is the difference.
        // The screen closes only on completion; an error shows the connection error.
        dataHelper.sendReport(id, reason)
                .compose(getComposer())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseRoot) data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainActivity) getActivity()).showInternetError();
                    }

                    @Override
                    public void onComplete() {
                        // The screen closes only when the stream completes; an error leaves it
                        // open after showing the connection error.
                        presenter.popFragment();
                    }

                    public void handleResponse(ResponseRoot response) {
                    }
                });
    }

    public String getDialogId() {
        return dialogId;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public String getCustomerId() {
        // Returns null until the customer is loaded, instead of throwing.
        return customer != null ? customer.getId() : null;
    }
}
