package reflection;

public interface ClassBasedDeclarationContainer extends il.b_2 {
    /**
     * This returns the Java class behind this container.
     */
    Class<?> getJClass();
}
