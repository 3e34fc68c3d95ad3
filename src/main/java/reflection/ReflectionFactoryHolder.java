package reflection;

import reflection.d_2;
import reflection.o_2;

import java.util.Objects;

public final class ReflectionFactoryHolder {

    public static final o_2 factory;

    public static final il.a_2[] emptyClasses = new il.a_2[0];

    static {
        o_2 reflectionFactory;
        try {
            // The full implementation is used when it loads. Any failure to find, access, create
            // or cast it falls back to a default o_2.
            reflectionFactory = (o_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException ignored) {
            reflectionFactory = null;
        }
        if (reflectionFactory == null) {
            reflectionFactory = new o_2();
        }
        factory = reflectionFactory;
    }

    public static il.a_2 createKotlinClass(Class cls) {
        Objects.requireNonNull(factory);
        return new d_2(cls);
    }
}
