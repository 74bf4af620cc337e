/*
 * Renders log entries in a RecyclerView, one white 11sp TextView row each, built in code with no
 * layout file. Lists passed to submitList go through the ListAdapter, which uses DIFF to work out
 * which rows changed.
 */
package cloud.ixmerio.logger

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows each log as one line: time, type and message.
 */
internal class LogAdapter : ListAdapter<IxmeRioLog, LogAdapter.LogViewHolder>(DIFF) {

    class LogViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        return LogViewHolder(TextView(parent.context).apply {
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 11f
        })
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val log = getItem(position)
        // Locale.US keeps the digits ASCII. A row reads like 13:05:09.042 [WEB] message, and a
        // null message leaves only the time and type.
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date(log.timeMillis))
        holder.textView.text = "$time [${log.type}] ${log.message.orEmpty()}"
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<IxmeRioLog>() {
            // Two rows are the same item only when they hold the same object, so equal copies
            // count as distinct rows.
            override fun areItemsTheSame(oldItem: IxmeRioLog, newItem: IxmeRioLog) = oldItem === newItem
            override fun areContentsTheSame(oldItem: IxmeRioLog, newItem: IxmeRioLog) = oldItem == newItem
        }
    }
}
