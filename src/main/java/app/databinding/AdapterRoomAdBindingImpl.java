/*
 * Fills an ad row's binding from its inflated views and keeps a one-bit dirty flag. The public
 * constructor has mapBindings place the root at slot 0 and the image and two text views at slots 1
 * to 3. The private constructor casts those entries into the superclass fields, clears the root's
 * plain tag and stores itself on the root. invalidateAll marks the flag and requests a rebind;
 * executeBindings only clears it, because no data variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvonia.jalrerio.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

public final class AdapterRoomAdBindingImpl extends AdapterRoomAdBinding  {

    // Slot in the bindings array for each view id
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only three ids are listed; the root gets no entry because mapBindings places it at slot
        // 0 on its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adImage, 1);
        sViewsWithIds.put(R.id.adTitle, 2);
        sViewsWithIds.put(R.id.adMessage, 3);
    }

    public AdapterRoomAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, which must be a NativeAdView, plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AdapterRoomAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image, title and message before the root, so slot 0 is passed
        // last even though it comes first in the array.
        super(bindingComponent, root, (SimpleDraweeView) bindings[1], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[3], (NativeAdView) bindings[0]);
        // nativeAdView can be read here because the super call has already assigned it from slot
        // 0.
        nativeAdView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags already holds -1 from its initializer, so this call narrows it to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when they write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
