package unnamed

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.renrara.morkva.R
import co.renrara.morkva.ui.activity.LoginActivity
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsAdditional
import co.renrara.morkva.utils.behaviors.RxTextWatcher
import co.renrara.morkva.utils.kotlin_extensions.setDisabled
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import timber.log.Timber

/**
 * Asks for a birthday, then stores it in Preferences and resets the login flow once it is valid.
 */
class MissingAgeFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int)
    {
        // monthOfYear is zero-based, so 2000, 0, 5 gives "2000-01-05".
        val date = String.format("%s-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
        ViewUtils3.setText(binding.etDate, date)
        var calendar: Calendar = Calendar.getInstance()
        // Clears the time fields so birthDayMillis is midnight of the chosen day in the default
        // time zone.
        calendar.clear()

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        birthDayMillis = calendar.timeInMillis
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Injection only happens under LoginActivity. Otherwise loginNavigator stays unset and
        // onNextClick throws.
        if (context is LoginActivity) {

            context.get().inject(this)

        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): MissingAgeFragment {
            Timber.d("missing age")
            return MissingAgeFragment()
        }
    }

    lateinit var loginNavigator: LoginNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding: EditFieldBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mis_age, container, false)
        ViewUtils3.setupContainer(
            container
        )
        this.binding = binding
        binding.setViewModel(this)
        return binding.root.also {


            ViewUtils3.processView(it)
        }

    }

    private lateinit var binding: EditFieldBinding

    /**
     * Stays 0 until a date is picked, and 0 is what validBirthday receives before that.
     */
    private var birthDayMillis: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


          // Next stays disabled while the date field is blank.
          RxTextWatcher.from(binding.etDate)
                .doOnNext { binding.fragmentMissingAgeNextBtn.setDisabled(it.isBlank() || it.isEmpty()) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()


    }


    fun showDatePicker(view: View) {
        // The picker opens on today's date.
        var calendar = Calendar.getInstance()
        var YEAR = calendar.get(Calendar.YEAR)
        var MONTH = calendar.get(Calendar.MONTH)
        var DAY_OF_MONTH = calendar.get(Calendar.DAY_OF_MONTH)

        var dpd = DatePickerDialog.newInstance(this, YEAR, MONTH, DAY_OF_MONTH)

        dpd.setAccentColor(resources.getColor(R.color.gradient_start))
        dpd.show(activity?.fragmentManager, "Datepickerdialog")

    }

    fun onNextClick(view: View) {


        if (isInputValid()) {
            // Stores the field text, which onDateSet already wrote in the same format.
            Preferences.setBirthDay(binding.etDate.text.toString())
            loginNavigator.resetLogin()
        }


    }


    private fun isInputValid(): Boolean {

        // Validates the picked millis, not the field text.
        return UtilsAdditional.validBirthday(binding.root, birthDayMillis)
    }




    override fun onDestroyView() {
        super.onDestroyView()

    }


}
