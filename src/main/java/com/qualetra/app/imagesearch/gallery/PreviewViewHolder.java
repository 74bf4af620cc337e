/*
 * A view holder shows one preview page. bind stores the image path, loads it into the image view
 * through CommonUtils.loadImage, and attaches click handlers. Tapping the image or the edit button
 * opens EditImageActivity for a result with REQUEST_EDIT_IMAGE, passing the path as a Uri under
 * the "output" extra.
 */
package com.qualetra.app.imagesearch.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.AppConstants;
import com.qualetra.app.R;
import com.qualetra.app.photoediting.EditImageActivity;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

public class PreviewViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout layout;
    ImageView imageView;
    ImageButton editButton;
    /**
     * Set in bind before the click listeners are attached, so openEditor always sees the path from
     * the latest binding.
     */
    String uri;

    PreviewViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.rl_layout);
        imageView = itemView.findViewById(R.id.preview_iv_holder);
        editButton = itemView.findViewById(R.id.preview_ib_edit);
    }

    private void onImageClick(View v) {
        openEditor();
    }

    private void onEditClick(View v) {
        DebugLog.debug("++ preview_ib_edit()");
        openEditor();
    }


    private void openEditor() {
        DebugLog.debug("++ selectPreviewImage() uri = " + uri);
        // The view's context must be an Activity, because the editor is started for a result
        // through a cast of that context.
        Intent imgEditIntent = new Intent(imageView.getContext(), EditImageActivity.class);
        Bundle b = new Bundle();
        // The stored string is parsed into a Uri, so the editor gets whatever form bind received,
        // whether file path or content URI.
        imgEditIntent.putExtra("output", Uri.parse(uri));
        imgEditIntent.putExtras(b);
        ((Activity) imageView.getContext()).startActivityForResult(imgEditIntent, AppConstants.REQUEST_EDIT_IMAGE);
    }

    public void bind(final String data) {
        final PreviewViewHolder holder = this;
        DebugLog.debug("++ onBind() data = " + data);

        uri = data;
        // Loading runs on every bind, so a recycled holder shows the newly bound path.
        CommonUtils.loadImage(layout.getContext(), uri, imageView, null);

        // 터치 인터렉션
        imageView.setOnClickListener(v -> {
                    holder.onImageClick(v);
                }
        );

        // Rebinding replaces both listeners, and both lead to the same openEditor call; only the
        // edit button logs its own entry first.
        editButton.setOnClickListener(v -> {
                    holder.onEditClick(v);
                }
        );
    }
}
