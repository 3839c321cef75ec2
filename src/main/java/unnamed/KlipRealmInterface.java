/*
 * Declares ten accessor pairs for a klip: the string fields customerId, filter, id, template,
 * thumbnail, video and videoHls, an int position, and both a single Question and a RealmList of
 * questions, so one-to-one and one-to-many links to Question sit side by side.
 */
package unnamed;

import co.renrara.morkva.classmodel.Question;
import io.realm.RealmList;

/**
 * The realmGet$/realmSet$ accessors of Klip, one pair a stored field.
 */
public interface KlipRealmInterface {
    String realmGet$customerId();
    String realmGet$filter();
    String realmGet$id();
    int realmGet$position();
    Question realmGet$question();
    RealmList<Question> realmGet$questions();
    String realmGet$template();
    String realmGet$thumbnail();
    String realmGet$video();
    String realmGet$videoHls();
    void realmSet$customerId(String customerId);
    void realmSet$filter(String filter);
    void realmSet$id(String id);
    void realmSet$position(int position);
    void realmSet$question(Question question);
    void realmSet$questions(RealmList<Question> questions);
    void realmSet$template(String template);
    void realmSet$thumbnail(String thumbnail);
    void realmSet$video(String video);
    void realmSet$videoHls(String videoHls);
}
