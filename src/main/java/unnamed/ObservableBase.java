/*
 * Lets a plain object act as a data binding Observable: listeners are kept in a
 * PropertyChangeRegistry created on the first add, and notifyChange() reports either all
 * properties or one property id to them.
 */
package unnamed;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class ObservableBase implements Observable {
    /**
     * transient, so Java serialization skips it and addOnPropertyChangedCallback() recreates it
     * when needed.
     */
    private transient PropertyChangeRegistry callbacks;
    public ObservableBase() {
    }
    @Override public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized(this) {
            if (callbacks == null) callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }
    @Override public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized(this) {
            if (callbacks == null) return;
        }
        callbacks.remove(callback);
    }

    public void notifyChange() {
        synchronized(this) {
            if (callbacks == null) return;
        }
        // Property id 0 is the data binding id for all properties.
        callbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyChange(int propertyId) {
        synchronized(this) {
            if (callbacks == null) return;
        }
        callbacks.notifyCallbacks(this, propertyId, null);
    }
}
