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
import co.renrara.morkva.utils.behaviors.RxTextWatcher
import co.renrara.morkva.utils.kotlin_extensions.checkEmail
import co.renrara.morkva.utils.kotlin_extensions.doOnNextBtnPress
import co.renrara.morkva.utils.kotlin_extensions.setDisabled
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks for an email address, then stores it and resets the login flow once it passes checkEmail.
 */
class MissingEmailFragment : BaseFragment() {

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is LoginActivity) {

            // Injection only happens under LoginActivity. Otherwise loginNavigator stays unset and
            // onNextClick throws.
            context.get().inject(this)

        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): MissingEmailFragment {

            val fragment = MissingEmailFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    lateinit var binding: EmailFieldBinding
    lateinit var loginNavigator: LoginNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: EmailFieldBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mis_email, container, false)
        ViewUtils3.setupContainer(
            container
        )
        this.binding = binding
        binding.setViewModel(this)
        return binding.root.also {

            ViewUtils3.processView(it)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)






        // Next stays disabled while the email field is blank.
        RxTextWatcher.from(binding.emailEtxt)
                .doOnNext { binding.fragmentMissingEmailNextBtn.setDisabled(it.isBlank() || it.isEmpty()) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()



        // The keyboard's next action runs the same check as the button.
        doOnNextBtnPress(binding.emailEtxt) {
            onNextClick(it)
        }

    }

    fun onNextClick(view: View) {

        val emailInput = binding.emailEtxt
        val root = binding.root

        // Nothing is stored and the flow does not move on unless checkEmail returns true.
        if (emailInput.checkEmail(root)) {
            Preferences.setEmail(emailInput.text.toString())
            loginNavigator.resetLogin()
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()

    }


}
