/*
 * Shows a full-screen dialog that offers a premium subscription, with its price, its period and
 * tappable policy links. The companion creates the dialog and shows it through showLoader.
 * onCreateView binds the views, builds the legal text, fills the price fields and then registers
 * the dialog as a listener on the hosting BaseBillingActivity. onDestroyView removes that listener
 * before unbinding, so each update callback only meets bound views. The continue button starts the
 * purchase through the activity, and onResume closes the dialog once the activity reports premium.
 */
package co.renrara.morkva.ui.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import co.renrara.morkva.App
import co.renrara.morkva.R
import co.renrara.morkva.utils.customviews.ModTextView
import co.renrara.morkva.utils.kotlin_extensions.makeFullScreen
import co.renrara.morkva.utils.kotlin_extensions.safeWith
import unnamed.BaseBillingActivity
import unnamed.BillingUpdateListener
import unnamed.LoaderDialog
import timber.log.Timber
import unnamed.ViewUtils3

class BillingDialog : LoaderDialog(), BillingUpdateListener {
    @BindView(R.id.tv_price)
    lateinit var premiumPrice: ModTextView

    @BindView(R.id.tv_range_title)
    lateinit var premiumPeriod: ModTextView

    @BindView(R.id.tv_policy)
    lateinit var tvPolicy: ModTextView

    lateinit var billingActivity: BaseBillingActivity
    lateinit var mUnbinder: Unbinder

    companion object {
        @JvmStatic
        fun show(activity: BaseBillingActivity) {
            showDialog(activity)
        }

        /**
         * Stores the new dialog in instance, shows it, then attaches the optional show listener to
         * it.
         */
        fun showDialog(activity: BaseBillingActivity, listener: DialogInterface.OnShowListener? = null) {
            instance = BillingDialog()
            instance.showLoader(activity.supportFragmentManager)
            instance.showListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it has to happen here rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyleSecond)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.window.makeFullScreen()
        // The cast needs the host to be a BaseBillingActivity, or it throws ClassCastException;
        // every later billing call goes through this field.
        billingActivity = baseActivity as BaseBillingActivity
        val rootView = inflater.inflate(R.layout.dialog_billing, null)
        ViewUtils3.setupView(rootView)
        mUnbinder = ButterKnife.bind(this, rootView)
        setLegalText(tvPolicy)
        // Fills the fields once with the current values before registering, so the dialog is not
        // blank while it waits for the first update.
        updatePurchaseUi()
        billingActivity.addListener(this)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the dialog closes once the user is premium, even
        // if it became true while the dialog was paused.
        if (billingActivity.isPremium) dismiss()
    }

    /**
     * Runs on creation and again on each billing update from the activity; it rewrites both text
     * fields from the activity's current values.
     */
    override fun updatePurchaseUi() {
        Timber.d("purchaseUpdateUi")
        ViewUtils3.setText(premiumPeriod, billingActivity.navigator)

        // When appContext is null the price field is left unchanged.
        billingActivity.appContext?.let {
            val premiumTitle = "$it${ViewUtils3.getString(context, R.string.billing_dialog_period)}"
            val spannable = SpannableString(premiumTitle)
            val sizeSpan = RelativeSizeSpan(0.4f)
            // The span covers only the appended period text, shrinking it to 40% size. For
            // example, with a 5-character value and a 6-character period, it covers offsets 5 to
            // 11.
            spannable.setSpan(sizeSpan, it.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtils3.setText(premiumPrice, spannable)
        }
    }

    override fun onDestroyView() {
        // Removing the listener first means no update reaches updatePurchaseUi after unbind has
        // released the views.
        billingActivity.removeListener(this)
        mUnbinder.unbind()
        super.onDestroyView()
    }

    @OnClick(R.id.iv_close, R.id.tv_continue)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_continue -> {
                // Starts the subscription purchase for the fixed product "premium_month" of type
                // "subs".
                billingActivity.tag.initiatePurchaseFlow("premium_month", "subs")
            }
        }
    }

    private fun setLegalText(textView: ModTextView) {
        val body = ViewUtils3.getString(context, R.string.billing_dialog_legal_android_body)
        val termsOfUse = ViewUtils3.getString(context, R.string.terms_of_use)
        val and = ViewUtils3.getString(context, R.string.billing_policy_and)
        val privacyPolicy = ViewUtils3.getString(context, R.string.privacy_policy)
        // indexOf finds the first occurrence of each link text, so if the body text already
        // contains that text, the link lands there instead of on the appended copy.
        val string = String.format("%s %s %s %s", body, privacyPolicy, and, termsOfUse)
        val textWithLinks = Spannable.Factory.getInstance().newSpannable(string)
        val textColor = resources.getColor(R.color.white_80)

        // The block runs with context as its receiver, which the link handlers use as
        // this@safeWith to start the browser intent.
        safeWith(context) {
            val typeface = (applicationContext as App).boldTypeface

            val privacyClicker = object : ClickableSpan() {
                override fun onClick(view: View) {
                    val webpage = Uri.parse("http://app.example/privacy-policy")
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    this@safeWith.startActivity(intent)
                    view.clearFocus()
                }

                // Replaces the default link colour with the dialog's text colour and bold
                // typeface.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textColor
                    ds.typeface = typeface
                }
            }

            textWithLinks.setSpan(privacyClicker, string.indexOf(privacyPolicy), string.indexOf(privacyPolicy) + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val termsAndPrivacyClicker = object : ClickableSpan() {
                override fun onClick(view: View) {
                    val webpage = Uri.parse("http://app.example/terms-of-use")
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    this@safeWith.startActivity(intent)
                    view.clearFocus()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textColor
                    ds.typeface = typeface
                }
            }

            // The terms link runs from its start to the end of the text
            textWithLinks.setSpan(termsAndPrivacyClicker, string.indexOf(termsOfUse), textWithLinks.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The links are drawn bold, so the lines are also measured with them bold; else a link
            // runs past the line's end and is cut off at the right edge
            for (link in arrayOf(privacyPolicy, termsOfUse)) textWithLinks.setSpan(object : MetricAffectingSpan() {
                override fun updateMeasureState(paint: TextPaint) { paint.typeface = typeface }
                override fun updateDrawState(paint: TextPaint) { paint.typeface = typeface }
            }, string.indexOf(link), string.indexOf(link) + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            ViewUtils3.setText(textView, textWithLinks)
            // Without LinkMovementMethod, taps would not reach the ClickableSpans and the links
            // would not open.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
