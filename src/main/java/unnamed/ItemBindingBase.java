package unnamed;

import android.databinding.BaseObservable;

/**
 * Adds nothing to BaseObservable; being package-private, only this package can extend it.
 */
abstract class ItemBindingBase extends BaseObservable {
    public ItemBindingBase() {}
}
