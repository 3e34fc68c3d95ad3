/*
 * A function reference whose equality, hashing and text work without full Kotlin reflection,
 * comparing name, signature, flags, arity, receiver and owner.
 */
package reflection;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;

public class FunctionReference extends CallableReference implements FunctionBase {
    public final int arity;
    /**
     * The constructor sets this to 0, so references built through it never differ on flags.
     */
    public final int flags;

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReference) {
            FunctionReference functionReference = (FunctionReference) obj;
            // Receiver and owner are compared with null-aware equality; the owner goes through
            // getOwner, so resolved containers are compared, not the raw classes.
            return this.name.equals(functionReference.name) && this.signature.equals(functionReference.signature) && this.flags == functionReference.flags && this.arity == functionReference.arity && Intrinsics.areEqual(this.receiver, functionReference.receiver) && Intrinsics.areEqual(this.getOwner(), functionReference.getOwner());
        } else if (!(obj instanceof KFunction)) {
            return false;
        } else {
            // Any other KFunction is asked to compare itself with this reference, after the cache
            // has been filled with this reference.
            if (this.reflected == null) {
                Objects.requireNonNull(ReflectionFactoryHolder.factory);
                this.reflected = this;
            }
            return obj.equals(this.reflected);
        }
    }

    public int hashCode() {
        int ownerHash;
        if (getOwner() == null) {
            ownerHash = 0;
        } else {
            ownerHash = getOwner().hashCode() * 31;
        }
        // Flags, arity and receiver are left out, which stays consistent with equals. With owner
        // hash h, the result is (h*31 + nameHash)*31 + signatureHash.
        int nameHash = (ownerHash + this.name.hashCode()) * 31;
        return this.signature.hashCode() + nameHash;
    }

    public int getArity() {
        return this.arity;
    }

    public String toString() {
        if (this.reflected == null) {
            Objects.requireNonNull(ReflectionFactoryHolder.factory);
            this.reflected = this;
        }
        FunctionReference functionReference = this.reflected;
        // Text comes from the cached reference only when it is a different object; otherwise
        // "<init>" is described as a constructor and any other name as a function.
        if (functionReference != this) {
            return functionReference.toString();
        }
        if ("<init>".equals(this.name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return new StringBuilder("function ").append(this.name).append(" (Kotlin reflection is not available)").toString();
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, false);
        this.arity = arity;
        this.flags = 0;
    }
}
