/*
 * Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvonia.jalrerio.R;

/**
 * Base of the generated bindings: holds the layout's root, collects its views by id and runs the
 * binding's executeBindings on the main thread after a rebind request. The app's bindings bind no
 * variables and observe no fields.
 */
public abstract class ViewDataBinding {
    /** The root view of the bound layout; the app reads it directly too. */
    public final View mRoot;

    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        // Runs even while the root is detached; the runtime instead waits for the root to attach
        // to a window.
        executePendingBindings();
    };

    private boolean pendingRebind;

    /** localFieldCount is the number of observed fields, always 0 here. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // Ignores bindingComponent and localFieldCount; the runtime stores the component and makes
        // an observer slot per field.
        mRoot = root;
    }

    /** Writes the bound values into the views. */
    protected abstract void executeBindings();

    /** Whether a value changed since the last executeBindings. */
    public abstract boolean hasPendingBindings();

    /** Marks every value changed and asks for a rebind. */
    public abstract void invalidateAll();

    /** Runs executeBindings now if anything is pending. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules one executePendingBindings on the main thread; repeated requests before it runs merge. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Always a Handler post; the runtime uses a Choreographer frame callback on newer
        // platforms.
        uiThreadHandler.post(rebindRunnable);
    }

    public View getRoot() {
        return mRoot;
    }

    /** The binding kept on a bound root under R.id.dataBinding, or null. */
    static ViewDataBinding getBinding(View view) {
        return view != null ? (ViewDataBinding) view.getTag(R.id.dataBinding) : null;
    }

    /** As DataBindingUtil.inflate; the app calls it from outside the bindings as well. */
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Collects the views of a layout: root into slot 0, and each view whose id viewsWithIds lists
     * into that id's slot. Views of a layout that is already bound (an inner binding) are skipped.
     * No layout here includes another, so includes is always null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup parent, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (getBinding(child) != null) {
                continue;
            }
            // Only ids are looked up, so views tagged binding_N, which the runtime files under
            // slot N, are never collected here.
            int index = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, viewsWithIds);
            }
        }
    }
}
