package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates the chat list's rows: the support library's default animations.
 */
public class ChatItemAnimator extends DefaultItemAnimator {
}
