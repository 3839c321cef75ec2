// Stand-in for the localisation SDK's state listener (vendor code, not in the tree): told when
// draft mode is switched on or off.
package unnamed;

public interface StateListener {
    void onStateChanged(boolean active);
}
