package reflection;

public final class ClassReferenceImpl implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;

    public boolean equals(Object obj) {
        // This is equal only to another ClassReferenceImpl that wraps the same class, which
        // matches hashCode using that class's hash.
        if (!(obj instanceof ClassReferenceImpl) || !f4.c_2.t(this.jClass, ((ClassReferenceImpl) obj).jClass)) {
            return false;
        }
        return true;
    }

    public Class<?> getJClass() {
        return this.jClass;
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        // The suffix marks that full reflection is not available.
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReferenceImpl(Class jClass) {
        f4.c_2.x(jClass, "jClass");
        this.jClass = jClass;
    }
}
