/*
 * Maps the Event model onto one row of a Realm table, so every getter and setter on this proxy
 * reads or writes that row through proxyState, using column indexes resolved once by name into
 * EventColumnInfo. A proxy takes its realm, row and column info from the shared BaseRealm object
 * context, which must be set before the constructor runs and cleared after it, as copyOrUpdate
 * does. Unmanaged Event objects reach the realm in two ways: copyOrUpdate and copy create or reuse
 * a proxy and move fields through its setters, while insert and insertList write columns straight
 * through native table calls and return only row indexes. The schema from
 * createExpectedObjectSchemaInfo and the index fields must list the same twenty columns under the
 * same names. Equality and hashing go by realm path, table name and row index, never by field
 * values.
 */
package unnamed;

import co.renrara.morkva.classmodel.events.Event;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Realm-managed proxy for {@link Event}.
 */
@SuppressWarnings("all")
public class EventRealmProxy extends Event
        implements RealmObjectProxy, EventRealmProxyInterface {

    /**
     * Column indexes for the Event table, looked up once by name from the schema. Every field
     * added here must also be added to the constructor, to copy and to
     * createExpectedObjectSchemaInfo, or its index stays 0 and reads and writes land on the first
     * column.
     */
    public static final class EventColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column; copyOrUpdate, insert and insertList all search this
         * column to decide whether an Event with a given id already has a row.
         */
        long idIndex;
        long titleIndex;
        long descrIndex;
        long imageIndex;
        long previewIndex;
        long dateStartIndex;
        long dateEndIndex;
        long urlIndex;
        long phoneIndex;
        long emailIndex;
        /**
         * Longitude and latitude live in DOUBLE columns marked required, so unlike the string
         * columns they never hold null.
         */
        long longitudeIndex;
        long latitudeIndex;
        long cityIndex;
        long countryIndex;
        long addressIndex;
        /**
         * userCount and position are stored in INTEGER columns; the getters read them back as long
         * and narrow to int.
         */
        long userCountIndex;
        long isMineIndex;
        long createdAtIndex;
        long updatedAtIndex;
        long positionIndex;

        /**
         * Resolves each column's index by name from the live schema, so the indexes follow
         * whatever order the stored table actually has rather than the order the fields are
         * declared in.
         */
        EventColumnInfo(OsSchemaInfo schemaInfo) {
            // The 20 passed here is the number of columns registered below and must equal the 20
            // properties declared in createExpectedObjectSchemaInfo.
            super(20);
            // The "Event" name must match the class name given to the schema builder, or the
            // lookup cannot find this object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            // addColumnDetails records the column under the given names and returns its index; the
            // Java field name and the column name are the same string for all twenty columns.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.descrIndex = addColumnDetails("descr", "descr", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.previewIndex = addColumnDetails("preview", "preview", objectSchemaInfo);
            this.dateStartIndex = addColumnDetails("dateStart", "dateStart", objectSchemaInfo);
            this.dateEndIndex = addColumnDetails("dateEnd", "dateEnd", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.countryIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.userCountIndex = addColumnDetails("userCount", "userCount", objectSchemaInfo);
            this.isMineIndex = addColumnDetails("isMine", "isMine", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
        }

        /**
         * Copies all twenty indexes from src into dst, so dst afterwards addresses exactly the
         * same columns as src.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo of another
            // model class.
            final EventColumnInfo src1 = (EventColumnInfo) src;
            final EventColumnInfo dst1 = (EventColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.titleIndex = src1.titleIndex;
            dst1.descrIndex = src1.descrIndex;
            dst1.imageIndex = src1.imageIndex;
            dst1.previewIndex = src1.previewIndex;
            dst1.dateStartIndex = src1.dateStartIndex;
            dst1.dateEndIndex = src1.dateEndIndex;
            dst1.urlIndex = src1.urlIndex;
            dst1.phoneIndex = src1.phoneIndex;
            dst1.emailIndex = src1.emailIndex;
            dst1.longitudeIndex = src1.longitudeIndex;
            dst1.latitudeIndex = src1.latitudeIndex;
            dst1.cityIndex = src1.cityIndex;
            dst1.countryIndex = src1.countryIndex;
            dst1.addressIndex = src1.addressIndex;
            dst1.userCountIndex = src1.userCountIndex;
            dst1.isMineIndex = src1.isMineIndex;
            dst1.createdAtIndex = src1.createdAtIndex;
            dst1.updatedAtIndex = src1.updatedAtIndex;
            dst1.positionIndex = src1.positionIndex;
        }
    }

    /**
     * Built once during class initialisation; getSchemaInfo hands out this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every getter and setter dereferences it, so none
     * of them can run before injection has happened.
     */
    private EventColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, acceptDefaultValue and the exclude list for
     * this proxy; it stays null until realm$injectObjectContext runs.
     */
    private ProxyState<Event> proxyState;

    /**
     * Needs proxyState to be non-null already, so an object context must be in place whenever a
     * proxy is constructed, which copyOrUpdate arranges with objectContext.set before calling new.
     */
    public EventRealmProxy() {
        // Ends the construction phase: from here on every setter takes the direct write path, and
        // realmSet$id throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info and write flags from the shared object context into this
     * proxy's own state.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes repeated calls no-ops, so a proxy keeps the row and realm it
        // received the first time.
        if (this.proxyState != null) {
            return;
        }
        // The context carries what the caller passed to objectContext.set: realm, row, column
        // info, acceptDefaultValue and exclude fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires that the context hold an EventColumnInfo; copyOrUpdate supplies
        // realm.getSchema().getColumnInfo(Event.class) for this.
        this.columnInfo = (EventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Event>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // While the proxy is under construction this flag decides whether setters write at all:
        // false makes them return without touching the row, which is the value copyOrUpdate
        // passes.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter validates the owning Realm first, so reading from a closed or otherwise
        // unusable realm fails here rather than on the row.
        proxyState.getRealm().checkIfValid();
        // Returns null when the key column is null, which the schema permits because id is
        // declared as not required.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Changing id always throws unless isUnderConstruction() is true, and in that case the value is ignored.
        // This is why copy passes the id when the row is created rather than setting it
        // afterwards.
        if (!proxyState.isUnderConstruction()) {
            // Primary Key
            proxyState.getRealm().checkIfValid();
            // Throws on every call once construction is over, even when the new value equals the
            // current id, since no comparison is made; checkIfValid runs first, so an unusable
            // realm reports its own error instead.
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // Two write paths. When isUnderConstruction() is true, the value is written through the table, and it is
        // silently dropped if getAcceptDefaultValue() is false. Otherwise the row is written directly. Null goes to a
        // separate call, so the column must accept null.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as for the proxy copyOrUpdate builds, the
            // constructor-time write is skipped and the row keeps the value it already has.
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                // The trailing true marks this as a default-value write; the insert paths pass
                // false for their writes instead.
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
        } else {
            // Outside construction the realm is checked before writing, so a setter called on a
            // proxy whose realm is unusable fails before any column changes.
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.titleIndex);
            } else {
                proxyState.getRow().setString(columnInfo.titleIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$descr() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.descrIndex);
    }

    @Override
    public void realmSet$descr(String value) {
        // Same two write paths as realmSet$title; descr is a nullable STRING column, so null
        // clears it rather than failing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.descrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descrIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.descrIndex);
            } else {
                proxyState.getRow().setString(columnInfo.descrIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.imageIndex);
    }

    @Override
    public void realmSet$image(String value) {
        // image and preview are plain STRING columns: the text is stored exactly as given, with no
        // check of its form or length.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.imageIndex);
            } else {
                proxyState.getRow().setString(columnInfo.imageIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$preview() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.previewIndex);
    }

    @Override
    public void realmSet$preview(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.previewIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.previewIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.previewIndex);
            } else {
                proxyState.getRow().setString(columnInfo.previewIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$dateStart() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.dateStartIndex);
    }

    @Override
    public void realmSet$dateStart(String value) {
        // dateStart and dateEnd are stored as plain strings; nothing here parses them or checks
        // that the start comes before the end.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateStartIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateStartIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.dateStartIndex);
            } else {
                proxyState.getRow().setString(columnInfo.dateStartIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$dateEnd() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.dateEndIndex);
    }

    @Override
    public void realmSet$dateEnd(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateEndIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateEndIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.dateEndIndex);
            } else {
                proxyState.getRow().setString(columnInfo.dateEndIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        // url, phone and email accept any string, including an empty one, and null clears the
        // column; no format is checked on either path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.urlIndex);
            } else {
                proxyState.getRow().setString(columnInfo.urlIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.phoneIndex);
    }

    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phoneIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.phoneIndex);
            } else {
                proxyState.getRow().setString(columnInfo.phoneIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.emailIndex);
    }

    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.emailIndex);
            } else {
                proxyState.getRow().setString(columnInfo.emailIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$longitude() {
        // Reads a required DOUBLE column, so there is no null case to handle.
        proxyState.getRealm().checkIfValid();
        return (double) proxyState.getRow().getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(double value) {
        // Primitive columns have no null branch because a Java double can never be null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // Any double, including NaN or infinities, is written unchanged; no range is enforced
            // for longitude or latitude.
            row.getTable().setDouble(columnInfo.longitudeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setDouble(columnInfo.longitudeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$latitude() {
        proxyState.getRealm().checkIfValid();
        return (double) proxyState.getRow().getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setDouble(columnInfo.latitudeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setDouble(columnInfo.latitudeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.cityIndex);
    }

    @Override
    public void realmSet$city(String value) {
        // city, country and address follow the same nullable-string rule: null writes an explicit
        // null, anything else is stored verbatim.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cityIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.cityIndex);
            } else {
                proxyState.getRow().setString(columnInfo.cityIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.countryIndex);
    }

    @Override
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.countryIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.countryIndex);
            } else {
                proxyState.getRow().setString(columnInfo.countryIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.addressIndex);
            } else {
                proxyState.getRow().setString(columnInfo.addressIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$userCount() {
        proxyState.getRealm().checkIfValid();
        // The long from the column is narrowed to int, so a stored value outside the int range
        // wraps; for example 4294967301 (2^32 + 5) would read back as 5.
        return (int) proxyState.getRow().getLong(columnInfo.userCountIndex);
    }

    @Override
    public void realmSet$userCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // The int is widened to long on write, so anything written through this setter fits in
            // an int and reads back unchanged.
            row.getTable().setLong(columnInfo.userCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.userCountIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isMine() {
        proxyState.getRealm().checkIfValid();
        // isMine is a required BOOLEAN column, so the getter always yields true or false, never
        // null.
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isMineIndex);
    }

    @Override
    public void realmSet$isMine(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isMineIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isMineIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$createdAt() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.createdAtIndex);
    }

    @Override
    public void realmSet$createdAt(String value) {
        // createdAt and updatedAt are plain nullable strings; neither is set automatically, they
        // hold only what callers write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdAtIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.createdAtIndex);
            } else {
                proxyState.getRow().setString(columnInfo.createdAtIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$updatedAt() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.updatedAtIndex);
    }

    @Override
    public void realmSet$updatedAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.updatedAtIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.updatedAtIndex);
            } else {
                proxyState.getRow().setString(columnInfo.updatedAtIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$position() {
        proxyState.getRealm().checkIfValid();
        // Same narrowing as userCount: the INTEGER column is read as long and cast to int.
        return (int) proxyState.getRow().getLong(columnInfo.positionIndex);
    }

    @Override
    public void realmSet$position(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.positionIndex, value);
        }
    }

    /**
     * Declares the column layout this proxy expects; EventColumnInfo must register the same twenty
     * names or some index fields stay unset.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 20 is the count of persisted properties added below and 0 the count of computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Event", 20, 0);
        // The three flags are primary key, indexed and required; id is the key and indexed but not
        // required, so a null id is a legal key, which is why the lookups use findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("preview", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateStart", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateEnd", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        // Only the DOUBLE, INTEGER and BOOLEAN columns are marked required, matching the Java
        // primitives behind them; all string columns stay nullable.
        builder.addPersistedProperty("longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isMine", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("updatedAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load, not a fresh copy.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new EventColumnInfo on each call, resolving every index against the given schema.
     */
    public static EventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Event for object: the object itself when it already belongs to this realm,
     * a cached result when the source was seen before, the existing row updated in place when
     * update is true and the id matches, or otherwise a new row made by copy.
     */
    @SuppressWarnings("cast")
    public static Event copyOrUpdate(Realm realm, Event object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only a managed proxy has a realm in its state; an unmanaged Event skips both checks
        // below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null) {
            BaseRealm alien = ((RealmObjectProxy) object).getProxyState().getRealm();
            // The thread check comes before the path check, so a proxy from another thread is
            // rejected even when it belongs to the same realm file.
            if (alien.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // An object already held by the realm with the same getPath() is returned as is, without
            // copying.
            if (alien.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // Fetched before the cache lookup so the same context object can be set and cleared around
        // proxy construction below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so a source met twice in one
        // operation resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }

        Event realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Event.class);
            // The key index comes from the realm's schema rather than from a proxy instance,
            // because no proxy exists yet at this point.
            long pkColumnIndex = ((EventColumnInfo) realm.getSchema().getColumnInfo(Event.class)).idIndex;
            long rowIndex;
            String primaryKeyValue = ((EventRealmProxyInterface) object).realmGet$id();
            // A null id is looked up as a null key, which the nullable key column allows.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            // -1 means no row has this id, so update mode falls back to copy, which creates one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built while this context is in place; realm$injectObjectContext reads its
                    // column info and state from it. The finally block runs clear() even when the
                    // constructor throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Event.class), false, Collections.<String> emptyList());
                    realmObject = new EventRealmProxy();
                    // The proxy is cached before update copies fields, so a repeated lookup of the
                    // same source during this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and an id already stored at row 7, the proxy bound to row
        // 7 gets its 19 non-key fields overwritten; with update false the call always goes to
        // copy.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row keyed by the source's id and copies every other field into it
     * through the new proxy's setters.
     */
    public static Event copy(Realm realm, Event newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied in this operation returns its earlier result instead of creating
        // a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }

        // The key is passed at creation because realmSet$id refuses changes afterwards; false and
        // the empty list are the acceptDefaultValue and exclude-fields values for the new proxy.
        Event realmObject = realm.createObject(Event.class, ((EventRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached right after creation, before any field is copied, so the same source met again
        // maps to this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        EventRealmProxyInterface realmObjectSource = (EventRealmProxyInterface) newObject;
        EventRealmProxyInterface realmObjectCopy = (EventRealmProxyInterface) realmObject;

        // The new proxy has finished construction, so each setter takes the direct path with a
        // realm check; the 19 non-key fields are copied in declaration order.
        realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectCopy.realmSet$descr(realmObjectSource.realmGet$descr());
        realmObjectCopy.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectCopy.realmSet$preview(realmObjectSource.realmGet$preview());
        realmObjectCopy.realmSet$dateStart(realmObjectSource.realmGet$dateStart());
        realmObjectCopy.realmSet$dateEnd(realmObjectSource.realmGet$dateEnd());
        realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectCopy.realmSet$phone(realmObjectSource.realmGet$phone());
        realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectCopy.realmSet$longitude(realmObjectSource.realmGet$longitude());
        realmObjectCopy.realmSet$latitude(realmObjectSource.realmGet$latitude());
        realmObjectCopy.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectCopy.realmSet$country(realmObjectSource.realmGet$country());
        realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectCopy.realmSet$userCount(realmObjectSource.realmGet$userCount());
        realmObjectCopy.realmSet$isMine(realmObjectSource.realmGet$isMine());
        realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
        realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());
        return realmObject;
    }

    /**
     * Writes object into the Event table without building a proxy and returns the row index used;
     * a row with the same id is reused and overwritten, otherwise one is created.
     */
    public static long insert(Realm realm, Event object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path is not written again; its existing row
        // index is returned, and unlike copyOrUpdate no thread comparison is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(Event.class);
        // The native table pointer is read once and used for every lookup and write below.
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = ((EventRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            // A null id searches for the row whose key is null, consistent with the nullable key
            // column.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // No match, so a new row is created with the key already set; the other columns are
            // filled by the writes that follow.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before the columns are written, mapping the source object to its row index for
        // callers that share the cache.
        cache.put(object, rowIndex);

        // Null strings are written as explicit nulls, so reusing an existing row clears any old
        // value instead of keeping it.
        String realmGet$title = ((EventRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            // The trailing false marks these as ordinary writes, not default values, unlike the
            // constructor-time setter path.
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$descr = ((EventRealmProxyInterface) object).realmGet$descr();
        if (realmGet$descr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descrIndex, rowIndex, realmGet$descr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descrIndex, rowIndex, false);
        }
        String realmGet$image = ((EventRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        String realmGet$preview = ((EventRealmProxyInterface) object).realmGet$preview();
        if (realmGet$preview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewIndex, rowIndex, realmGet$preview, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previewIndex, rowIndex, false);
        }
        String realmGet$dateStart = ((EventRealmProxyInterface) object).realmGet$dateStart();
        if (realmGet$dateStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateStartIndex, rowIndex, realmGet$dateStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateStartIndex, rowIndex, false);
        }
        String realmGet$dateEnd = ((EventRealmProxyInterface) object).realmGet$dateEnd();
        if (realmGet$dateEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateEndIndex, rowIndex, false);
        }
        String realmGet$url = ((EventRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$phone = ((EventRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$email = ((EventRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        // Primitive fields are written straight from the getters because they cannot be null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$latitude(), false);
        String realmGet$city = ((EventRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$country = ((EventRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        String realmGet$address = ((EventRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userCountIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$userCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMineIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$isMine(), false);
        String realmGet$createdAt = ((EventRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        String realmGet$updatedAt = ((EventRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$position(), false);
        // For a reused row this is the index found by the key search; for a new one it is the
        // index returned by createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Applies the same write as insert to every Event in objects, resolving the table, native
     * pointer and column info once for the whole batch; an empty iterator writes nothing.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnIndex = columnInfo.idIndex;
        Event object = null;
        while (objects.hasNext()) {
            // Every element is cast to Event, so an iterator holding another model type throws
            // ClassCastException at that element.
            object = (Event) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is written
            // only once, with the values seen the first time.
            if(!cache.containsKey(object)) {
                // A proxy managed by a realm at this path is recorded under its existing row index
                // and not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((EventRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in insert, a missing key creates a new row and a found key reuses and
                // overwrites that row.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Caching before the writes keeps this map in step with insert, so both can share
                // one cache.
                cache.put(object, rowIndex);
                String realmGet$title = ((EventRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$descr = ((EventRealmProxyInterface) object).realmGet$descr();
                if (realmGet$descr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descrIndex, rowIndex, realmGet$descr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descrIndex, rowIndex, false);
                }
                String realmGet$image = ((EventRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                String realmGet$preview = ((EventRealmProxyInterface) object).realmGet$preview();
                if (realmGet$preview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previewIndex, rowIndex, realmGet$preview, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previewIndex, rowIndex, false);
                }
                String realmGet$dateStart = ((EventRealmProxyInterface) object).realmGet$dateStart();
                if (realmGet$dateStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateStartIndex, rowIndex, realmGet$dateStart, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateStartIndex, rowIndex, false);
                }
                String realmGet$dateEnd = ((EventRealmProxyInterface) object).realmGet$dateEnd();
                if (realmGet$dateEnd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateEndIndex, rowIndex, false);
                }
                String realmGet$url = ((EventRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                String realmGet$phone = ((EventRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
                }
                String realmGet$email = ((EventRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$longitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$latitude(), false);
                String realmGet$city = ((EventRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
                }
                String realmGet$country = ((EventRealmProxyInterface) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
                }
                String realmGet$address = ((EventRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userCountIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$userCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMineIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$isMine(), false);
                String realmGet$createdAt = ((EventRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
                }
                String realmGet$updatedAt = ((EventRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((EventRealmProxyInterface) object).realmGet$position(), false);
            }
        }
    }

    /**
     * Copies the 19 non-key fields of newObject onto the managed realmObject and returns
     * realmObject; the id is left alone because the row already holds the matching key.
     */
    static Event update(Realm realm, Event realmObject, Event newObject, Map<RealmModel, RealmObjectProxy> cache) {
        EventRealmProxyInterface realmObjectTarget = (EventRealmProxyInterface) realmObject;
        EventRealmProxyInterface realmObjectSource = (EventRealmProxyInterface) newObject;
        // The target proxy has finished construction, so every setter below writes directly to its
        // row after a realm check.
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$descr(realmObjectSource.realmGet$descr());
        realmObjectTarget.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectTarget.realmSet$preview(realmObjectSource.realmGet$preview());
        realmObjectTarget.realmSet$dateStart(realmObjectSource.realmGet$dateStart());
        realmObjectTarget.realmSet$dateEnd(realmObjectSource.realmGet$dateEnd());
        realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectTarget.realmSet$phone(realmObjectSource.realmGet$phone());
        realmObjectTarget.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectTarget.realmSet$longitude(realmObjectSource.realmGet$longitude());
        realmObjectTarget.realmSet$latitude(realmObjectSource.realmGet$latitude());
        realmObjectTarget.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectTarget.realmSet$country(realmObjectSource.realmGet$country());
        realmObjectTarget.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectTarget.realmSet$userCount(realmObjectSource.realmGet$userCount());
        realmObjectTarget.realmSet$isMine(realmObjectSource.realmGet$isMine());
        realmObjectTarget.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        realmObjectTarget.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
        realmObjectTarget.realmSet$position(realmObjectSource.realmGet$position());
        return realmObject;
    }

    /**
     * Renders every field in declaration order, with "null" for null strings.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields only the fixed text, since reading its row would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as Event = proxy[{id:a1},{title:null},...,{position:3}].
        StringBuilder stringBuilder = new StringBuilder("Event = proxy[");
        stringBuilder.append("{id:");
        // Each non-null string getter is called twice, once for the null test and once for the
        // value.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descr:");
        stringBuilder.append(realmGet$descr() != null ? realmGet$descr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preview:");
        stringBuilder.append(realmGet$preview() != null ? realmGet$preview() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateStart:");
        stringBuilder.append(realmGet$dateStart() != null ? realmGet$dateStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEnd:");
        stringBuilder.append(realmGet$dateEnd() != null ? realmGet$dateEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        // Primitive fields are appended directly, because they cannot be null.
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCount:");
        stringBuilder.append(realmGet$userCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMine:");
        stringBuilder.append(realmGet$isMine());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext; it is null if injection has not
     * happened.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, namely realm path, table name and row index, so it agrees with
     * equals and ignores field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: an index of 2^32 + 3 becomes (2^32 + 3) ^ 1 = 2^32 +
        // 2, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same table of the same realm
     * file, even if they are different instances with separately read values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means an unmanaged Event is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        EventRealmProxy aEvent = (EventRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aEvent.proxyState.getRealm().getPath();
        // Null-safe comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aEvent.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table name, since a row index alone is meaningful only
        // within one table of one realm.
        if (proxyState.getRow().getIndex() != aEvent.proxyState.getRow().getIndex()) return false;

        return true;
    }
}
