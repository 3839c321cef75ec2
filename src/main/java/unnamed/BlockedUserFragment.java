/*
 * Shown inside ErrorActivity when the user is blocked. It inflates fragment_blocked_user with data
 * binding and registers itself as the layout's handler. It then builds a body text from four
 * localized strings with two clickable regions: the terms-of-service phrase opens a web page, and
 * the final sentence opens an email chooser. The retry button logs the user out through a
 * LogoutNavigator injected from ErrorActivity's component.
 */
package unnamed;

import android.content.ActivityNotFoundException;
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
import android.widget.Toast;

import javax.inject.Inject;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.ErrorActivity;

public class BlockedUserFragment extends BaseFragment {

    @Inject
    LogoutNavigator presenter;

    private BubbleBaseBinding binding;

    public static BlockedUserFragment newInstance() {
        return new BlockedUserFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an ErrorActivity host injects this field. Under any other host it stays null.
        if (context instanceof ErrorActivity)
            ((ErrorActivity) context).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blocked_user, container, false);

        // Receives the parent container, not the inflated root. The root gets fonts applied later
        // instead.
        ViewUtils3.initView(container);

        // The cast requires the layout's generated binding class to be BubbleBaseBinding.
        this.binding = ((BubbleBaseBinding) binding);
        // Registers this fragment as the layout's handler, so the layout can reach onRetryClick.
        this.binding.setHandler(this);
        setupText();
        View view = this.binding.getRoot();
        ViewUtils3.applyFonts(view);
        return view;
    }

    private void setupText() {
        String descrFirst = getLocalizedString(R.string.user_ban_title_descr_first);
        String descrTerms = getLocalizedString(R.string.ban_terms_of_service);
        String descrSecond = getLocalizedString(R.string.user_ban_title_descr_second);
        String descrThird = getLocalizedString(R.string.user_ban_title_descr_third);

        // Joins the four strings as "first terms. second third". For example, if the first string
        // has 5 characters, the terms phrase starts at index 6, after the space.
        String locText = String.format("%s %s. %s %s", descrFirst, descrTerms, descrSecond, descrThird);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(locText);
        // Resolved once and captured by both spans, so both links draw in the same color.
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

        // The span runs from the first occurrence of the terms phrase for its length. With a
        // 5-character first part and a 10-character phrase, it covers 6 to 16. If the phrase also
        // occurs inside the first string, the span lands there instead.
        spannable.setSpan(clickableSpanTermsOfService, locText.indexOf(descrTerms),
                locText.indexOf(descrTerms) + descrTerms.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanHello = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@app.example"});
                // If starting the chooser throws ActivityNotFoundException, a short toast is shown
                // instead of crashing.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
            }
        };
        // Runs from the first occurrence of the third string to the end of the text. Because that
        // string comes last, the span covers it unless the same text appears earlier.
        spannable.setSpan(clickableSpanHello, locText.indexOf(descrThird),
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewUtils3.setText(binding.bodyText, spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onRetryClick(View view) {
        // Retry here means logging out, not reloading the screen.
        presenter.logout();
    }

}
