// Stand-in for the localisation SDK's result callback (vendor code, not in the tree).
package unnamed;

interface ResultCallback<T> {
    void onResult(T result);
}
