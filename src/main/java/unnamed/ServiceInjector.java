/*
 * Declares inject overloads for the two blocked-content fragments.
 */
package unnamed;

public interface ServiceInjector {
  void inject(BlockedUserFragment blockedUserFragment);

  void inject(BlockedVideoFragment blockedVideoFragment);
}
