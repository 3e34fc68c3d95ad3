package reflection;

public interface FunctionBase<R> extends tk.a_2<R> {
    /**
     * This returns the number of parameters the function takes.
     */
    int getArity();
}
