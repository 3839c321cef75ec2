/* Stand-in for Realm's io.realm.ProxyState, held by the generated proxies; it does nothing. */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * Setters store nothing and getters give null or false, unlike Realm's ProxyState, which keeps
 * what is set.
 */
public final class ProxyState<E extends RealmModel> {

    public ProxyState(E model) {
    }

    public BaseRealm getRealm() {
        return null;
    }

    public void setRealm(BaseRealm realm) {
    }

    public Row getRow() {
        return null;
    }

    public void setRow(Row row) {
    }

    public boolean getAcceptDefaultValue() {
        return false;
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
    }

    public List<String> getExcludeFields() {
        return null;
    }

    public void setExcludeFields(List<String> excludeFields) {
    }

    public boolean isUnderConstruction() {
        return false;
    }

    public void setConstructionFinished() {
    }

    public void addLinkedObject(RealmModel value) {
    }
}
