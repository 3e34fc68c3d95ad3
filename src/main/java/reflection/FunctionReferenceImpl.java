/*
 * Concrete function reference that passes all its arguments straight to FunctionReference.
 */
package reflection;

public class FunctionReferenceImpl extends FunctionReference {
    public FunctionReferenceImpl(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature);
    }
}
