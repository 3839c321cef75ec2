/*
 * Persistable clip model that Gson fills from JSON and Realm stores, keyed by id. Alongside its
 * strings it holds one linked Question, a separate list of Questions, and a customerId. customerId
 * and the question links have no JSON keys, so they are only filled through setters. As in the
 * other Realm models here, every public getter and setter goes through a realmGet$/realmSet$ pair.
 * A Realm proxy overrides those pairs to reach the database, and the constructor injects the
 * object context when the instance is such a proxy.
 */
package co.renrara.morkva.classmodel;

import com.google.gson.annotations.SerializedName;

import unnamed.KlipRealmInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Klip model class.
 */
public class Klip implements RealmModel, KlipRealmInterface {
    /**
     * Both annotations below apply to id: it is read from JSON "id" and serves as the Realm
     * primary key, so stored Klips must have distinct ids.
     */
    @SerializedName("id")

    @PrimaryKey
    String id;
    /**
     * The JSON key "preview" fills thumbnail.
     */
    @SerializedName("preview")
    String thumbnail;
    @SerializedName("template")
    String template;
    @SerializedName("video")
    String video;
    /**
     * The JSON key "hls" fills videoHls.
     */
    @SerializedName("hls")
    String videoHls;

    @SerializedName("filter")
    String filter;
    /**
     * Integer read from JSON "position". An absent key leaves the Java default of 0.
     */
    @SerializedName("position")
    int position;
    /**
     * The single question and the list are separate fields. Nothing here keeps them in step, so
     * setting one leaves the other as it was.
     */
    Question question;
    RealmList<Question> questions;

    /**
     * Not mapped from JSON; it stays null until setCustomerId is called.
     */
    String customerId;

    /**
     * The context injection only applies to a Realm proxy; a plain new Klip skips it.
     */
    public Klip() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public String getTemplate() {
        return realmGet$template();
    }

    public void setTemplate(String template) {
        realmSet$template(template);
    }

    public String getVideo() {
        return realmGet$video();
    }

    public void setVideo(String video) {
        realmSet$video(video);
    }

    public String getVideoHls() {
        return realmGet$videoHls();
    }

    public void setVideoHls(String videoHls) {
        realmSet$videoHls(videoHls);
    }

    public String getFilter() {
        return realmGet$filter();
    }

    public void setFilter(String filter) {
        realmSet$filter(filter);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public String getCustomerId() {
        return realmGet$customerId();
    }

    public void setCustomerId(String customerId) {
        realmSet$customerId(customerId);
    }

    public Question getQuestion() {
        return realmGet$question();
    }

    public void setQuestion(Question question) {
        realmSet$question(question);
    }

    public RealmList<Question> getQuestions() {
        return realmGet$questions();
    }

    public void setQuestions(RealmList<Question> questions) {
        realmSet$questions(questions);
    }

    /**
     * Plain field accessors that a Realm proxy overrides. The public getters and setters above
     * depend on going through them so managed instances read and write stored values.
     */
    @Override
    public String realmGet$customerId() {
        return customerId;
    }

    @Override
    public String realmGet$filter() {
        return filter;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public Question realmGet$question() {
        return question;
    }

    @Override
    public RealmList realmGet$questions() {
        return questions;
    }

    @Override
    public String realmGet$template() {
        return template;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public String realmGet$videoHls() {
        return videoHls;
    }

    @Override
    public void realmSet$customerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void realmSet$filter(String filter) {
        this.filter = filter;
    }

    /**
     * Assigns the primary key field directly. On a managed object, Realm's proxy decides whether a
     * key change is allowed.
     */
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$question(Question question) {
        this.question = question;
    }

    public void realmSet$questions(RealmList<Question> questions) {
        this.questions = questions;
    }

    @Override
    public void realmSet$template(String template) {
        this.template = template;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$video(String video) {
        this.video = video;
    }

    @Override
    public void realmSet$videoHls(String videoHls) {
        this.videoHls = videoHls;
    }
}
