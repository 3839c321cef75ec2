/*
 * Dagger members injector that fills ExplanationFragment's navigator field from a provider each
 * time injectMembers is called.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExplanationFragment_MembersInjector implements MembersInjector<ExplanationFragment> {
    private final Provider<HomeNavigator> navigatorProvider;

    public ExplanationFragment_MembersInjector(Provider<HomeNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<ExplanationFragment> create(Provider<HomeNavigator> navigatorProvider) {
        return new ExplanationFragment_MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(ExplanationFragment instance) {
        // Each injection asks the provider again, so whether fragments share one navigator depends
        // on how the provider is bound.
        injectNavigator(instance, navigatorProvider.get());
    }


    /**
     * Writes the package-private field directly, with no null check on either argument.
     */
    public static void injectNavigator(ExplanationFragment instance, HomeNavigator navigator) {
        instance.navigator = navigator;
    }


}
