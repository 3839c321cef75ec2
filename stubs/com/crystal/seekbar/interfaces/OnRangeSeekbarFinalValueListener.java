// Stand-in for Crystal range seekbar's OnRangeSeekbarFinalValueListener (the library is not served).
package com.crystal.seekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
