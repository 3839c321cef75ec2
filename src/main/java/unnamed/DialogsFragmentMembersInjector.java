/*
 * Fills DialogsFragment's two @Inject fields from providers. injectMembers pulls one value from
 * each provider on every call, presenter first. The static helpers let a component assign a field
 * directly without going through a provider. The fields carry no access modifier, so this injector
 * must stay in the fragment's package.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DialogsFragmentMembersInjector implements MembersInjector<DialogsFragment> {
  private final Provider<ChatRouter> dialogsPresenterProvider;
  private final Provider<HomeNavigator> routerProvider;

  public DialogsFragmentMembersInjector(Provider<ChatRouter> dialogsPresenterProvider, Provider<HomeNavigator> routerProvider) {
    this.dialogsPresenterProvider = dialogsPresenterProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<DialogsFragment> create(Provider<ChatRouter> dialogsPresenterProvider, Provider<HomeNavigator> routerProvider) {
    return new DialogsFragmentMembersInjector(dialogsPresenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(DialogsFragment instance) {
    // get() runs on each call, so whether two fragments share a value depends on the provider that
    // was passed in.
    injectDialogsPresenter(instance, dialogsPresenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectDialogsPresenter(DialogsFragment instance, ChatRouter dialogsPresenter) {
    instance.dialogsPresenter = dialogsPresenter;
  }

  public static void injectRouter(DialogsFragment instance, HomeNavigator router) {
    instance.router = router;
  }
}
