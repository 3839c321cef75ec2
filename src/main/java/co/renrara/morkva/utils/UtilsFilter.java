/*
 * Maps the app's filter choices to Android ColorFilters. The matrix-based choices edit the
 * 20-entry 4x5 color matrix. Entries 0, 6 and 12 scale red, green and blue, and entries 4, 9 and
 * 14 add offsets to them.
 */
package co.renrara.morkva.utils;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import co.renrara.morkva.R;

public class UtilsFilter {

    /**
     * The FFmpeg share command also compares these names as strings, and there only inkwell gets
     * its own treatment.
     */
    public enum Filter {
        none, inkwell, nashville, clarendon
    }

    public static ColorFilter getColorFilter(Filter filterOption, Context context){
        ColorFilter filter = new ColorFilter();
        ColorMatrix cm = new ColorMatrix();
        Paint ditherPaint = new Paint();
        switch (filterOption) {
            // none returns a plain ColorFilter rather than a matrix filter.
            case none:
                cm.setSaturation(1);
                break;
            // Saturation 0 gives grayscale, and 0.014 is then added to each color's scale entry.
            case inkwell:
                cm.reset();
                cm.setSaturation(0);
                float contrast = .014f;
                float[] array = cm.getArray();
                modifyContrast(array, contrast);
                cm.set(array);
                filter = new ColorMatrixColorFilter(cm);
                break;
            case nashville:
                // Starting from the identity matrix, the red, green and blue scales 1.0, 0.96 and
                // 0.89 become 1.15, 1.11 and 1.04 after the contrast step. The brightness step
                // adds 0.06 to each offset.
                float[] nashvilleArr = cm.getArray();
                nashvilleArr[0] = 1.0f;
                nashvilleArr[6] = 0.96f;
                nashvilleArr[12] = 0.89f;
                modifyContrast(nashvilleArr, 0.15f);
                modifyBrightness(nashvilleArr, .06f);
                cm.set(nashvilleArr);
                filter = new ColorMatrixColorFilter(cm);
                break;
            case clarendon:
                filter = new PorterDuffColorFilter(context.getResources().getColor(R.color.blue_clarendon), PorterDuff.Mode.MULTIPLY);
                break;
        }
        return filter;
    }

    /**
     * Edits the array in place, adding to the scale entries with a cap of 255, and returns the
     * same array.
     */
    private static float[] modifyContrast(float[] matrix, float increase) {
        matrix[0] = Math.min(matrix[0] + increase, 255);
        matrix[6] = Math.min(matrix[6] + increase, 255);
        matrix[12] = Math.min(matrix[12] + increase, 255);
        return matrix;
    }

    /**
     * Works the same way on offset entries 4, 9 and 14.
     */
    private static float[] modifyBrightness(float[] matrix, float decrease) {
        matrix[4] = Math.min(matrix[4] + decrease, 255);
        matrix[9] = Math.min(matrix[9] + decrease, 255);
        matrix[14] = Math.min(matrix[14] + decrease, 255);
        return matrix;
    }
}
