/*
 * Shows a full-screen update popup whose title, message and forced-update mode are written to the
 * fragment arguments by makeInstance and read back in onViewCreated. A forced update shows a
 * notice, hides the cancel button and blocks cancelling. Button taps report to the PopupListener
 * before the dialog is dismissed.
 */
package app.update.popup

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.qualetra.app.R
import com.qualetra.app.databinding.UpdatePopupBinding

class UpdatePopupDialog : DialogFragment() {
    private lateinit var binding: UpdatePopupBinding
    /**
     * These keys must match between makeInstance, which writes the arguments, and onViewCreated,
     * which reads them.
     */
    private val keyIsAppUpdate = "extra_isappupdate"
    private val keyPopupTitle = "extra_popup_title"
    private val keyPopupMessage = "extra_popup_message"

    /**
     * Runs on an existing instance but returns a new fragment. The listener is kept only in the
     * field, not in the arguments, so a fragment rebuilt from its arguments has none.
     */
    fun makeInstance(isAppUpdate: Boolean = false, popupTitle: String = "", popupMessage: String = "", listener: PopupListener): UpdatePopupDialog{
        val args: Bundle = Bundle()
        args.putBoolean(keyIsAppUpdate, isAppUpdate)
        args.putString(keyPopupTitle, popupTitle)
        args.putString(keyPopupMessage, popupMessage)

        val fragment = UpdatePopupDialog()
        fragment.arguments = args
        fragment.listener = listener

        return fragment
    }

    var listener : PopupListener? = null

    /**
     * Runs only while isCancelable is true, so a forced update never reaches this through back
     * press or an outside touch.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdatePopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window and full-screen layout leave all visible framing to the inflated
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Comparing with true turns missing arguments into false.
        val isAppUpdate = arguments?.getBoolean(keyIsAppUpdate) == true
        // makeInstance's defaults are empty strings, not null, so for example popupTitle = ""
        // shows an empty title; the resource fallback applies only when the key is absent.
        var popupTitle = arguments?.getString(keyPopupTitle) ?: getString(R.string.alert_title)
        var popupMessage = arguments?.getString(keyPopupMessage) ?: getString(R.string.update_message )

        binding.tvTitle.text = popupTitle
        binding.tvMessage.text = popupMessage

        //강제 업데이트일 경우 취소할 수 없음.
        binding.btnCancel.setOnClickListener {
            listener?.onDismiss()
            dialog?.dismiss()
        }

        //확인 버튼터치
        binding.btnConfirm.setOnClickListener {
            listener?.onConfirm()
            dialog?.dismiss()
        }

        if(isAppUpdate){
            isCancelable = false
            binding.forceUpdateNotice.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.GONE

        } else {
            isCancelable = true
            binding.forceUpdateNotice.visibility = View.GONE
            binding.btnCancel.visibility = View.VISIBLE

            // Close gets a handler only in the non-forced branch.
            binding.btnClose.setOnClickListener {
                listener?.onDismiss()
                dialog?.dismiss()
            }
        }

    }

    interface PopupListener{
        fun onDismiss()
        fun onConfirm()
    }

}
