/*
 * Hosts the onboarding pager, which has two BoardInfoFragment pages (a video page, then an image
 * page), a dot indicator, a description text that scales in, and a next button. onCreateView
 * inflates the binding and builds the animator. onActivityCreated then builds the pages and
 * adapter, and it must run after onCreateView because it uses the binding. A next click publishes
 * a ConfigMarker through the presenter, and onEvent receives it and advances the pager. The titles
 * list is created empty and nothing adds to it.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;

import java.util.ArrayList;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

public class OnBoardingFragment extends BaseFragment {

    private AbstractBoardingBinding binding;
    private ArrayList<String> titles;
    private ArrayList<Fragment> pages;
    private AnimatorSet animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractBoardingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false);
        ViewUtils3.onCreateViewStart(container);
        binding.setHandler(this);
        // With two pages, a limit of 2 keeps both page fragments created while swiping.
        binding.pager.setOffscreenPageLimit(2);
        initAnimator();
        titles = new ArrayList<>();
        // titles is always empty at this point, so the description starts as "".
        ViewUtils3.setText(binding.descriptionText, titles.isEmpty() ? "" : titles.get(0));
        View v = binding.getRoot();
        ViewUtils3.onCreateViewEnd(v);
        return v;
    }

    private void createPages() {
        pages = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_video", true);
        // The first page plays this asset as video. The second bundle sets no "resource", so that
        // page loads its image with a null resource.
        bundle.putString("resource", "/android_asset/onboarding_01.mp4");
        BoardInfoFragment fragment = BoardInfoFragment.newInstance(bundle);
        pages.add(fragment);

        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("is_video", false);
        BoardInfoFragment videoFragment = BoardInfoFragment.newInstance(bundle2);
        pages.add(videoFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        createPages();
        // The dot count is taken from pages after createPages, so it is 2.
        binding.pagerNavigation.setDotCount(pages.size());
        OnBoardingPagerAdapter adapter = new OnBoardingPagerAdapter(getChildFragmentManager());
        binding.pager.setAdapter(adapter);
        // The adapter is also the page change listener, and it updates the text and the button on
        // each selection.
        binding.pager.addOnPageChangeListener(adapter);
        binding.pagerNavigation.setViewPager(binding.pager);

        // Scales the description from 0 to full size once, over 500 ms.
        animator.start();
    }

    @Override
    protected void onEvent(Object event) {
        // Move the pager on to the next page
        if (event instanceof Placeholders.ConfigMarker) {
            // From page 0 the target is 1. From page 1 the target is 2, which is past the last
            // index, so the next button is hidden before the move.
            int currentPage = binding.pager.getCurrentItem() + 1;
            if (currentPage == 2) {
                binding.nextButton.setVisibility(View.GONE);
            }
            binding.pager.setCurrentItem(currentPage, true);
        }

    }

    public void onNextClick(final View view) {
        // Advancing goes through the presenter's event path, so the page change happens in onEvent
        // rather than here.
        presenter.publish(new Placeholders.ConfigMarker());
    }

    private void initAnimator() {
        animator = new AnimatorSet();
        // Both animators run together on the same text view. The set's 500 ms duration overrides
        // their default duration.
        ObjectAnimator sx = ObjectAnimator.ofFloat(binding.descriptionText, "scaleX", 0f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(binding.descriptionText, "scaleY", 0f, 1f);
        animator.setDuration(500);
        animator.playTogether(sx, sy);
    }

    /**
     * Inner class, so it reads the outer fragment's pages, titles, binding and animator directly.
     */
    class OnBoardingPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public OnBoardingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance from pages. FragmentPagerAdapter calls this only when
            // it has no fragment for that position yet.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void onPageSelected(final int position) {
            // Since titles stays empty, every position takes the else branch. The text is cleared
            // and the next button is hidden after any page selection.
            if (position < titles.size()) {
                ViewUtils3.setText(binding.descriptionText, titles.get(position));
                binding.nextButton.setVisibility(View.VISIBLE);
                animator.start();
            } else {
                ViewUtils3.setText(binding.descriptionText, "");
                binding.nextButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(final int state) {

        }
    }

}
