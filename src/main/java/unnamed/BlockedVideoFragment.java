/*
 * Shown inside ErrorActivity when a video is blocked. It inflates fragment_blocked_video, fills
 * the title and button texts, and builds a body text whose terms-of-service phrase opens a web
 * page. Once the activity is created it deletes nearby customers from the local database. Retry
 * opens the main screen through the injected LogoutNavigator.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.ErrorActivity;
import co.renrara.morkva.utils.UtilsDB;

public class BlockedVideoFragment extends BaseFragment {

    @Inject
    LogoutNavigator presenter;

    private BubbleDetailBaseBinding binding;

    public static BlockedVideoFragment newInstance() {
        return new BlockedVideoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ErrorActivity)
            ((ErrorActivity) context).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blocked_video, container, false);

        // Gets the parent container, not the inflated root.
        ViewUtils3.initView(container);

        // The cast requires the layout's binding class to be BubbleDetailBaseBinding.
        this.binding = ((BubbleDetailBaseBinding) binding);
        this.binding.setHandler(this);
        // setupText reads binding, so it must run after the field is assigned above.
        setupText();
        View view = this.binding.getRoot();
        ViewUtils3.applyFonts(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, including after the activity is recreated, so cached
        // nearby customers are cleared each time this screen appears.
        UtilsDB.deleteNearbyCustomers();
    }

    private void setupText() {
        String titleText = getLocalizedString(R.string.video_ban_title_first);
        ViewUtils3.setText(binding.titleText, titleText);

        String secondaryText = getLocalizedString(R.string.video_ban_button);
        ViewUtils3.setText(binding.secondaryText, secondaryText);

        String descrFirst = getLocalizedString(R.string.video_ban_descr_first);
        String descrTerms = getLocalizedString(R.string.ban_terms_of_service);
        String descrSecond = getLocalizedString(R.string.video_ban_descr_second);

        // Produces "first terms. second". With a 7-character first part the terms phrase starts at
        // index 8.
        String locText = String.format("%s %s. %s", descrFirst, descrTerms, descrSecond);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(locText);
        final int linkColor = getResources().getColor(R.color.white_50);

        ClickableSpan clickableSpanTermsOfService = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("http://app.example/terms-of-use"));
                startActivity(i);
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
            }
        };

        // Spans the first occurrence of the terms phrase; the same text inside the first part
        // would move the link there.
        spannable.setSpan(clickableSpanTermsOfService, locText.indexOf(descrTerms),
                locText.indexOf(descrTerms) + descrTerms.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewUtils3.setText(binding.bodyText, spannable);
        // Needed so the ClickableSpan receives taps.
        binding.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onRetryClick(View view) {
        // Unlike the blocked-user screen, retry here returns to the main screen rather than
        // logging out.
        presenter.openMain();
    }
}
