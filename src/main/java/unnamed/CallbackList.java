package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of callbacks that may be removed while a dispatch is running.
 * Removals made during a dispatch are only marked in bit sets and are applied
 * once the outermost dispatch has finished.
 */
public class CallbackList<C,T,A> implements Cloneable {
    private final CallbackDispatcher<C, T, A> dispatcher;
    private List<C> callbacks = new ArrayList<C>();
    /**
     * Number of dispatches currently running; removals are deferred while it is above zero. A
     * callback may re-enter dispatchChanged on the same thread, since synchronized is reentrant.
     */
    private int dispatchDepth;
    /**
     * Removal marks for indices 0 to 63; bit i stands for index i.
     */
    private long lowBits = 0;
    /**
     * bits[k] marks indices (k+1)*64 to (k+1)*64+63, e.g. index 130 is bit 2 of bits[1]. Null
     * until an index of 64 or more is marked.
     */
    private long[] bits;

    public abstract static class CallbackDispatcher<C, T, A> {
        public abstract void dispatch(C callback, T sender, int what, A arg);
    }

    public CallbackList(CallbackDispatcher<C, T, A> dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Passes the event to every callback that is not marked as removed, then,
     * when no other dispatch is running, drops the callbacks marked as removed.
     */
    public synchronized void dispatchChanged(T sender, int what, A arg) {
        dispatchDepth++;
        dispatchRange(sender, what, arg);
        dispatchDepth--;
        // Only the outermost dispatch applies the marks, so no index changes while a dispatch is
        // still iterating.
        if (dispatchDepth == 0) {
            if (bits != null) {
                // Clears the highest block first, so removals never shift the indices of blocks
                // still to be cleared.
                for (int i = bits.length - 1; i >= 0; i--) {
                    long bits = this.bits[i];
                    if (bits != 0) {
                        clearBits((i + 1) * 64, bits);
                        this.bits[i] = 0;
                    }
                }
            }

            if (lowBits != 0) {
                clearBits(0, lowBits);
                lowBits = 0;
            }
        }
    }

    private void dispatchFirst(T sender, int what, A arg) {
        dispatchBits(sender, what, arg, 0, Math.min(64, callbacks.size()), lowBits);
    }

    private void dispatchRange(T sender, int what, A arg) {
        int count = callbacks.size();
        int lastBit = bits == null ? -1 : bits.length - 1;
        dispatchSegment(sender, what, arg, lastBit);
        // Callbacks past the last marked block carry no marks. With bits null, lastBit is -1 and
        // this range starts at 64, right after the lowBits block.
        dispatchBits(sender, what, arg, (lastBit + 2) * 64, count, 0);
    }

    private void dispatchSegment(T sender, int what, A arg, int idx) {
        if (idx < 0) {
            dispatchFirst(sender, what, arg);
        } else {
            long bits = this.bits[idx];
            int start = (idx + 1) * 64;
            int end = Math.min(callbacks.size(), start + 64);
            // Recursing before dispatching keeps ascending index order: the lowBits block, then
            // bits[0], bits[1] and so on.
            dispatchSegment(sender, what, arg, idx - 1);
            dispatchBits(sender, what, arg, start, end, bits);
        }
    }

    /**
     * Bit (i - start) of bits skips index i; passing 0 dispatches the whole range.
     */
    private void dispatchBits(T sender, int what, A arg, int start, int end, long bits) {
        long bitMask = 1;
        for (int i = start; i < end; i++) {
            if ((bits & bitMask) == 0) {
                dispatcher.dispatch(callbacks.get(i), sender, what, arg);
            }
            bitMask <<= 1;
        }
    }

    /**
     * Adds a callback to this collection.  Do nothing if the callback is already an
     * element of this collection and not marked as removed.
     *
     * @param callback The non-null callback to add to this collection.
     */
    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }

