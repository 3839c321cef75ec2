// Stand-in for PlaceHolderView's ItemRemovedListener (not served): told after a card leaves the
// stack, with the number of cards left.
package com.mindorks.placeholderview.listeners;

public interface ItemRemovedListener {
    void onItemRemoved(int count);
}
