/* Stand-in for Realm's io.realm.internal.OsList, a stored list as the generated proxies see it; it does nothing. */
package io.realm.internal;

public class OsList {

    public OsList(Row row, long columnIndex) {
    }

    public long size() {
        return 0;
    }

    public void removeAll() {
    }

    public void addRow(long targetRowIndex) {
    }

    public void setRow(long position, long targetRowIndex) {
    }
}
