package unnamed;

/**
 * The realmGet$/realmSet$ accessors of LookingFor, one pair a stored field.
 */
public interface LookingForRealmInterface {
    String realmGet$gender();
    int realmGet$oldest();
    int realmGet$range();
    int realmGet$youngest();
    void realmSet$gender(String gender);
    void realmSet$oldest(int oldest);
    void realmSet$range(int range);
    void realmSet$youngest(int youngest);
}
