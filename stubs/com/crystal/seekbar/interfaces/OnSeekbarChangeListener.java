// Stand-in for Crystal range seekbar's OnSeekbarChangeListener (the library is not served).
package com.crystal.seekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
