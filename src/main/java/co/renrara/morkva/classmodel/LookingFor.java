/*
 * Holds the criteria that a Customer keeps under JSON "looking_for": two integer bounds, youngest
 * and oldest, a gender string, and an integer read from "radius" but exposed as range. It has no
 * primary key. Its public getters and setters go through realmGet$/realmSet$ pairs that a Realm
 * proxy overrides, which is why the constructor injects the object context for proxies.
 * Customer.cloneCutomer copies these four values into a fresh instance rather than reusing the
 * original.
 */
package co.renrara.morkva.classmodel;

import com.google.gson.annotations.SerializedName;

import unnamed.LookingForRealmInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class LookingFor implements RealmModel, LookingForRealmInterface {

    /**
     * Unset bounds stay 0, which is also what cloneCutomer yields when the source has no
     * LookingFor.
     */
    @SerializedName("youngest")
    int youngest;
    @SerializedName("oldest")
    int oldest;
    @SerializedName("gender")
    String gender;
    /**
     * The JSON key "radius" is stored as range and read back through getRange.
     */
    @SerializedName("radius")
    int range;

    /**
     * Only a Realm proxy gets its object context injected; a plain instance skips this.
     */
    public LookingFor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getYoungest() {
        return realmGet$youngest();
    }

    public void setYoungest(int youngest) {
        realmSet$youngest(youngest);
    }

    public int getOldest() {
        return realmGet$oldest();
    }

    public void setOldest(int oldest) {
        realmSet$oldest(oldest);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public int getRange() { return realmGet$range(); }

    public void setRange(int range) {
        realmSet$range(range);
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public int realmGet$oldest() {
        return oldest;
    }

    @Override
    public int realmGet$range() {
        return range;
    }

    @Override
    public int realmGet$youngest() {
        return youngest;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$oldest(int oldest) {
        this.oldest = oldest;
    }

    @Override
    public void realmSet$range(int range) {
        this.range = range;
    }

    @Override
    public void realmSet$youngest(int youngest) {
        this.youngest = youngest;
    }
}
