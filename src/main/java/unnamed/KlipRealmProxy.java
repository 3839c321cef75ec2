/*
 * Binds a Klip object to one row of a Realm table. Each realmGet$ and realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column indexes that KlipColumnInfo
 * resolves from the Klip schema. realm$injectObjectContext must fill proxyState and columnInfo
 * from the per-thread object context before the constructor marks construction finished. While
 * construction is under way, setters either write defaults straight to the table or skip them. The
 * static methods move plain objects into a Realm: copyOrUpdate chooses between updating the row
 * with a matching id and calling copy, while insert and insertList write columns by native table
 * pointer, and each passes a cache through nested Question writes so a shared object is written
 * once.
 */
package unnamed;

import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.Question;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class KlipRealmProxy extends Klip
        implements RealmObjectProxy, KlipRealmInterface {

    /**
     * Holds the column index of each of the ten Klip fields, resolved from the live schema so
     * accessors never look a column up by name on each call. Each index comes from
     * addColumnDetails, given the field name and the "Klip" object schema.
     */
    public static final class KlipColumnInfo extends ColumnInfo {
        long idIndex;
        long customerIdIndex;
        long thumbnailIndex;
        long templateIndex;
        long videoIndex;
        long videoHlsIndex;
        long filterIndex;
        long positionIndex;
        long questionIndex;
        long questionsIndex;

        KlipColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 sizes the base class for the ten columns registered below; adding a field
            // here means raising this count too.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Klip");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.thumbnailIndex = addColumnDetails("thumbnail", "thumbnail", objectSchemaInfo);
            this.templateIndex = addColumnDetails("template", "template", objectSchemaInfo);
            this.videoIndex = addColumnDetails("video", "video", objectSchemaInfo);
            this.videoHlsIndex = addColumnDetails("videoHls", "videoHls", objectSchemaInfo);
            this.filterIndex = addColumnDetails("filter", "filter", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.questionIndex = addColumnDetails("question", "question", objectSchemaInfo);
            this.questionsIndex = addColumnDetails("questions", "questions", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final KlipColumnInfo srcInfo = (KlipColumnInfo) src;
            final KlipColumnInfo dstInfo = (KlipColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.customerIdIndex = srcInfo.customerIdIndex;
            dstInfo.thumbnailIndex = srcInfo.thumbnailIndex;
            dstInfo.templateIndex = srcInfo.templateIndex;
            dstInfo.videoIndex = srcInfo.videoIndex;
            dstInfo.videoHlsIndex = srcInfo.videoHlsIndex;
            dstInfo.filterIndex = srcInfo.filterIndex;
            dstInfo.positionIndex = srcInfo.positionIndex;
            dstInfo.questionIndex = srcInfo.questionIndex;
            dstInfo.questionsIndex = srcInfo.questionsIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo; it describes
     * the table layout these accessors expect.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for the Realm this proxy belongs to. It is set only in
     * realm$injectObjectContext and read by every accessor.
     */
    private KlipColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this object. It stays null until
     * realm$injectObjectContext runs, which is why every accessor can assume it is set.
     */
    private ProxyState<Klip> proxyState;
    /**
     * Lazily built wrapper over the questions link list, so that later realmGet$questions calls
     * return the same RealmList instance.
     */
    private RealmList<Question> questionsList;

    /**
     * proxyState must already be set here, as realm$injectObjectContext does. Marking construction finished
     * ends the window in which setters write defaults straight to the table and id writes are
     * ignored.
     */
    public KlipRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (KlipColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Klip>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter validates the Realm first, so a read after the Realm is closed, or from
        // another thread, throws instead of touching the row. A null string cell comes back as
        // null.
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key field 'id' cannot be changed after object was created.
        proxyState.getRealm().checkIfValid();
        // The throw happens for any value, including the current id, once construction is over.
        // Rows are therefore matched by id in copyOrUpdate and insert, never rewritten.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$customerId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.customerIdIndex);
    }

    @Override
    public void realmSet$customerId(String value) {
        // During construction a value is written only if the context accepted defaults; otherwise
        // whatever the constructor assigns is dropped. The Table call is used because its trailing
        // true marks the write as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Null goes through setNull rather than setString, so the column holds a real null
            // cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.customerIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.customerIdIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, writes go through the row, and only once the Realm has been checked
        // as valid on this thread.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.customerIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.customerIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$thumbnail() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.thumbnailIndex);
    }

    @Override
    public void realmSet$thumbnail(String value) {
        // Follows the same rules as realmSet$customerId: skipped during construction unless
        // defaults are accepted, otherwise a default-flagged table write; after construction, a
        // checked row write with null mapped to setNull.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.thumbnailIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.thumbnailIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$template() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.templateIndex);
    }

    @Override
    public void realmSet$template(String value) {
        // Same construction and null handling as the other string setters, applied to the template
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.templateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.templateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.templateIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.templateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$video() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.videoIndex);
    }

    @Override
    public void realmSet$video(String value) {
        // Same construction and null handling as the other string setters, applied to the video
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.videoIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.videoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$videoHls() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.videoHlsIndex);
    }

    @Override
    public void realmSet$videoHls(String value) {
        // Same construction and null handling as the other string setters, applied to the videoHls
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoHlsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoHlsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.videoHlsIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.videoHlsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$filter() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.filterIndex);
    }

    @Override
    public void realmSet$filter(String value) {
        // Same construction and null handling as the other string setters, applied to the filter
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.filterIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.filterIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.filterIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.filterIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$position() {
        proxyState.getRealm().checkIfValid();
        // The column holds a 64-bit integer and the cast keeps its low 32 bits, which loses
        // nothing for values written through the int setter or through insert.
        return (int) proxyState.getRow().getLong(columnInfo.positionIndex);
    }

    @Override
    public void realmSet$position(int value) {
        // There is no null branch, because the column is marked required and an int cannot be
        // null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.positionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public co.renrara.morkva.classmodel.Question realmGet$question() {
        proxyState.getRealm().checkIfValid();
        // A missing link yields null. Otherwise the Realm builds a Question object from the linked
        // row index, with default values not accepted and no excluded fields.
        if (proxyState.getRow().isNullLink(columnInfo.questionIndex)) {
            return null;
        }
        return (co.renrara.morkva.classmodel.Question) proxyState.getRealm().get(co.renrara.morkva.classmodel.Question.class, proxyState.getRow().getLink(columnInfo.questionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$question(co.renrara.morkva.classmodel.Question value) {
        // During construction the link is skipped if defaults are refused or if "question" is
        // among the excluded field names.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            if (proxyState.getExcludeFields().contains("question")) {
                return;
            }

            // An unmanaged Question is first copied into this Realm with copyToRealm, because the
            // link must store the row index of an existing row.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow();
            // Null clears the link instead of writing a row index.
            if (value == null) {
                row.nullifyLink(columnInfo.questionIndex);
                return;
            }
            proxyState.addLinkedObject(value);
            // The link stores the target's row index, read through its proxy; value is managed by
            // this point, so the cast holds.
            row.getTable().setLink(columnInfo.questionIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().getRow().getIndex(), true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().nullifyLink(columnInfo.questionIndex);
            return;
        }
        proxyState.addLinkedObject(value);
        proxyState.getRow().setLink(columnInfo.questionIndex, ((RealmObjectProxy) value).getProxyState().getRow().getIndex());
    }

    @Override
    public RealmList<co.renrara.morkva.classmodel.Question> realmGet$questions() {
        // The list is built once from the row's stored link list and then cached. A managed
        // RealmList wraps that stored list rather than a snapshot, so the cached instance reflects
        // later changes to the row.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (questionsList != null) {
            return questionsList;
        } else {
            OsList osList = proxyState.getRow().getModelList(columnInfo.questionsIndex);
            questionsList = new RealmList<co.renrara.morkva.classmodel.Question>(co.renrara.morkva.classmodel.Question.class, osList, proxyState.getRealm());
            return questionsList;
        }
    }

    @Override
    public void realmSet$questions(RealmList<co.renrara.morkva.classmodel.Question> value) {
        // During construction the setter returns early if defaults are refused or "questions" is
        // excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            if (proxyState.getExcludeFields().contains("questions")) {
                return;
            }
            // An unmanaged source list is rebuilt into a new list, in which each unmanaged
            // Question is copied into this Realm while managed or null items are kept as they are.
            // Unlike the other setters, this branch does not return, so the rebuilt list falls
            // through to the write below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<co.renrara.morkva.classmodel.Question> original = value;
                value = new RealmList<co.renrara.morkva.classmodel.Question>();
                for (co.renrara.morkva.classmodel.Question item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm().checkIfValid();
        OsList osList = proxyState.getRow().getModelList(columnInfo.questionsIndex);
        // Example: three stored links and a three-item value overwrite positions 0 to 2 with
        // setRow. A two-item value instead empties the list and appends two rows. A null value
        // takes the second branch and leaves the list empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                co.renrara.morkva.classmodel.Question linkedObject = value.get(i);
                // Each item is passed to addLinkedObject before its row index is read. The cast
                // requires every element to be a managed proxy at this point.
                proxyState.addLinkedObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).getProxyState().getRow().getIndex());
            }
        } else {
            // Emptying the list first means the appends below rebuild it in the value's order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                co.renrara.morkva.classmodel.Question linkedObject = value.get(i);
                proxyState.addLinkedObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).getProxyState().getRow().getIndex());
            }
        }
    }

    /**
     * These are the same ten fields, with the same names, as in KlipColumnInfo. A field added,
     * removed or renamed must change both, as well as the ColumnInfo copy, the accessors, copy,
     * insert, insertList and updateEmbeddedObject. id is the primary key that copyOrUpdate and
     * insert search by.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Ten persisted properties and no computed ones, added in the order the fields are
        // declared.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Klip", 10, 0);
        // The three flags after the type are primary key, indexed and required. id is the indexed
        // primary key and is not required, so it may be null, which is why every lookup by id
        // below has a null branch.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("customerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("video", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoHls", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("filter", RealmFieldType.STRING, false, false, false);
        // position is the only property marked required, matching its primitive int field.
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        // Both links target the Question table: question holds at most one row, and questions
        // holds an ordered list of rows.
        builder.addPersistedLinkProperty("question", RealmFieldType.OBJECT , "Question");
        builder.addPersistedLinkProperty("questions", RealmFieldType.LIST, "Question");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built when the class loaded; every caller gets the same
        // object.
        return expectedObjectSchemaInfo;
    }

    /**
     * The indexes come from the given schema, not from the expected layout, so they follow the
     * table as it actually exists.
     */
    public static KlipColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KlipColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Klip for object in this Realm. A proxy whose Realm is on this thread and
     * has the same path comes back unchanged, and one from another thread throws. Otherwise a
     * cached copy is reused. With update set, the row whose id matches is updated in place; with
     * no match, or with update unset, copy creates a new row. Example: update true and id "a"
     * stored at row 3 give a proxy on row 3, refreshed by updateEmbeddedObject.
     */
    public static Klip copyOrUpdate(Realm realm, Klip object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = ((RealmObjectProxy)object);
            if (cachedRealmObject.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).getProxyState().getRealm();
                // The thread check comes before the path check, so even an object from the same
                // file throws when its Realm lives on another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        Klip realmObject = null;
        // The cache maps source objects to the proxies already made for them during this
        // operation, so an object reached twice through links is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Klip) cachedRealmObject;
        } else {
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Klip.class);
                long pkColumnIndex = ((KlipColumnInfo) realm.getSchema().getColumnInfo(Klip.class)).idIndex;
                String value = ((KlipRealmInterface) object).realmGet$id();
                long rowIndex;
                // A null id searches for the row whose id is null, since the id column is
                // nullable.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The proxy built next takes its Realm, row, column info and flags from
                        // this context in realm$injectObjectContext, so the context must be set before
                        // construction. It is cleared in finally so that a failed construction
                        // leaves no stale row for the next proxy.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Klip.class), false, Collections.<String> emptyList());
                        realmObject = new KlipRealmProxy();
                        // The proxy is cached before updateEmbeddedObject follows any link, so a
                        // later lookup of object in the same cache finds it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this id, so the object is created as new even though an update
                    // was requested.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return updateEmbeddedObject(realm, realmObject, object, cache);
            } else {
                // update is passed on so that nested Question copies make the same choice.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new Klip row keyed by newObject's id and copies every other field into it through
     * the proxy's setters. Construction has already finished by then, so these are ordinary
     * checked writes, not defaults. A cache hit returns the earlier copy without writing anything.
     */
    public static Klip copy(Realm realm, Klip newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Klip) cachedRealmObject;
        } else {
            // Default values are not accepted for the new object.
            Klip realmObject = realm.createObject(Klip.class, ((KlipRealmInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Caching the new proxy before any link is followed means a later lookup of newObject
            // in the same cache, such as one reached through a link, reuses this row instead of
            // creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            KlipRealmInterface realmObjectSource = (KlipRealmInterface) newObject;
            KlipRealmInterface realmObjectCopy = (KlipRealmInterface) realmObject;

            realmObjectCopy.realmSet$customerId(realmObjectSource.realmGet$customerId());
            realmObjectCopy.realmSet$thumbnail(realmObjectSource.realmGet$thumbnail());
            realmObjectCopy.realmSet$template(realmObjectSource.realmGet$template());
            realmObjectCopy.realmSet$video(realmObjectSource.realmGet$video());
            realmObjectCopy.realmSet$videoHls(realmObjectSource.realmGet$videoHls());
            realmObjectCopy.realmSet$filter(realmObjectSource.realmGet$filter());
            realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());

            co.renrara.morkva.classmodel.Question questionObj = realmObjectSource.realmGet$question();
            if (questionObj == null) {
                realmObjectCopy.realmSet$question(null);
            } else {
                // Questions already copied in this operation are reused from the cache; the others
                // go through QuestionRealmProxy.copyOrUpdate with the same update flag.
                co.renrara.morkva.classmodel.Question cachequestion = (co.renrara.morkva.classmodel.Question) cache.get(questionObj);
                if (cachequestion != null) {
                    realmObjectCopy.realmSet$question(cachequestion);
                } else {
                    realmObjectCopy.realmSet$question(QuestionRealmProxy.copyOrUpdate(realm, questionObj, update, cache));
                }
            }

            RealmList<co.renrara.morkva.classmodel.Question> questionsList = realmObjectSource.realmGet$questions();
            // A null source list leaves the new row's list untouched. Otherwise the target is
            // cleared and refilled in source order, and an item that appears twice becomes two
            // entries that point at one row.
            if (questionsList != null) {
                RealmList<co.renrara.morkva.classmodel.Question> questionsRealmList = realmObjectCopy.realmGet$questions();
                questionsRealmList.clear();
                for (int i = 0; i < questionsList.size(); i++) {
                    co.renrara.morkva.classmodel.Question questionsItem = questionsList.get(i);
                    co.renrara.morkva.classmodel.Question cachequestions = (co.renrara.morkva.classmodel.Question) cache.get(questionsItem);
                    if (cachequestions != null) {
                        questionsRealmList.add(cachequestions);
                    } else {
                        questionsRealmList.add(QuestionRealmProxy.copyOrUpdate(realm, questionsItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes object into this Realm without building proxies and returns its row index. A proxy
     * already in a Realm with the same path returns its own row and writes nothing. Otherwise the
     * row with a matching id is reused or created, every column is overwritten, and nested
     * Questions go through QuestionRealmProxy.insert unless the cache already maps them to a row.
     */
    public static long insert(Realm realm, Klip object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(Klip.class);
        // The native pointer lets each column be written through the static Table methods. Their
        // trailing false marks these writes as not defaults.
        long tableNativePtr = table.getNativePtr();
        KlipColumnInfo columnInfo = (KlipColumnInfo) realm.getSchema().getColumnInfo(Klip.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((KlipRealmInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A new row is created with its id already set in a single step.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row is cached before any link is written, so later cache lookups for this object,
        // including ones reached through links, reuse this row.
        cache.put(object, rowIndex);

        String realmGet$customerId = ((KlipRealmInterface) object).realmGet$customerId();
        // Every string column is written even when it is null, so an existing row found by id has
        // all its old values replaced rather than kept.
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$customerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerIdIndex, rowIndex, false);
        }
        String realmGet$thumbnail = ((KlipRealmInterface) object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, false);
        }
        String realmGet$template = ((KlipRealmInterface) object).realmGet$template();
        if (realmGet$template != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateIndex, rowIndex, realmGet$template, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.templateIndex, rowIndex, false);
        }
        String realmGet$video = ((KlipRealmInterface) object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoIndex, rowIndex, false);
        }
        String realmGet$videoHls = ((KlipRealmInterface) object).realmGet$videoHls();
        if (realmGet$videoHls != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoHlsIndex, rowIndex, realmGet$videoHls, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoHlsIndex, rowIndex, false);
        }
        String realmGet$filter = ((KlipRealmInterface) object).realmGet$filter();
        if (realmGet$filter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, realmGet$filter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, rowIndex, false);
        }
        // position is written unconditionally, since its column is required and the int getter
        // cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((KlipRealmInterface) object).realmGet$position(), false);

        co.renrara.morkva.classmodel.Question questionObj = ((KlipRealmInterface) object).realmGet$question();
        if (questionObj != null) {
            // A cache hit reuses the Question's row index; a miss inserts the Question and records
            // its row.
            Long cachequestion = cache.get(questionObj);
            if (cachequestion == null) {
                cachequestion = QuestionRealmProxy.insert(realm, questionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.questionIndex, rowIndex, cachequestion, false);
        } else {
            // A null link is cleared, which overwrites any link an existing row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.questionIndex, rowIndex);
        }

        // The OsList is built over the row's questions column, so the links are edited in place in
        // storage.
        OsList questionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.questionsIndex);
        RealmList<co.renrara.morkva.classmodel.Question> questionsList = ((KlipRealmInterface) object).realmGet$questions();
        // Example: a reused row holding two links and a two-item source overwrites positions 0 and
        // 1. A three-item source clears both links and appends three. A null source leaves the
        // list empty.
        if (questionsList != null && questionsList.size() == questionsOsList.size()) {
            // For lists of equal lengths, each element is set in place.
            int objectCount = questionsList.size();
            for (int i = 0; i < objectCount; i++) {
                co.renrara.morkva.classmodel.Question questionsItem = questionsList.get(i);
                Long cachequestions = cache.get(questionsItem);
                if (cachequestions == null) {
                    cachequestions = QuestionRealmProxy.insert(realm, questionsItem, cache);
                }
                questionsOsList.setRow(i, cachequestions);
            }
        } else {
            questionsOsList.removeAll();
            if (questionsList != null) {
                for (co.renrara.morkva.classmodel.Question questionsItem : questionsList) {
                    Long cachequestions = cache.get(questionsItem);
                    if (cachequestions == null) {
                        cachequestions = QuestionRealmProxy.insert(realm, questionsItem, cache);
                    }
                    questionsOsList.addRow(cachequestions);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Inserts each Klip from objects with the same per-field writes as insert, sharing one cache
     * across the whole batch. Objects already in the cache are skipped, such as repeats in the
     * iterator or objects inserted earlier through a link. Proxies already in a Realm with this
     * path only record their row index.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Klip.class);
        long tableNativePtr = table.getNativePtr();
        KlipColumnInfo columnInfo = (KlipColumnInfo) realm.getSchema().getColumnInfo(Klip.class);
        long pkColumnIndex = columnInfo.idIndex;
        Klip object;
        while (objects.hasNext()) {
            // Every element must be a Klip, or the cast throws ClassCastException.
            object = (Klip) objects.next();
            // Unlike insert, this loop checks the cache for the object itself, so a repeated entry
            // is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                continue;
            }
            String primaryKeyValue = ((KlipRealmInterface) object).realmGet$id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // As in insert, the row is cached before any field or link is written.
            cache.put(object, rowIndex);

            String realmGet$customerId = ((KlipRealmInterface) object).realmGet$customerId();
            if (realmGet$customerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$customerId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customerIdIndex, rowIndex, false);
            }
            String realmGet$thumbnail = ((KlipRealmInterface) object).realmGet$thumbnail();
            if (realmGet$thumbnail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, false);
            }
            String realmGet$template = ((KlipRealmInterface) object).realmGet$template();
            if (realmGet$template != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.templateIndex, rowIndex, realmGet$template, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.templateIndex, rowIndex, false);
            }
            String realmGet$video = ((KlipRealmInterface) object).realmGet$video();
            if (realmGet$video != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoIndex, rowIndex, false);
            }
            String realmGet$videoHls = ((KlipRealmInterface) object).realmGet$videoHls();
            if (realmGet$videoHls != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoHlsIndex, rowIndex, realmGet$videoHls, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoHlsIndex, rowIndex, false);
            }
            String realmGet$filter = ((KlipRealmInterface) object).realmGet$filter();
            if (realmGet$filter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, realmGet$filter, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, rowIndex, false);
            }
            // The int getter is widened to the column's 64-bit value without loss.
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((KlipRealmInterface) object).realmGet$position(), false);

            co.renrara.morkva.classmodel.Question questionObj = ((KlipRealmInterface) object).realmGet$question();
            if (questionObj != null) {
                Long cachequestion = cache.get(questionObj);
                if (cachequestion == null) {
                    cachequestion = QuestionRealmProxy.insert(realm, questionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.questionIndex, rowIndex, cachequestion, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.questionIndex, rowIndex);
            }

            // The stored list is overwritten in place when the lengths match, and is otherwise
            // emptied and refilled in source order.
            OsList questionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.questionsIndex);
            RealmList<co.renrara.morkva.classmodel.Question> questionsList = ((KlipRealmInterface) object).realmGet$questions();
            if (questionsList != null && questionsList.size() == questionsOsList.size()) {
                // For lists of equal lengths, each element is set in place.
                int objectCount = questionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    co.renrara.morkva.classmodel.Question questionsItem = questionsList.get(i);
                    Long cachequestions = cache.get(questionsItem);
                    if (cachequestions == null) {
                        cachequestions = QuestionRealmProxy.insert(realm, questionsItem, cache);
                    }
                    questionsOsList.setRow(i, cachequestions);
                }
            } else {
                questionsOsList.removeAll();
                if (questionsList != null) {
                    for (co.renrara.morkva.classmodel.Question questionsItem : questionsList) {
                        Long cachequestions = cache.get(questionsItem);
                        if (cachequestions == null) {
                            cachequestions = QuestionRealmProxy.insert(realm, questionsItem, cache);
                        }
                        questionsOsList.addRow(cachequestions);
                    }
                }
            }
        }
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values and returns
     * realmObject. The id is not copied, because realmObject was found by that id. Nested
     * Questions missing from the cache go through QuestionRealmProxy.copyOrUpdate with update
     * always true, so their rows are also matched by id.
     */
    static Klip updateEmbeddedObject(Realm realm, Klip realmObject, Klip newObject, Map<RealmModel, RealmObjectProxy> cache) {
        KlipRealmInterface realmObjectCopy = (KlipRealmInterface) realmObject;
        KlipRealmInterface realmObjectSource = (KlipRealmInterface) newObject;

        realmObjectCopy.realmSet$customerId(realmObjectSource.realmGet$customerId());
        realmObjectCopy.realmSet$thumbnail(realmObjectSource.realmGet$thumbnail());
        realmObjectCopy.realmSet$template(realmObjectSource.realmGet$template());
        realmObjectCopy.realmSet$video(realmObjectSource.realmGet$video());
        realmObjectCopy.realmSet$videoHls(realmObjectSource.realmGet$videoHls());
        realmObjectCopy.realmSet$filter(realmObjectSource.realmGet$filter());
        realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());

        co.renrara.morkva.classmodel.Question questionObj = realmObjectSource.realmGet$question();
        if (questionObj == null) {
            realmObjectCopy.realmSet$question(null);
        } else {
            co.renrara.morkva.classmodel.Question cachequestion = (co.renrara.morkva.classmodel.Question) cache.get(questionObj);
            if (cachequestion != null) {
                realmObjectCopy.realmSet$question(cachequestion);
            } else {
                realmObjectCopy.realmSet$question(QuestionRealmProxy.copyOrUpdate(realm, questionObj, true, cache));
            }
        }

        RealmList<co.renrara.morkva.classmodel.Question> questionsList = realmObjectSource.realmGet$questions();
        RealmList<co.renrara.morkva.classmodel.Question> questionsRealmList = realmObjectCopy.realmGet$questions();
        // Unlike copy, a null source list here reaches the else branch and clears the stored list.
        if (questionsList != null && questionsList.size() == questionsRealmList.size()) {
            // For lists of equal lengths, each element is set in place.
            int objectCount = questionsList.size();
            for (int i = 0; i < objectCount; i++) {
                co.renrara.morkva.classmodel.Question questionsItem = questionsList.get(i);
                co.renrara.morkva.classmodel.Question cachequestions = (co.renrara.morkva.classmodel.Question) cache.get(questionsItem);
                if (cachequestions != null) {
                    // set replaces only the link at i, so the list length and the other positions
                    // stay as they were.
                    questionsRealmList.set(i, cachequestions);
                } else {
                    questionsRealmList.set(i, QuestionRealmProxy.copyOrUpdate(realm, questionsItem, true, cache));
                }
            }
        } else {
            // Example: two stored links and a three-item source are cleared, then three links are
            // appended in source order.
            questionsRealmList.clear();
            if (questionsList != null) {
                for (int i = 0; i < questionsList.size(); i++) {
                    co.renrara.morkva.classmodel.Question questionsItem = questionsList.get(i);
                    co.renrara.morkva.classmodel.Question cachequestions = (co.renrara.morkva.classmodel.Question) cache.get(questionsItem);
                    if (cachequestions != null) {
                        questionsRealmList.add(cachequestions);
                    } else {
                        questionsRealmList.add(QuestionRealmProxy.copyOrUpdate(realm, questionsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Validity is checked first because every getter below would otherwise fail on a Realm or
        // row that is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Klip = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        stringBuilder.append(realmGet$thumbnail() != null ? realmGet$thumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template:");
        stringBuilder.append(realmGet$template() != null ? realmGet$template() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video() != null ? realmGet$video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoHls:");
        stringBuilder.append(realmGet$videoHls() != null ? realmGet$videoHls() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filter:");
        stringBuilder.append(realmGet$filter() != null ? realmGet$filter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        // Links appear only as a type name and a list size, so the string never walks into
        // Question objects and cannot loop through links.
        stringBuilder.append(realmGet$question() != null ? "Question" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questions:");
        // Calling realmGet$questions also fills the cached list field if it was still empty.
        stringBuilder.append("RealmList<Question>[").append(realmGet$questions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        // Gives access to the Realm and row behind this object; the link setters in this class
        // read a target's row index through it.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, the table name and the row index, the same three values equals
        // compares, so equal proxies hash alike. Field values play no part.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: row 5 has zero high bits and contributes 5, while
        // row 2^32 gives 2^32 ^ 1, which truncates to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two proxies are equal only when both are KlipRealmProxy instances for the same row index
        // of the same table, in a Realm at the same path. Field values are not compared, so two
        // rows holding identical data are still unequal.
        if (o == null || getClass() != o.getClass()) return false;

        KlipRealmProxy aKlip = (KlipRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aKlip.proxyState.getRealm().getPath();
        // This null-tolerant comparison treats two null paths as equal and a single null path as a
        // mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aKlip.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aKlip.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
