package co.renrara.morkva.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.Calendar;

import co.renrara.morkva.R;

public class UtilsAdditional {

    /**
     * The youngest age allowed, the same as the lowest age that the settings' age range offers.
     */
    public static final int MIN_AGE = 18;

    /**
     * kind is a MediaStore thumbnail kind (MINI_KIND or MICRO_KIND). Null when no frame can be
     * read.
     */
    public static Bitmap createVideoThumbnail(String path, int kind) {
        return ThumbnailUtils.createVideoThumbnail(path, kind);
    }

    /**
     * True when someone born at birthdayMillis is MIN_AGE or older today; the birthday itself
     * counts as reached. Otherwise an error shows on root and it is false.
     */
    public static boolean validBirthday(View root, long birthdayMillis) {
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(birthdayMillis);
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -MIN_AGE);
        boolean valid = !birthday.after(adult);
        if (!valid) {
            Snackbar.make(root, R.string.error_age, Snackbar.LENGTH_LONG).show();
        }
        return valid;
    }
}
