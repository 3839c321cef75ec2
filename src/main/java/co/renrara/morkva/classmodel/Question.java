/*
 * Persistable question model that Gson fills from JSON and Realm stores, keyed by id. JSON
 * supplies only id and the "text" key, which lands in title. language, string1, string2, int1 and
 * int2 have no JSON keys. Of those, only language has a named getter and setter; the other four
 * are reachable only through their realmGet$/realmSet$ pairs. Customer.getQuestionString reads
 * getId and getTitle, and Klip and LanguageModel hold Questions as a link, a list or an array.
 */
package co.renrara.morkva.classmodel;

import com.google.gson.annotations.SerializedName;

import unnamed.QuestionRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Question model class.
 */
public class Question implements RealmModel, QuestionRealmProxyInterface {

    /**
     * Realm primary key, so one stored Question exists per id.
     */
    @SerializedName("id")
    @PrimaryKey
    private String id;
    /**
     * The JSON key "text" fills title.
     */
    @SerializedName("text")
    private String title;
    /**
     * Together with string2, int1 and int2, this has no named getter or setter, only the
     * realmGet$/realmSet$ pair.
     */
    private String string1;
    private String language;
    private String string2;
    private int int1;
    private int int2;

    /**
     * The context is injected only when this is a Realm proxy.
     */
    public Question() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    /**
     * Plain field accessors that a managed proxy overrides. The named getters and setters above
     * route through them, so managed Questions return stored values.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$int1() {
        return int1;
    }

    @Override
    public int realmGet$int2() {
        return int2;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$string1() {
        return string1;
    }

    @Override
    public String realmGet$string2() {
        return string2;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$int1(int int1) {
        this.int1 = int1;
    }

    @Override
    public void realmSet$int2(int int2) {
        this.int2 = int2;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$string1(String string1) {
        this.string1 = string1;
    }

    @Override
    public void realmSet$string2(String string2) {
        this.string2 = string2;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
