/*
 * A declaration container that can hand back the Java class behind it.
 */
package reflection;

import kotlin.reflect.KDeclarationContainer;

public interface ClassBasedDeclarationContainer extends KDeclarationContainer {
    Class<?> getJClass();
}
