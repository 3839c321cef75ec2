// Stand-in for Crystal range seekbar's OnSeekbarFinalValueListener (the library is not served).
package com.crystal.seekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
