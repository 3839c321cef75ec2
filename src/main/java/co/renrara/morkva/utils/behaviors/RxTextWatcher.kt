/*
 * Wraps a TextView's text changes in an RxJava Observable. Each subscription attaches its own
 * TextWatcher, which emits the full current text on every change and removes itself from the view
 * when disposed.
 */
package co.renrara.morkva.utils.behaviors

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observable
import timber.log.Timber
import io.reactivex.Observer

class RxTextWatcher {

    companion object {
        fun from(view: TextView): Observable<String> {
            return TextWatcherTextObservable(view)
        }
    }

    class TextWatcherTextObservable(internal val view: TextView) : Observable<String>() {

        override fun subscribeActual(observer: Observer<in String>) {
            Listener(view, observer).let {
                // onSubscribe comes before registration so the observer can dispose before any
                // text arrives; no initial value is emitted, only later changes.
                observer.onSubscribe(it)
                view.addTextChangedListener(it)
            }
        }


        inner class Listener(
                private val view: TextView,
                private val observer: Observer<in String>
        ) : MainThreadDisposable(), TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Timber.d("onTextChanged -> isDisposed: $isDisposed, string: $s, start: $start, before: $before, count: $count")
                // MainThreadDisposable runs onDispose on the main thread, and this check drops
                // changes that arrive after disposal but before removal.
                if (!isDisposed) {
                    observer.onNext(s.toString())
                }
            }

            override fun onDispose() {
                view.removeTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        }
    }
}
