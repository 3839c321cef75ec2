/*
 * Checks SuggestionsDatabase on the Robolectric application. Inserting a word a second time must
 * return 1 rather than add a row. The prefix "ber" must match berlin and bern but not paris, with
 * berlin first: its column 0 must be the id from the first insert and column 1 its text.
 */
package co.renrara.morkva.utils.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsDatabaseTest {

    @Test
    public void keepsOneRowPerSuggestionAndFindsThemByPrefix() {
        SuggestionsDatabase db = new SuggestionsDatabase(RuntimeEnvironment.getApplication());
        long id = db.insertSuggestion("berlin");
        db.insertSuggestion("bern");
        db.insertSuggestion("paris");

        assertEquals(1, db.insertSuggestion("berlin"));
        try (Cursor c = db.getSuggestions("ber")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(id, c.getLong(0));
            assertEquals("berlin", c.getString(1));
        }
    }
}
