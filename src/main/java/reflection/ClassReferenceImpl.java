/*
 * Wraps a Java class as a declaration container when Kotlin reflection is absent; equality,
 * hashing and text all come from the wrapped class alone.
 */
package reflection;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;

public final class ClassReferenceImpl implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;

    public boolean equals(Object obj) {
        // Two instances are equal exactly when they wrap equal classes, which matches hashCode
        // below.
        if (!(obj instanceof ClassReferenceImpl) || !Intrinsics.areEqual(this.jClass, ((ClassReferenceImpl) obj).jClass)) {
            return false;
        }
        return true;
    }

    public Class<?> getJClass() {
        return this.jClass;
    }

    /** Members need full reflection, which is not available. */
    public Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReferenceImpl(Class jClass) {
        // A null class throws here, so jClass is never null and hashCode cannot fail.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }
}
