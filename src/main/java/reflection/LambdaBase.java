/*
 * Base for function objects with a fixed arity. Their text comes from the reflection factory, and
 * a null result from the factory throws.
 */
package reflection;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    public String toString() {
        String rendered = ReflectionFactoryHolder.factory.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
