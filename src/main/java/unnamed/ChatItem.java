/*
 * Fragment that shows one customer's video profile through data binding, with one progress bar per
 * page in b.likeContainer. The customer id comes from the "customer_id" argument.
 * onActivityCreated loads the avatar and hands the customer, the bound video view and this
 * fragment, as PagerView, to a VideoPlayerHelper. setPage builds the bars, setPageRange fills them
 * and hides the thumbnail and loader at the first progress, and resetPages rewinds. The helper is
 * stopped in onPause and its surface released in onDestroyView.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.utils.UtilsDB;
import timber.log.Timber;

public class ChatItem extends BaseFragment implements PagerView {
    ChatVideoBindingBase b;
    String customerId;
    private VideoPlayerHelper videoPlayingHelper;
    private LoaderDialog mLoader;
    LinearLayout noVideoLayout;
    /**
     * Progress last applied; it is 0 after onResume, so the next positive value hides the
     * thumbnail and loader again.
     */
    int currentProgress;
    /**
     * Page last applied; setPageRange ignores lower pages until resetPages sets it back to 0.
     */
    int currentIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, because the customer id is read from them.
        customerId = getArguments().getString("customer_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_profile, container, false);
        ViewUtils3.setupContainer(container);
        // The binding must be a ChatVideoBindingBase, and setChatItem passes this fragment to it.
        b = (ChatVideoBindingBase) binding;
        b.setChatItem(this);

        View view = b.getRoot();
        ViewUtils3.setupView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noVideoLayout = (LinearLayout) view.findViewById(R.id.ll_no_video);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Customer mCustomer = UtilsDB.getCustomerById(customerId);
        getBaseActivity().loadAvatar(b.thumbnailImage, mCustomer);


        // The helper and the loader are created here, before onResume uses mLoader.
        videoPlayingHelper = new VideoPlayerHelper();
        videoPlayingHelper.initialize(mCustomer, b.videoView, this);
        mLoader = LoaderDialog.newInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        currentProgress = 0;
        // The loader shown here is hidden by setPageRange once playback progress appears.
        mLoader.showLoader(getChildFragmentManager());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayingHelper != null) {
            videoPlayingHelper.stop();
        }
    }

    @Override
    public void onDestroyView() {
        videoPlayingHelper.releaseSurface();
        super.onDestroyView();
    }

    @Override
    public void setSubtitle(final String text) {
        b.subtitleText.setText(text);
    }

    @Override
    public void setPageRange(int index, int progress) {
        // Example with three bars: index 1 and progress 40 give 100, 40 and 0.
        if(currentIndex <= index) {
            if(this.currentProgress == 0 && progress > this.currentProgress){
                b.thumbnailImage.setVisibility(View.GONE);
                if (mLoader != null) {
                    mLoader.hideLoader();
                }
            }
            Timber.d("setProgress index = %s progress =%s b.llProgresses size = %s", index, progress, b.likeContainer.getChildCount());
            for (int i = 0; i < b.likeContainer.getChildCount(); i++) {
                // The cast assumes likeContainer holds only the bars added by setPage.
                ProgressBar progressBar = (ProgressBar) b.likeContainer.getChildAt(i);
                if (i < index) {
                    progressBar.setProgress(100);
                } else if (i == index) {
                    Timber.d("index = %s i = %s", index, i);
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setProgress(0);
                }
            }
            this.currentIndex = index;
            this.currentProgress = progress;
        }
    }

    @Override
    public void setPage(int size) {
        // Old bars are removed, so repeated calls rebuild the row instead of adding to it.
        b.likeContainer.removeAllViews();
        // The bars share the width equally through weight 1, with 10 px margins on each side, and
        // are tagged index0, index1 and so on.
        int barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.progress_bar_height);
        for (int i = 0; i < size; i++) {
            Drawable progressDrawable = getResources().getDrawable(R.drawable.progress_drawable_rec);

            ProgressBar pb = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            pb.setTag(String.format("index%s", i));
            pb.setProgressDrawable(progressDrawable);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    barHeight);
            llp.setMargins(10, 0, 10, 0);
            llp.weight = 1;



            pb.setLayoutParams(llp);

            b.likeContainer.addView(pb);
            Timber.d("add(progressBar) ");
        }

    }

    @Override
    public void resetPages() {
        Timber.d("videoPlayingHelper.startPlaying");
        // Resetting currentIndex lets setPageRange accept page 0 again before the helper rewinds
        // to position 0.
        currentIndex = 0;
        videoPlayingHelper.onPlaybackPosition(0);
    }

    @Override
    public void nextPage() {

    }

    @Override
    public void previousPage() {

    }

    /**
     * Pops the host activity's fragment back stack.
     */
    public void onBackClick(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
