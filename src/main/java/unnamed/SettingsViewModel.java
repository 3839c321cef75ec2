/*
 * Bindable settings model that turns a held customer into display strings: gender labels, search
 * range, age range, name with age, and version. setCustomer ignores null, so the getters read the
 * last non-null customer and need one set first. formatRange and formatAgeRange instead format raw
 * slider values passed in.
 */
package unnamed;

import android.databinding.BaseObservable;
import android.content.Context;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Customer;

public class SettingsViewModel extends BaseObservable {

    private ValueHolder<Customer> customer = new ValueHolder<>();

    private Context context;

    public void setCustomer(Customer customer) {
        if (customer != null)
            this.customer.setValue(customer);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Gender must be non-null; values other than female, male or both give an empty label.
     */
    public String getGenderLabel() {
        if (customer.getValue().getGender().equals("female"))
            return ViewUtils3.getString(R.string.settings_female, null);
        if (customer.getValue().getGender().equals("male"))
            return ViewUtils3.getString(R.string.settings_male, null);
        if (customer.getValue().getGender().equals("both"))
            return ViewUtils3.getString(R.string.settings_both, null);
        return "";
    }

    public String getRangeLabel() {
        int rangeKm = customer.getValue().getLookingFor().getRange();
        // The log value only decides whether the max label shows. For example, 50 km gives
        // (int)(log(46)*10) = 38, so the text is 50 with the localized km unit.
        int rangeValue = (int) (Math.log(rangeKm - 4) * 10.0);
        int range = rangeKm == 0 ? 100 : rangeValue;      // a range of 0 is shown as the maximum
        if (range != 100)
            return String.format("%s %s", rangeKm, ViewUtils3.getString(R.string.km, null));
        return ViewUtils3.getString(R.string.settings_range_max, null);
    }

    /**
     * A progress of 100 gives the maximum label; any other progress shows value with the km unit,
     * so (40, 25) gives 25 and the unit.
     */
    public String formatRange(int progress, int value) {
        if (progress != 100)
            return String.format("%s %s", value, ViewUtils3.getString(R.string.km, null));
        return ViewUtils3.getString(R.string.settings_range_max, null);
    }



    /**
     * An oldest age of 55 is shown as open-ended, so 18 and 55 give 18-55+.
     */
    public String getLookingForAgeLabel() {
        String oldest = String.valueOf(customer.getValue().getLookingFor().getOldest());
        if (customer.getValue().getLookingFor().getOldest() == 55)
            oldest = String.format("%s%s", oldest, "+");
        return String.format("%s-%s", customer.getValue().getLookingFor().getYoungest(), oldest);
    }

    public String formatAgeRange(int min, int max) {
        String oldest = String.valueOf(max);
        if (max == 55)
            oldest = String.format("%s%s", oldest, "+");
        return String.format("%s-%s", min, oldest);
    }

    /**
     * Same mapping as getGenderLabel, applied to the wanted gender, which must be non-null.
     */
    public String getLookingForGenderLabel() {
        String gender = customer.getValue().getLookingFor().getGender();

        if (gender.equals("female"))
            return ViewUtils3.getString(R.string.settings_female, null);
        if (gender.equals("male"))
            return ViewUtils3.getString(R.string.settings_male, null);
        if (gender.equals("both"))
            return ViewUtils3.getString(R.string.settings_both, null);
        return "";
    }


    public String getNameAndAge() {
        return String.format("%s, %s", customer.getValue().getName(), customer.getValue().getAge());
    }

    public String getVersionLabel() {
        return String.format("%s %s (%s)", ViewUtils3.getString(R.string.settings_version, null), "1.6.0.3", 479);
    }

}
