package reflection;

import java.util.Objects;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class ReflectionFactoryHolder {

    public static final ReflectionFactory factory;

    public static final KClass[] emptyClasses = new KClass[0];

    static {
        ReflectionFactory reflectionFactory;
        try {
            // The full implementation is used when it loads. Any failure to find, access, create
            // or cast it falls back to a default ReflectionFactory.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException ignored) {
            reflectionFactory = null;
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
    }

    public static KClass createKotlinClass(Class cls) {
        Objects.requireNonNull(factory);
        return new ClassReference(cls);
    }
}
