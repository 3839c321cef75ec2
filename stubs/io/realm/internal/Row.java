/* Stand-in for Realm's io.realm.internal.Row, a stored row as the generated proxies see it. */
package io.realm.internal;

public interface Row {
    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    double getDouble(long columnIndex);

    void setDouble(long columnIndex, double value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    void setNull(long columnIndex);

    Table getTable();

    long getIndex();

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void nullifyLink(long columnIndex);

    void setLink(long columnIndex, long value);

    OsList getModelList(long columnIndex);
}
