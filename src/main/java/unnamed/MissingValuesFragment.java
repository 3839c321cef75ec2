/*
 * Collects profile values that are missing after login: a birthday chosen with a date picker and a
 * gender picked from two options. The "birthday" and "gender" arguments decide which containers
 * are shown. The chosen gender and date string go to Preferences at once, and the date is also
 * kept in birthdayMillis. onContinueClick calls navigator.resetLogin only when isBirthdayValid
 * passes.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsAdditional;

import java.util.Calendar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class MissingValuesFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    LoginNavigator navigator;

    ProfileCardBinding binding;

    /**
     * Start of the chosen day in epoch milliseconds after onDateSet; until then it holds the
     * moment the view was created, including the time of day.
     */
    private long birthdayMillis;
    /**
     * Set only when the "birthday" argument is non-null; while it is false, isBirthdayValid
     * returns true without checking birthdayMillis.
     */
    private boolean hasBirthday;

    public MissingValuesFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).get().inject(this);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewDataBinding rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_missing_values, container, false);
        ViewUtils3.prepareContainer(container);
        binding = (ProfileCardBinding) rootBinding;
        binding.setViewModel(this);

        // getArguments() must be non-null, since both checks read from it. A non-null birthday
        // argument reveals genderContainer.
        if (getArguments().getString("birthday") != null) {
            hasBirthday = true;
            binding.genderContainer.setVisibility(View.VISIBLE);
        }

        if (getArguments().getString("gender") != null) {
            binding.lookingContainer.setVisibility(View.VISIBLE);
            // Makes male the default choice when the gender argument exists; selectMale ignores
            // its View, so null is accepted.
            selectMale(null);
        }

        Calendar calendar = Calendar.getInstance();
        // Pre-fills today's date as MM/DD/YYYY. MONTH is zero-based, so month index 0 and day 9
        // give "01/09/" followed by the year.
        String date = String.format("%02d/%02d/%s", calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
        ViewUtils3.setText(binding.nameText, date);
        birthdayMillis = calendar.getTimeInMillis();

        View rootView = binding.getRoot();
        ViewUtils3.processView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void selectFemale(View view) {
        // These two calls mark cityText as selected and jobText as not; selectMale does the
        // reverse.
        getBaseActivity().getBindingUtils().applyTextColor(binding.cityText, true);
        getBaseActivity().getBindingUtils().applyTextColor(binding.jobText, false);
        Preferences.setGender("female");
    }

    public void selectMale(View view) {
        getBaseActivity().getBindingUtils().applyTextColor(binding.cityText, false);
        getBaseActivity().getBindingUtils().applyTextColor(binding.jobText, true);
        Preferences.setGender("male");
    }

    public void onContinueClick(View view) {
        if (isBirthdayValid()) {
            navigator.resetLogin();
        }
    }

    public void showDatePicker(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
            calendar.get(Calendar.YEAR), // Initial year selection
            calendar.get(Calendar.MONTH), // Initial month selection
            calendar.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        datePickerDialog.setAccentColor(getResources().getColor(R.color.gradient_start));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based like Calendar, so one is added for display;
        // Preferences.setBirthDay saves the same string.
        String date = String.format("%02d/%02d/%s", month + 1, day, year);
        ViewUtils3.setText(binding.nameText, date);
        Preferences.setBirthDay(date);

        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time of day, so birthdayMillis becomes the start of the
        // chosen day.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        birthdayMillis = calendar.getTimeInMillis();
    }

    /**
     * When hasBirthday is set, delegates to UtilsAdditional.validBirthday with the root view;
     * otherwise it returns true.
     */
    private boolean isBirthdayValid() {
        boolean valid = true;
        if (hasBirthday) {
            valid = UtilsAdditional.validBirthday(binding.getRoot(), birthdayMillis);
        }
        return valid;
    }
}
