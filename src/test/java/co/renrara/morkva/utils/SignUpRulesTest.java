/*
 * Checks two sign-up rules under Robolectric, using a bare AppCompatActivity whose content view is
 * a FrameLayout. UtilsAdditional.validBirthday gets a birthday exactly eighteen years back and
 * then one a day later. EditTextExtensionsKt.checkEmail gets a full address and then a cut-off
 * one. Each refusal must show its error string in a snackbar found through the window's decor
 * view, and each acceptance must show none.
 */
package co.renrara.morkva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import co.renrara.morkva.R;
import co.renrara.morkva.utils.kotlin_extensions.EditTextExtensionsKt;

/**
 * The sign-up checks: the birthday must make the user 18 or older, the email must be an address;
 * a refusal shows its error on the screen's root.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpRulesTest {

    private AppCompatActivity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup runs its onCreate, so it is already in
        // place when the activity builds its views.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        // This FrameLayout is the view both checks get as the place to show a refusal.
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void birthdayMustMakeTheUserEighteen() {
        // Midnight of the day, as the date picker and the Facebook birthday give it.
        Calendar eighteenToday = Calendar.getInstance();
        // eighteenToday keeps the current time of day, so only its year, month and day are read
        // below.
        eighteenToday.add(Calendar.YEAR, -18);
        Calendar birthday = Calendar.getInstance();
        // clear() zeroes every field, so setting only year, month and day leaves the time at
        // 00:00:00.000 of the date eighteen years ago.
        birthday.clear();
        birthday.set(eighteenToday.get(Calendar.YEAR), eighteenToday.get(Calendar.MONTH), eighteenToday.get(Calendar.DAY_OF_MONTH));

        assertTrue(UtilsAdditional.validBirthday(root, birthday.getTimeInMillis()));
        assertNull(shownError());

        // One day later, the user is a day short of eighteen, so the same check must now refuse
        // and show the age error.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(UtilsAdditional.validBirthday(root, birthday.getTimeInMillis()));
        assertEquals(activity.getString(R.string.error_age), shownError());
    }

    @Test
    public void emailMustBeAnAddress() {
        EditText email = new EditText(activity);
        root.addView(email);

        email.setText("anna@example.com");
        assertTrue(EditTextExtensionsKt.checkEmail(email, root));
        assertNull(shownError());

        email.setText("anna@");
        assertFalse(EditTextExtensionsKt.checkEmail(email, root));
        assertEquals(activity.getString(R.string.error_email), shownError());
    }

    private String shownError() {
        // Draining the main looper first runs any show that is still queued, so the lookup sees
        // the snackbar if one was requested.
        shadowOf(Looper.getMainLooper()).idle();
        // With no snackbar attached to the window, the lookup finds no view and the method returns
        // null.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
