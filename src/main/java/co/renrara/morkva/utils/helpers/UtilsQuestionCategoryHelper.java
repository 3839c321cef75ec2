/*
 * Maps a question category name to the drawable resource id of its image.
 */
package co.renrara.morkva.utils.helpers;

import co.renrara.morkva.R;

public class UtilsQuestionCategoryHelper {

    public static int getCategoryImageByType(String type) {
        // Unknown types keep this casual default, and matching is case-sensitive, so "Love" also
        // returns casual_category.
        int image = R.drawable.casual_category;

        // A switch on a String calls hashCode first, so a null type throws NullPointerException.
        switch (type) {
            case "casual":
                image = R.drawable.casual_category;
                break;
            case "life":
                image = R.drawable.life_category;
                break;
            case "love":
                image = R.drawable.love_category;
                break;
            case "personality":
                image = R.drawable.pers_category;
                break;
            case "interests":
                image = R.drawable.interests_category;
                break;
            case "wildcard":
                image = R.drawable.wildcard_category;
                break;
        }

        return image;
    }

}
