/*
 * Dialog announcing a match with one customer, whose id arrives in the arguments. It gets a
 * ChatRouter either from MainActivity's component or by building one for another BaseActivity
 * host. Once the view exists it loads the customer from the local database, shows the description
 * with the customer's name, and loads both avatars through the router's activity. The klip button
 * records an analytics event, opens the chat if a local dialog with that partner exists, and
 * always dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import javax.inject.Inject;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.roundview.RoundedImageView;

/**
 * Диалог совпадение c кем-то
 */
public class NewMatchDialog extends LoaderDialog {

    protected String tag = "NewMatchDialog";

    @Inject
    ChatRouter presenter;

    /**
     * Stores the id under "customer_id" and records the new dialog in the inherited static
     * instance field.
     */
    public static NewMatchDialog newInstance(String customerId) {
        NewMatchDialog dialog = new NewMatchDialog();
        Bundle args = new Bundle();
        args.putString("customer_id", customerId);
        dialog.setArguments(args);
        instance = dialog;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection only happens under MainActivity; any other host (an event's) opens the chat itself.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        } else {
            // The cast requires any host other than MainActivity to be a BaseActivity.
            presenter = new ChatRouter((BaseActivity) context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The null root means the layout's own root layout parameters are ignored.
        View view = inflater.inflate(R.layout.dialog_new_match, null);
        ViewUtils3.applyFonts(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RoundedImageView myAvatar = (RoundedImageView) view.findViewById(R.id.iv_my_ava);
        final RoundedImageView partnerAvatar = (RoundedImageView) view.findViewById(R.id.iv_partner_ava);
        final ModTextView descrText = view.findViewById(R.id.tv_descr);
        final ImageView klipButton = view.findViewById(R.id.btn_klip);

        // Without an id, the views are left unfilled and the klip button gets no listener.
        final String customerId = getArguments().getString("customer_id");
        if (customerId != null) {
            // Assumes the customer is stored locally, since its name is read without a null check.
            Customer customer = UtilsDB.getCustomerById(customerId);
            String text = ViewUtils3.getString(R.string.match_descr, null);
            ViewUtils3.setText(descrText, String.format("%s %s", text, customer.getName()));
            presenter.getActivity().loadAvatar(myAvatar, UtilsDB.getMyCustomer());
            presenter.getActivity().loadAvatar(partnerAvatar, customer);
            klipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.matchAskForAKlip();
                    // The chat opens only if a local dialog with this partner exists. Either way
                    // the dialog is dismissed after the click.
                    MyDialog dialog = UtilsDB.getMyDialogByPartnerId(customerId);
                    if (dialog != null) {
                        presenter.openChat(customerId, dialog.getDialogId());
                    }
                    dismiss();
                }
            });
        }
    }

}
