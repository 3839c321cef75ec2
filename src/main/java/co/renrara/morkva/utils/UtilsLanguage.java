/*
 * Maps a two-letter language code to the flag drawable shown for it, with the United Kingdom flag
 * as the default.
 */
package co.renrara.morkva.utils;

import co.renrara.morkva.R;

public class UtilsLanguage {

    /**
     * define language icon
     * @param language supported language
     * @return icon for chosen language
     */
    public static int getLanguageIcon(String language) {
        // Codes outside the seven cases, including uppercase forms, keep this default.
        int langIconId = R.drawable.united_kingdom;
        // A null language throws NullPointerException, since a switch on a String dereferences it.
        switch (language) {
            case "en":
                langIconId = R.drawable.united_kingdom;
                break;
            case "uk":
                langIconId = R.drawable.ukraine;
                break;
            case "de":
                langIconId = R.drawable.germany;
                break;
            case "fi":
                langIconId = R.drawable.finland;
                break;
            case "es":
                langIconId = R.drawable.spain;
                break;
            case "tr":
                langIconId = R.drawable.turkey;
                break;
            case "et":
                langIconId = R.drawable.estonia;
                break;
        }
        return langIconId;
    }
}
