/*
 * Shows log entries in a list that the user can filter by type with three check boxes, hide, or
 * close. Entries arrive through addLog, or from the shared companion list through
 * restoreFixedLogs. Each change re-runs refreshFilteredLogs, which rebuilds the shown list from
 * the full logs list and hands it to the adapter. The companion list outlives any one viewer,
 * while closing empties only this viewer's list.
 */
package cloud.ixmerio.logger

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cloud.ixmerio.sdk.IxmeRioLogType as LogType
import cloud.ixmerio.sdk.R

class IxmeRioLogViewer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Shared by all viewers; its entries reach a viewer only when restoreFixedLogs is called.
         */
        private val fixedLogs = arrayListOf<IxmeRioLog>()

        fun addFixedLog(message: String) {
            // The id is the list size before adding, so entries get 0, 1, 2 in order.
            fixedLogs.add(IxmeRioLog(fixedLogs.size, LogType.APP, System.currentTimeMillis(), message))
        }

        fun clearFixedLogs() {
            fixedLogs.clear()
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    private var listener: OnCloseListener? = null
    /**
     * Inflating with this as root attaches the layout to the viewer; the first child lookup in
     * init triggers it.
     */
    private val view by lazy { View.inflate(context, R.layout.view_log_viewer_ixmerio, this) }
    private val logLayout by lazy { view.findViewById<ConstraintLayout>(R.id.logLayout) }
    private val ckWeb by lazy { view.findViewById<CheckBox>(R.id.ckWeb) }
    private val ckCallback by lazy { view.findViewById<CheckBox>(R.id.ckCallback) }
    private val ckApp by lazy { view.findViewById<CheckBox>(R.id.ckApp) }
    private val recyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }
    private val btHide by lazy { view.findViewById<Button>(R.id.btHide) }
    private val btClose by lazy { view.findViewById<Button>(R.id.btClose) }
    private val adapter by lazy { LogAdapter() }

    /**
     * Full unfiltered list; the adapter only receives filtered copies of it.
     */
    private val logs = arrayListOf<IxmeRioLog>()

    private val checkBoxListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        refreshFilteredLogs()
    }


    init {
        recyclerView.adapter = adapter
        ckWeb.setOnCheckedChangeListener(checkBoxListener)
        ckApp.setOnCheckedChangeListener(checkBoxListener)
        ckCallback.setOnCheckedChangeListener(checkBoxListener)

        btHide.setOnClickListener {
            logLayout.visibility = if (logLayout.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // Clears both the stored and the shown logs before notifying the listener.
        btClose.setOnClickListener {
            logs.clear()
            adapter.submitList(listOf())
            listener?.onClose()
        }
    }

    fun setListener(listener: OnCloseListener) {
        this.listener = listener
    }

    // With no box checked, every log type is shown
    private fun refreshFilteredLogs() {
        val filter = if (!ckApp.isChecked && !ckWeb.isChecked && !ckCallback.isChecked) {
            LogType.APP.mask() or LogType.WEB.mask() or LogType.CALLBACK.mask()
        } else {
            (if (ckApp.isChecked) LogType.APP.mask() else 0) or (if (ckWeb.isChecked) LogType.WEB.mask() else 0) or (if (ckCallback.isChecked) LogType.CALLBACK.mask() else 0)
        }

        val filteredLogs = arrayListOf<IxmeRioLog>()
        logs.forEach {
            // A log passes when its type's mask shares a bit with the filter; with only ckWeb
            // checked, the filter is WEB's mask alone.
            if ((filter and it.type.mask()) > 0) {
                filteredLogs.add(it)
            }
        }
        adapter.submitList(filteredLogs)
    }

    fun addLog(type: LogType, message: String) {
        logs.add(IxmeRioLog(logs.size, type, System.currentTimeMillis(), message))
        refreshFilteredLogs()
    }

    fun restoreFixedLogs() {
        // Copied entries keep the ids they were given in the companion list.
        logs.addAll(fixedLogs)
        refreshFilteredLogs()
    }
}
