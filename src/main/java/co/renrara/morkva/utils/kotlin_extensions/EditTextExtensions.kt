package co.renrara.morkva.utils.kotlin_extensions

import android.support.design.widget.Snackbar
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import co.renrara.morkva.R

/**
 * True when the text is an email address. Otherwise an error shows on root and it is false.
 */
fun EditText.checkEmail(root: View): Boolean {
    val valid = Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches()
    if (!valid) {
        Snackbar.make(root, R.string.error_email, Snackbar.LENGTH_LONG).show()
    }
    return valid
}

/**
 * Runs onNext with the field when the keyboard's "next" action is pressed; other actions are left
 * to the system.
 */
fun doOnNextBtnPress(editText: EditText, onNext: (View) -> Unit) {
    editText.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            onNext(view)
            true
        } else {
            false
        }
    }
}
