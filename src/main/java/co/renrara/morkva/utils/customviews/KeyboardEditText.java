/*
 * Reports keyboard state from two signals: gaining focus counts as shown, and a released back key
 * seen in onKeyPreIme counts as hidden. Other ways of losing focus or closing the keyboard report
 * nothing.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * EditText that tells its listener when the keyboard comes up (the field takes focus) and when
 * back closes it.
 */
public class KeyboardEditText extends AppCompatEditText {
    private OnKeyboardListener listener;

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // A focus loss sends no false; only the back key does that.
        if (focused && listener != null) listener.onStateChanged(this, true);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one back press reports once, not for both down and up.
        // onKeyPreIme sees the key before the keyboard takes it to close itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onStateChanged(this, false);
        }
        // The event still goes to super, so the keyboard closes as usual; the listener only
        // watches.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyboardListener {
        void onStateChanged(KeyboardEditText view, boolean keyboardShown);
    }
}
