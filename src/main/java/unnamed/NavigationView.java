package unnamed;

/**
 * UI callback that HomeNavigator holds for the home screen.
 */
public interface NavigationView {
}
