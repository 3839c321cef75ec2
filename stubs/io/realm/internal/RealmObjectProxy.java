/* Stand-in for Realm's io.realm.internal.RealmObjectProxy: the in-memory store makes no proxies. */
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState<?> getProxyState();
}
