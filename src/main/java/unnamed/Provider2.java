package unnamed;

/**
 * Single-method source of a C value; each implementation decides what get returns.
 */
public interface Provider2<C> {
    C get();
}
