/*
 * Holds an ErrorActivity and wraps it in a new LogoutNavigator on every provideErrorPresenter
 * call.
 */
package unnamed;

import co.renrara.morkva.ui.activity.ErrorActivity;

public class ErrorModule {
  private final ErrorActivity activity;

  public ErrorModule(ErrorActivity activity) {
    this.activity = activity;
  }

  LogoutNavigator provideErrorPresenter() {
    return new LogoutNavigator(activity);
  }
}
