/*
 * Mutable single-value holder; FirebaseHelpers shares one between a subscriber and its cleanup.
 */
package reflection;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {

    public T element;

    public final String toString() {
        return String.valueOf(this.element);
    }
}
