/*
 * Shows one nearby customer's card and opens a chat with that customer when the card is tapped.
 * The card holds name with age, distance, hometown and interests. onCreateView loads the customer
 * from UtilsDB, and onActivityCreated binds the text and builds the animators. onCardClick plays a
 * grow-and-fade animation; at its end, presenter.openNearbyChat is called and the picture snaps
 * back. The customer field and the binding are shared between these steps, so they rely on running
 * in lifecycle order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;

public class ProfileFragment extends BaseFragment {

    /**
     * Built in startPulseAnimation during onActivityCreated; onCardClick needs it to exist.
     */
    private AnimatorSet bounceAnimator;
    /**
     * May be null; binding and chat opening are then skipped.
     */
    private Customer customer;

    FeedNavigator presenter;


    AbstractProfileDetailsBinding binding;

    public ProfileFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).setStatusBarPointerColor();
        ViewDataBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);

        ViewUtils3.prepareContainer(container);

        binding = (AbstractProfileDetailsBinding) rootBinding;
        binding.setHandler(this);
        // Loaded before the view is returned, so bindCustomerInfo already has it in
        // onActivityCreated.
        loadCustomer();

        View rootView = binding.getRoot();
        ViewUtils3.processView(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindCustomerInfo();
        startPulseAnimation();
    }

    private void loadCustomer() {
        customer = UtilsDB.getNearbyCustomer(0);
    }

    private void bindCustomerInfo() {
        if (customer != null) {
            // For example, name X and age 25 give "X, 25".
            String nameInfo = String.format("%s, %s", customer.getName(), customer.getAge());
            if (binding != null) {
                Timber.d("initInfo");
                ViewUtils3.setText(binding.nameAgeText, nameInfo);
                ViewUtils3.setText(binding.proximityText, formatDistance(customer));

                // A missing or empty hometown dims the row to half opacity and shows the hint
                // string instead.
                if (customer.getHometown() != null
                        && !customer.getHometown().isEmpty()) {
                    binding.hometownLayout.setAlpha(1f);
                    ViewUtils3.setText(binding.hometownText, customer.getHometown());
                } else {
                    binding.hometownLayout.setAlpha(0.5f);
                    binding.hometownText.setSydalioText(R.string.profile_hometown_hint);
                }

                // Same rule for the about text, except that interestsText itself is dimmed.
                if (customer.getAbout() != null
                        && !customer.getAbout().isEmpty()) {
                    binding.interestsText.setAlpha(1f);
                    ViewUtils3.setText(binding.interestsText, customer.getAbout());
                } else {
                    binding.interestsText.setAlpha(0.5f);
                    binding.interestsText.setSydalioText(R.string.profile_interests_hint);
                }
            }
        }
    }

    /**
     * Also shows or hides proximityIcon as a side effect. A distance of 3 gives "3", a space and
     * the localized km string; no distance gives an empty string.
     */
    public String formatDistance(Customer customer) {
        if (customer.getDistance() != null) {
            binding.proximityIcon.setVisibility(View.VISIBLE);
            return String.format("%s %s", customer.getDistance(), getLocalizedString(R.string.km));
        }

        binding.proximityIcon.setVisibility(View.GONE);
        return "";
    }

    public void onCardClick(View view) {
        // Plays the exit animation; opening the chat waits for its end.
        bounceAnimator.start();
    }

    private void startPulseAnimation() {
        // Zero duration makes inFrame jump the picture straight back to scale 1 and full opacity,
        // undoing the bounce.
        final AnimatorSet inFrame = new AnimatorSet();
        inFrame.setDuration(0);
        inFrame.playTogether(
                ObjectAnimator.ofFloat(binding.profileImage, "scaleX", 1.4f, 1f),
                ObjectAnimator.ofFloat(binding.profileImage, "scaleY", 1.4f, 1f),
                ObjectAnimator.ofFloat(binding.profileImage, "alpha", 0, 1f)
        );

        // Grows the picture from 1x to 1.4x while fading it from opaque to invisible, all three at
        // once.
        bounceAnimator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.profileImage, "scaleX", 1f, 1.4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.profileImage, "scaleY", 1f, 1.4f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.profileImage, "alpha", 1f, 0)
                ;
        bounceAnimator.playTogether(
                scaleX,
                scaleY,
                alpha
        );
        bounceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Opens the nearby chat for the customer id, then resets the picture with inFrame
                // even when there is no customer.
                if (customer != null) {
                    presenter.openNearbyChat(customer.getId(), true);
                }
                inFrame.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
