package unnamed;

import co.renrara.morkva.classmodel.Question;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

/**
 * The generated proxy for {@link Question}, reduced to what KlipRealmProxy calls. The in-memory
 * store makes no proxies, so nothing reaches it.
 */
public class QuestionRealmProxy {

    public static Question copyOrUpdate(Realm realm, Question object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return object;
    }

    public static long insert(Realm realm, Question object, Map<RealmModel, Long> cache) {
        return 0;
    }
}
