package unnamed;

/**
 * The realmGet$/realmSet$ accessors of RealmInteger, one pair a stored field.
 */
public interface RealmIntegerProxyInterface {
    int realmGet$integer();
    void realmSet$integer(int integer);
}
