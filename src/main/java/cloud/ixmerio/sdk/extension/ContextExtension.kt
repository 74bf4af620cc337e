/*
 * Shows blocking message dialogs on an activity, one with a confirm button and one with confirm
 * and cancel buttons, both labelled from the SDK's string resources. Each builds an AlertDialog,
 * wires the optional callbacks to the buttons and shows it at once, and returns without showing
 * anything when the activity is already finishing.
 */
package cloud.ixmerio.sdk.extension

import android.app.Activity
import androidx.appcompat.app.AlertDialog

import cloud.ixmerio.sdk.R

/**
 * alertDialog 를 띄웁니다.
 */
internal fun Activity.showAlertDialog(
    message: String?,
    onConfirm: (() -> Unit)? = null
) {
    // A dialog on a finishing activity cannot be shown, so the call is silently dropped.
    if (isFinishing) {
        return
    }
    val builder = AlertDialog.Builder(
        this
    )
    builder.setMessage(message)
    builder.setPositiveButton(
        R.string.ixmerio_player_dialog_confirm
    ) { di, _ ->
        onConfirm?.invoke()
        // Dismiss comes after the callback, so code in onConfirm runs while the dialog is still on
        // screen; a null callback makes the button only close the dialog.
        di.dismiss()
    }
    // Not cancelable: back or an outside tap cannot close it, so only the button ends it.
    builder.setCancelable(false)
    val dialog = builder.create()
    dialog.show()
}

/**
 * confirmDialog(확인, 취소) 를 띄웁니다.
 */
internal fun Activity.showConfirmDialog(
    message: String?,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null
) {
    if (isFinishing) {
        return
    }
    val builder = AlertDialog.Builder(
        this
    )
    builder.setMessage(message)
    builder.setPositiveButton(
        R.string.ixmerio_player_dialog_confirm
    ) { di, _ ->
        onConfirm?.invoke()
        di.dismiss()
    }
    builder.setNegativeButton(
        R.string.ixmerio_player_dialog_cancel
    ) { di, _ ->
        onCancel?.invoke()
        di.dismiss()
    }
    // Without cancel-by-back, exactly one of onConfirm or onCancel fires on each close.
    builder.setCancelable(false)
    val dialog = builder.create()
    dialog.show()
}
