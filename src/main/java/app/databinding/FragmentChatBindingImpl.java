/*
 * Builds the comments screen binding. The public constructor has mapBindings walk the inflated
 * tree and fill a 16-slot array through viewIndexes, and the private one casts fourteen slots into
 * FragmentChatBinding's fields. It then clears the root's plain tag, stores this binding under the
 * dataBinding id and calls invalidateAll. The dirty flag, changed only while holding this
 * instance's lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings; no data flows into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Comments screen binding with 15 mapped ids plus the root at slot 0.
 */
public  final class FragmentChatBindingImpl extends app.databinding.FragmentChatBinding  {


    /**
     * Slots 5 and 13 (userReportedMessage and editTextSpace) are mapped but never read, so their
     * views are neither cast nor stored.
     */
    public static final  android.util.SparseIntArray viewIndexes;
        // view id -> index in the bindings array (index 0 is the root)
        static{
            // Built once per class load; slot numbers must stay unique and below the 16 passed to
            // mapBindings.
            viewIndexes =  new android.util.SparseIntArray();
            viewIndexes.put(com.ixvonia.jalrerio.R.id.toolbar, 1);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userImage, 2);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.background, 3);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.blockedUserView, 4);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userReportedMessage, 5);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.unblockUserButton, 6);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.commentsRecycler, 7);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.progressBar, 8);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.scrollToBottomButton, 9);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.replyContainer, 10);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.backgroundBottom, 11);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.sendButton, 12);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.editTextSpace, 13);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.userName, 14);
            viewIndexes.put(com.ixvonia.jalrerio.R.id.commentEditText, 15);
        }
    /**
     * All bits set until the constructor's invalidateAll() call resets it to 1.
     */
    public long dirtyFlags = -1L;

    /**
     * root must be the inflated screen's top view: mapBindings puts it at slot 0, which is cast to
     * ConstraintLayout for rootLayout.
     */
    public FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots is the highest index (15, commentEditText) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIndexes));
    }

    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow FragmentChatBinding's parameter order, not slot order: background is
        // slot 3 but comes first. Slots 6 and 12 are both MaterialButton, so swapping them still
        // runs but swaps unblockUserButton and sendButton.
        super(bindingComponent, root, (SimpleDraweeView) bindings[3], (View) bindings[11],
                (LinearLayout) bindings[4], (TextInputEditText) bindings[15], (RecyclerView) bindings[7],
                (ConstraintLayout) bindings[0], (LinearProgressIndicator) bindings[8], (FrameLayout) bindings[10],
                (FloatingActionButton) bindings[9], (MaterialButton) bindings[12], (MaterialToolbar) bindings[1],
                (MaterialButton) bindings[6], (SimpleDraweeView) bindings[2], (TextInputLayout) bindings[14]);
        // rootLayout is bindings[0], the root itself. This clears only its plain tag, not the
        // keyed one set next.
        rootLayout.setTag(null);
        // Later lookups from the root view read this binding back from this keyed tag.
        root.setTag(com.ixvonia.jalrerio.R.id.dataBinding, this);
        // Turns the -1 into 1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }

@Override
    public void executeBindings(){
        synchronized (this){
                // Nothing else happens here; no view is written, so resetting the flag is the only
                // effect.
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
              // Any nonzero value, including the initial -1, counts as pending.
              if(dirtyFlags != 0L) {
            return true;
        }
    }
    // Reached only with a flag of 0, after executeBindings and before any new invalidateAll.
    return false;
    }

    @Override
    public void invalidateAll(){
        synchronized (this) {
            // Only bit 0 is ever set, so the flag cannot tell which view changed.
            dirtyFlags = 0x1L;
        }
        // The flag is set under the lock before requestRebind() is called outside it.
        requestRebind();
    }


}
