/*
 * Concrete data binding for the category navigation list. It maps six views of an inflated layout
 * and passes five of them to NavInfoBinding, keeping the root RelativeLayout in its own field. The
 * public constructor builds the slot array, and the private one unpacks it, tags the root and
 * queues a first bind through invalidateAll. pendingFlags, guarded by the instance lock, is the
 * only binding state, and executeBindings just clears it.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public class LayoutCategoryNaviListBinding extends NavInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;

    //         +---------------------------------------------------------------+
    // 초기값 -1L: 최초 executeBindings 전까지 바인딩이 대기 상태임을 나타냄
    //         +---------------------------------------------------------------+
    private long pendingFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are filled from these ids; slot 0 holds the root and is absent from the
        // table.
        sViewsWithIds.put(R.id.vTopNmArea, 1);
        sViewsWithIds.put(R.id.tvCategoryTopNm, 2);
        sViewsWithIds.put(R.id.ivCategoryTopArrow, 3);
        sViewsWithIds.put(R.id.vLine, 4);
        sViewsWithIds.put(R.id.listCategoryNavi, 5);
    }

    //         +---------------------------------------------------------------+
    // 생성자에서 super 를 호출하여 ViewDataBinding 생성. 실제 뷰를 바인딩
    //         +---------------------------------------------------------------+
    public LayoutCategoryNaviListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, covering slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    private LayoutCategoryNaviListBinding(DataBindingComponent bindingComponent, View root,
									 Object[] bindings) {
        // Slots are passed out of order to fit the superclass signature: arrowIcon gets slot 3
        // (ivCategoryTopArrow), depthList slot 5, titleText slot 2, vLine slot 4 and upDepthButton
        // slot 1 (vTopNmArea).
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RecyclerView) bindings[5],
                (TextView) bindings[2], (View) bindings[4], (LinearLayout) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears any tag left on the root layout before setRootTag runs.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, as no binding expression here reads one.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
