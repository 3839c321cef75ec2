package unnamed;

public final class ExplanationFragment_MembersInjector implements MembersInjector<ExplanationFragment> {

    /**
     * Writes the package-private navigator field directly, so that field must not become private.
     */
    public static void injectNavigator(ExplanationFragment instance, HomeNavigator navigator) {
        instance.navigator = navigator;
    }


}
