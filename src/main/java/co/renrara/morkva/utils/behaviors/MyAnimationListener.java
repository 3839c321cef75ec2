package co.renrara.morkva.utils.behaviors;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks do nothing, for overriding only those needed.
 */
public class MyAnimationListener extends AnimatorListenerAdapter {
}
