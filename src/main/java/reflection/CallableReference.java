/*
 * Holds what identifies a function or property reference: its receiver, owning class, name and
 * signature. It turns the owner into a declaration container without full Kotlin reflection.
 */
package reflection;

import java.io.Serializable;
import java.util.Objects;

import kotlin.reflect.KDeclarationContainer;

public abstract class CallableReference implements Serializable {
    public final Object receiver;
    /**
     * Cache for the resolved reference, filled lazily by FunctionReference; being transient, it is
     * not serialized.
     */
    public transient FunctionReference reflected;
    public final boolean isTopLevel;
    public final String name;
    public final Class owner;
    public final String signature;

    public final KDeclarationContainer getOwner() {
        if (this.owner == null) {
            return null;
        }
        // A top-level owner is wrapped in ClassReferenceImpl; any other owner goes through the
        // factory holder and becomes a ClassReference.
        if (this.isTopLevel) {
            Objects.requireNonNull(ReflectionFactoryHolder.factory);
            return new ClassReferenceImpl(this.owner);
        }
        return ReflectionFactoryHolder.createKotlinClass(this.owner);
    }

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }
}
