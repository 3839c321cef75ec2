/*
 * Lets the user pick a gender and continue: a tap in the choice container records the pick and
 * enables the next button, and the click handler saves it and restarts the login. The injected
 * fields are filled only when the fragment attaches to a LoginActivity; attached anywhere else,
 * they stay null.
 */
package co.renrara.morkva.ui.fragment.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.views.single_click_container.SingleClickConstraintLayout;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.customviews.ModTextView;

import unnamed.BaseFragment;
import unnamed.ItemClickListener;
import unnamed.LoginNavigator;
import unnamed.RestApiClient;
import unnamed.StartNavigator;

/**
 * Asks for the gender the login lacks: a choice of female or male, stored in Preferences; next
 * resumes the login.
 */
public class FragmentMissingGender extends BaseFragment {

    public SingleClickConstraintLayout mChooseGenderContainer;
    public ModTextView mNextBtn;

    public RestApiClient restService;
    public StartNavigator navigator;
    public LoginNavigator loginNavigator;

    /**
     * Null until a choice is tapped, which is what keeps onClick from saving anything before then.
     */
    private String gender;

    public static FragmentMissingGender newInstance() {
        return new FragmentMissingGender();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).get().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_missing_gender, container, false);
        ButterKnife.bind(this, view);
        // Starts disabled; the listener below enables it once gender has a value.
        mNextBtn.setEnabled(false);
        mChooseGenderContainer.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Only the female id is tested, so any other id the container reports counts as
                // male; a tap on a third child would also store "male".
                gender = id == R.id.fragment_missing_gender_female ? "female" : "male";
                mNextBtn.setEnabled(true);
            }
        });
        return view;
    }

    void onClick(View view) {
        // A click that comes before any choice stores nothing and does not reset the login.
        if (gender != null) {
            // Saved first, so the value is already in Preferences when resetLogin runs.
            Preferences.setGender(gender);
            loginNavigator.resetLogin();
        }
    }
}