        // Only the last occurrence is checked. A callback marked removed during a dispatch can
        // therefore be added again and appears twice until the mark is applied.
        int idx = callbacks.lastIndexOf(callback);
        //if the callback exists, but is removed, then allow us to add the callback again
        if (idx < 0 || isRemoved(idx)) {
            callbacks.add(callback);
        }
    }

    /**
     * Returns true if the callback at index `callbackIndex` is removed.
     * @param callbackIndex The index of the callback to check for removal.
     * @return true if the callback at index `callbackIndex` is removed.
     */
    private boolean isRemoved(int callbackIndex) {
        if (callbackIndex < 64) {
            long bitMask = 1L << callbackIndex;
            return (lowBits & bitMask) != 0;
        } else if (bits == null) {
            return false;
        } else {
            int bitsIndex = callbackIndex / 64 - 1;
            if (bitsIndex >= bits.length) {
                return false;
            }
            long bitMask = 1L << (callbackIndex % 64);
            return (bits[bitsIndex] & bitMask) != 0;
        }
    }

    /**
     * Returns a copy of this object, see {@link #copy()}.
     *
     * @return The copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Removes the callbacks of the 64-wide block beginning at `start` whose bits are set.
     *
     * @param start The index of the first callback of the block.
     * @param bitsToClear The bitmask of the callbacks to remove.
     */
    private void clearBits(int start, long bitsToClear) {
        // Long.MIN_VALUE is bit 63, matching index start + 63. Walking downward means each removal
        // leaves the lower indices of the block unchanged.
        long bitCheck = Long.MIN_VALUE;

        for (int i = start + 64 - 1; i >= start; i--) {
            if ((bitsToClear & bitCheck) != 0) {
                callbacks.remove(i);
            }
            bitCheck >>>= 1;
        }
    }

    /**
     * Removes callback from this collection.  Do nothing if the callback is not an
     * element of this collection.  While a dispatch is running the callback is only
     * marked as removed.
     *
     * @param callback The callback to remove from this collection.
     */
    public synchronized void remove(C callback) {
        // Outside a dispatch the first equal element is removed at once. Inside a dispatch the
        // last occurrence is only marked.
        if (dispatchDepth == 0) {
            callbacks.remove(callback);
        } else {
            int idx = callbacks.lastIndexOf(callback);
            if (idx >= 0) {
                markRemoved(idx);
            }
        }
    }

    /**
     * Mark in the bitSet that the object is removed.
     * @param callbackIndex The index of the callback to mark as removed
     */
    private void markRemoved(int callbackIndex) {
        if (callbackIndex < 64) {
            lowBits |= 1L << callbackIndex;
        } else {
            int bitIndex = (callbackIndex / 64) - 1;
            if (bits == null) {
                // Sized callbacks.size() / 64, which always covers bitIndex because callbackIndex
                // is below the size. With 130 callbacks, index 129 gives bitIndex 1 in a 2-entry
                // array.
                bits = new long[callbacks.size() / 64];
            } else if (bits.length <= bitIndex) {
                long[] newBits = new long[callbacks.size() / 64];
                System.arraycopy(bits, 0, newBits, 0, bits.length);
                bits = newBits;
            }

            long bitMask = 1L << (callbackIndex % 64);
            bits[bitIndex] |= bitMask;
        }
    }

    /**
     * Returns a copy of this object.
     * <p>
     * The copy holds this object's callbacks, except for the ones marked as
     * removed, and has no dispatch in progress.
     *
     * @return The copy.
     */
    public synchronized CallbackList<C, T, A> copy() {
        CallbackList<C, T, A> callbackCopy = null;
        try {
            // Never throws here, since this class implements Cloneable, so the copy is never null.
            // The copy shares the dispatcher but gets its own list.
            callbackCopy = (CallbackList<C, T, A>) super.clone();
            callbackCopy.lowBits = 0;
            callbackCopy.bits = null;
            callbackCopy.dispatchDepth = 0;
            callbackCopy.callbacks = new ArrayList<C>();
            int n = callbacks.size();
            for (int i = 0; i < n; i++) {
                if (!isRemoved(i)) {
                    callbackCopy.callbacks.add(callbacks.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return callbackCopy;
    }
}
