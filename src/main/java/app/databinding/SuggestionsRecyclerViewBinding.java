/*
 * Base binding for a layout whose only exposed view is a RecyclerView, stored as a final public
 * field once the component and root have been passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SuggestionsRecyclerViewBinding extends ViewDataBinding  {

    public static final int LOCAL_FIELD_COUNT = 0;
    // views

    public final RecyclerView recyclerView;

    public SuggestionsRecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.recyclerView = recyclerView;
    }
}
