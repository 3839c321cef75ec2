// Stand-in for Crystal range seekbar's OnRangeSeekbarChangeListener (the library is not served).
package com.crystal.seekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
