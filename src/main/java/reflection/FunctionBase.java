/*
 * Exposes how many parameters a function object takes.
 */
package reflection;

public interface FunctionBase<R> extends kotlin.jvm.internal.FunctionBase<R> {
    int getArity();
}
