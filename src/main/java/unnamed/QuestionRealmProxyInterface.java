/*
 * Declares seven accessor pairs for a question: the strings id, title and language plus the
 * generic slots string1, string2, int1 and int2, each setter taking its getter's type.
 */
package unnamed;

/**
 * The realmGet$/realmSet$ accessors of Question, one pair a stored field.
 */
public interface QuestionRealmProxyInterface {
    String realmGet$id();
    int realmGet$int1();
    int realmGet$int2();
    String realmGet$language();
    String realmGet$string1();
    String realmGet$string2();
    String realmGet$title();
    void realmSet$id(String id);
    void realmSet$int1(int int1);
    void realmSet$int2(int int2);
    void realmSet$language(String language);
    void realmSet$string1(String string1);
    void realmSet$string2(String string2);
    void realmSet$title(String title);
}
