/*
 * Annotation type that holds the int codes for logout and saved-settings events.
 */
package co.renrara.morkva.utils.events;

public @interface SettingsAction {
    int ACTION_LOGOUT = 0;
    int ACTION_CHANGES_SAVED = 1;
}
