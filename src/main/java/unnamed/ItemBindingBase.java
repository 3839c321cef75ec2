package unnamed;

/**
 * Adds nothing to ObservableBase; being package-private, only this package can extend it.
 */
abstract class ItemBindingBase extends ObservableBase {
    public ItemBindingBase() {}
}
