/*
 * Wraps an inflated layout in a data binding that exposes its root RelativeLayout and one
 * RecyclerView through LnbFragmentBinding. The public constructor collects the views into a
 * two-slot array, and the private one unpacks it, tags the root and queues a first bind. Rebind
 * state lives in pendingFlags under the instance lock: invalidateAll sets it, executeBindings
 * clears it without updating any view, and hasPendingBindings reports whether it is nonzero.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public class FragmentLnbLayoutBinding extends LnbFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    //         +---------------------------------------------------------------+
    // 초기값 -1L: 최초 executeBindings 전까지 바인딩이 대기 상태임을 나타냄
    //         +---------------------------------------------------------------+
    private long pendingFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array receives the RecyclerView with this id; slot 0 is left out of
        // this table and is read by the constructor as the root layout.
        sViewsWithIds.put(R.id.listLnbItem, 1);
    }

    //         +---------------------------------------------------------------+
    // 생성자에서 super 를 호출하여 ViewDataBinding 생성. 실제 뷰를 바인딩
    //         +---------------------------------------------------------------+
    public FragmentLnbLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size, the highest slot index 1 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After construction pendingFlags is 1, so hasPendingBindings returns true until this
            // runs and stores 0.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    //         +---------------------------------------------------------------+
    // pendingFlags 를 1L 로 설정하여 다시 바인딩을 요청함
    //         +---------------------------------------------------------------+
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    private FragmentLnbLayoutBinding(DataBindingComponent bindingComponent, View root,
									 Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1],
                (RelativeLayout) bindings[0]);

        lnbRootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
