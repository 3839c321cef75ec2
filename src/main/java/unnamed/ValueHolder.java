/*
 * Holds one value for binding. setValue stores the value and calls notifyChange only when a
 * different reference is passed, so an equal but distinct object still notifies.
 */
package unnamed;

import java.io.Serializable;

/**
 * Одиночное поле для binding
 */
public class ValueHolder<T> extends ItemBindingBase implements Serializable {

    static final long serialVersionUID = 1L;

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }

}
