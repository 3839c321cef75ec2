/*
 * Wraps one int in a RealmObject subclass, and routes its accessors through realmGet$ and
 * realmSet$ in the same way as Event. Its equals also lets it be compared directly against a boxed
 * Integer.
 */
package co.renrara.morkva.classmodel.realm;

import unnamed.RealmIntegerProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmInteger extends RealmObject implements RealmIntegerProxyInterface {
    private int integer;

    public RealmInteger() {
        // Realm proxy subclasses set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context before the value is set, so that a proxy instance stores the int
     * through its own realmSet$integer.
     */
    public RealmInteger(int integer) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$integer(integer);
    }

    public int getInteger() {
        return realmGet$integer();
    }

    public void setInteger(int integer) {
        realmSet$integer(integer);
    }

    @Override
    public boolean equals(Object o) {
        // With an Integer argument, it compares the stored value. For example, new
        // RealmInteger(5).equals(5) autoboxes getInteger() to 5 and returns true, while any other
        // argument type falls back to RealmObject's equals.
        if (o instanceof Integer) {
            return o.equals(getInteger());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int realmGet$integer() {
        return integer;
    }

    @Override
    public void realmSet$integer(int integer) {
        this.integer = integer;
    }
}
