/*
 * Mutable int holder; toString shows its current value.
 */
package reflection;

import java.io.Serializable;

public final class IntRef implements Serializable {

    public int element;

    public final String toString() {
        return String.valueOf(this.element);
    }
}
