/*
 * A reusable alert dialog with a title, content text and cancel and confirm buttons, all styled
 * from IxmeRioCommon.customizeData.dialogData. Its layout is set during construction, and the
 * views are then resolved lazily. init() resets text, visibility, listeners and style, so callers
 * fill in the dialog after each reset.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import cloud.ixmerio.sdk.common.R
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import cloud.ixmerio.sdk.common.IxmeRioCommon

/**
 * Shared alert dialog styled from IxmeRioCommon.customizeData.dialogData, with title, content and
 * two buttons.
 */
class IxmeRioCommonDialog(context: Context) :
    IxmeRioBaseDialog(context) {

    /**
     * The view is looked up lazily, so first access must come after setContentView in the init
     * block.
     */
    private val parent by lazy { findViewById<View>(R.id.parent) }
    val titleView by lazy { findViewById<TextView>(R.id.dialogCommonTitle) }
    val contentView by lazy { findViewById<TextView>(R.id.dialogCommonContent)}
    val cancelButton by lazy { findViewById<Button>(R.id.dialogCommonCancel) }
    val confirmButton by lazy { findViewById<Button>(R.id.dialogCommonConfirm)}

    /**
     * setContentView must run before init(), because init() reads the lazy views.
     */
    init {
        setContentView(R.layout.dialog_common_alert_ixmerio)
        // The window takes full width and content height. Its background is transparent, so the
        // parent's background resource is the visible frame, and nothing behind it is dimmed.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        init()
    }

    override fun dismiss() {
        // Any exception from dismissing or showing is caught and dropped, so a failed call leaves
        // no error behind.
        try {
            super.dismiss()
        }catch (e : Exception){

        }
    }
    override fun show() {
        try {
            super.show()
        }catch (e : Exception){
        }
    }

    /**
     * Blanks all text, shows every view and clears the click listeners. It reads customizeData at
     * the moment of the call.
     */
    fun init(){
        titleView.text = ""
        contentView.text = ""
        confirmButton.text = ""
        cancelButton.text = ""


        titleView.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        confirmButton.visibility = View.VISIBLE
        cancelButton.visibility = View.VISIBLE

        confirmButton.setTextColor(IxmeRioCommon.customizeData.dialogData.confirmButtonTextColor)
        cancelButton.setTextColor(IxmeRioCommon.customizeData.dialogData.cancelButtonTextColor)

        confirmButton.setBackgroundResource(IxmeRioCommon.customizeData.dialogData.confirmButtonBackgroundRes)
        cancelButton.setBackgroundResource(IxmeRioCommon.customizeData.dialogData.cancelButtonBackgroundRes)

        confirmButton.setOnClickListener(null)
        cancelButton.setOnClickListener(null)

        parent.setBackgroundResource(IxmeRioCommon.customizeData.dialogData.backgroundRes)

        // The sizes use dip units, so the system font scale does not change them.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, IxmeRioCommon.customizeData.dialogData.titleTextSize.toFloat())
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, IxmeRioCommon.customizeData.dialogData.contentTextSize.toFloat())
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, IxmeRioCommon.customizeData.dialogData.buttonTextSize.toFloat())
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, IxmeRioCommon.customizeData.dialogData.buttonTextSize.toFloat())
    }
}
