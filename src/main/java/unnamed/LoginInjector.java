/*
 * Declares inject overloads for LoginActivity and the fragments that collect missing account
 * values, one per screen type, chosen by the argument's static type.
 */
package unnamed;

import co.renrara.morkva.ui.activity.LoginActivity;
import co.renrara.morkva.ui.fragment.login.FragmentMissingGender;

public interface LoginInjector {
  void inject(FacebookLoginFragment facebookLoginFragment);

  void inject(MissingAgeFragment missingAgeFragment);

  void inject(MissingEmailFragment missingEmailFragment);

  void inject(MissingValuesFragment missingValuesFragment);

  void inject(LoginActivity loginActivity);

  void inject(FragmentMissingGender fragmentMissingGender);
}
