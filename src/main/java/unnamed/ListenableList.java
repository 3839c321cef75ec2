/*
 * A List that can also register and remove Listener objects; Listener itself declares no members.
 */
package unnamed;

import java.util.List;

public interface ListenableList<T> extends List<T> {
    void addListener(ListenableList.Listener<? extends ListenableList<T>> listener);

    void removeListener(ListenableList.Listener<? extends ListenableList<T>> listener);

    public abstract static class Listener<T extends ListenableList> {
    }
}
