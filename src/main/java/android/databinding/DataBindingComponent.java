package android.databinding;

/**
 * The component handed to bindings; the app declares no instance binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
