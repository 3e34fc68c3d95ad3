package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SuggestionsRecyclerViewBinding extends ViewDataBinding  {

    public static final int sIncludeIndex = 0;
    // views

    public final RecyclerView recyclerView;

    public SuggestionsRecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView
    ) {
        // sIncludeIndex fills the ViewDataBinding local field count; zero means no observable
        // field is tracked.
        super(_bindingComponent, _root, sIncludeIndex);
        this.recyclerView = recyclerView;
    }
}
