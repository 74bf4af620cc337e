/*
 * Binds a time-limited popup item into a RecyclerView row through view binding and counts down to
 * the item's end time. bindData fills the badge, texts, colours and image, and stores the trimmed
 * end time in dspImgEndDt. onViewAttached2 parses that time and starts a HotDealCountDownTimer,
 * whose ticks write the remaining time into tvTimer; onViewDetached2 cancels it. bindData must
 * therefore run before onViewAttached2 for the timer to use the current item. Colours go through
 * parseColorValue, which expands three-digit shorthand and falls back to a default.
 */
package com.qualetra.app.widgets.contentspopup

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.databinding.HotDealPopupBinding
import com.qualetra.app.network.data.popup.DspPopupList
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ContentsPopupHotDealViewHolder(val binding: HotDealPopupBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Debugging Tag value.
     */
    internal val TAG = "HotDeal"

    /**
     * Item from the most recent bindData; the Glide callback compares against it by identity.
     */
    var data = DspPopupList()

    /**
     * 팝업 종료일시
     */
    var dspImgEndDt: String = ""

    /**
     * Contents Popup 의 종료 시간을 보여주기 위한 CountDownTimer 임.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Fills every view from data and records the end time; it starts no timer, which is left to
     * onViewAttached2.
     */
    @SuppressLint("SetTextI18n")
    fun bindData(data: DspPopupList) {
        DebugLog.info(TAG, "++ ContentsPopupHotDealViewHolder > onBind()")

        this.data = data



        // 문구 배지
        val bdgNm = data.dspPopupImg.bdgNm?.trim() ?: ""
        DebugLog.debug(TAG, ">> bdgNm = (${bdgNm})")
        // INVISIBLE keeps the badge's space in the layout when there is no badge text.
        binding.tvBadge.visibility = if (bdgNm.isEmpty()) View.INVISIBLE else View.VISIBLE
        if ( binding.tvBadge.visibility == View.VISIBLE ) {
            binding.tvBadge.text = bdgNm
        }

        /**
         * 팝업 종료일시 (Countdown Timer)
         */
        dspImgEndDt = data.dspPopupImg.dspImgEndDt?.trim() ?: ""
        DebugLog.debug(TAG, ">> dspImgEndDt = (${dspImgEndDt})")
        // dspImgEndDt is empty when the item has no end time. The timer text is not set here; it
        // keeps its old value until the first tick after onViewAttached2.
        binding.tvTimer.visibility = if (dspImgEndDt.isEmpty()) View.INVISIBLE else View.VISIBLE
        if ( binding.tvTimer.visibility == View.VISIBLE ) {
            binding.tvTimer.setTextColor(parseColorValue(data?.dspPopupImg?.textColorVal ?: "", "#ffffff"))
        }

        binding.tvTitle.text = data.dspPopupImg?.imgTtlCont
        binding.tvTitle.setTextColor(parseColorValue(data?.dspPopupImg?.textColorVal ?: "", "#ffffff"))

        binding.tvSubtitle.text = data.dspPopupImg?.imgAddnTtlCont
        binding.tvSubtitle.setTextColor(parseColorValue(data?.dspPopupImg?.textColorVal ?: "", "#ffffff"))

        binding.tvInformation.text = data.dspPopupImg?.imgAtentCont
        binding.tvInformation.setTextColor(parseColorValue(data?.dspPopupImg?.imgAtentTextColorVal ?: "", "#969696"))
        // Only an empty string hides the notice; a null imgAtentCont compares false against true
        // and leaves it VISIBLE.
        binding.tvInformation.visibility = if (data.dspPopupImg?.imgAtentCont?.isEmpty() == true) View.GONE else View.VISIBLE

        DebugLog.debug(TAG, ">> data.dspPopupImg.imgFullUrl = ${data.dspPopupImg.imgFullUrl}")
        DebugLog.debug(TAG, ">> Utils.getScreenWidth = ${CommonUtils.getScreenWidth(binding.ivImage.context) }")
        binding.ivImage.setBackgroundColor(parseColorValue(data?.dspPopupImg?.bcrnColorVal ?: "", "#000000"))
        Glide.with(binding.ivImage.context).asBitmap().load(data.dspPopupImg?.imgFullUrl).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                // Drops the bitmap when the holder was rebound to another item before the load
                // finished.
                if (this@ContentsPopupHotDealViewHolder.data !== data) return
                resource.let { bitmap ->
                    val width = bitmap.width
                    val height = bitmap.height
                    DebugLog.debug(TAG, "width: $width, height: $height, ivImage height = ${
                        CommonUtils.getPixelFromDip(
                            binding.ivImage.context,
                            211.0f
                        )
                    }")
                    CommonUtils.loadImage(binding.ivImage.context, data.dspPopupImg.imgFullUrl, binding.ivImage, null)
                }
            }
        })

    }

    /**
     * Returns the parsed default when strColorValue is empty or cannot be parsed. A four-character
     * value is taken as shorthand: characters 1 to 3 are doubled and the first is ignored, so
     * "#0f8" becomes "#00ff88".
     */
    private fun parseColorValue( strColorValue: String, strDefColorValue: String ): Int {
        var retVal = Color.parseColor( strDefColorValue )
        if ( strColorValue.isNotEmpty() ) {
            try {
                val colorValue = if ( strColorValue.length == 4 ) {
                    "#" + strColorValue[1] + strColorValue[1] + strColorValue[2] + strColorValue[2] + strColorValue[3] + strColorValue[3]
                } else {
                    strColorValue
                }
                retVal = Color.parseColor(colorValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return retVal
    }

    /**
     * Returns false, starting no timer, when there is no end time or it does not match "yyyy-MM-dd
     * HH:mm:ss". Parse errors are also logged and sent to Crashlytics. The time is read in the
     * device's default time zone.
     */
    fun startEndDateTimer2(): Boolean {
        DebugLog.info(TAG, "++ startEndDateTimer()")

        if ( dspImgEndDt.isEmpty() ) return false

        DebugLog.debug(TAG, ">> dspImgEndDt = (${dspImgEndDt})")
        val endDtDate = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dspImgEndDt)
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.error(TAG, "Date Format Error. ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(Throwable("Date Format Error. ${e.message}"))
            null
        } ?: return false

        val currDtDate = Calendar.getInstance().time
        // Milliseconds from now to the end time; negative once the end has passed.
        // CountDownTimer.start then calls onFinish at once, and the timer shows "00:00:00".
        val diffMilli = endDtDate.time - currDtDate.time
        DebugLog.debug(TAG, "diffMilli : $diffMilli")


        countDownTimer = HotDealCountDownTimer(diffMilli, this).start()
        return true
    }

    fun finishEndDateTimer2() {
        DebugLog.info(TAG, "++ finishEndDateTimer()")
        // countDownTimer stays uninitialised until a timer is started, so this returns quietly
        // when none was. Otherwise it cancels only the timer stored by the latest start.
        if (::countDownTimer.isInitialized.not()) return
        countDownTimer.cancel()
    }

    fun onViewAttached2() {
        DebugLog.info(TAG, "++ ContentsPopupHotDealViewHolder > onViewAttached()")
        // A missing or unparsable end time hides the timer row.
        if ( !startEndDateTimer2() ) {
            binding.tvTimer.visibility = View.INVISIBLE
        }
    }

    fun onViewDetached2() {
        DebugLog.info(TAG, "++ ContentsPopupHotDealViewHolder > onViewDetached()")
        finishEndDateTimer2()
    }

    /**
     * Ticks once per second for millisInFuture and writes the remaining time into the holder's
     * tvTimer.
     */
    @SuppressLint("SetTextI18n")
    class HotDealCountDownTimer(millisInFuture: Long, private val holder: ContentsPopupHotDealViewHolder) : CountDownTimer( millisInFuture, 1000 ) {
        override fun onFinish() {
            DebugLog.info(holder.TAG,"++ CountDownTimer > onFinish()")
            holder.binding.tvTimer.text = "00:00:00"
        }

        override fun onTick(millisUntilFinished: Long) {
            DebugLog.info(holder.TAG,"++ CountDownTimer > onTick()")
            DebugLog.debug(holder.TAG,"   CountDownTimer > millisUntilFinished : $millisUntilFinished")

            val MILLISEC_UNIT = 1000L
            val MINUTE_UNIT = 60L
            val HOUR_UNIT = 60L
            val DAY_UNIT = 24L

            val millisecondsPerMinute = MINUTE_UNIT * MILLISEC_UNIT
            val millisecondsPerHour = millisecondsPerMinute * HOUR_UNIT
            val millisecondsPerDay = millisecondsPerHour * DAY_UNIT

            // Splits the remaining time into days, hours, minutes and seconds by successive
            // division and remainder. For example, 90,061,000 ms is 1 day with 3,661,000 left,
            // which is 1 hour with 61,000 left, then 1 minute and 1 second, shown as "1일
            // 01:01:01".
            val remaindays = millisUntilFinished / millisecondsPerDay
            val afterDays = millisUntilFinished % millisecondsPerDay

            val remainhours = afterDays / millisecondsPerHour
            val afterHours = afterDays % millisecondsPerHour

            val remainminutes = afterHours / millisecondsPerMinute
            val afterMinutes = afterHours % millisecondsPerMinute

            val remainseconds = afterMinutes / MILLISEC_UNIT

            try {
                // More than 99 days is capped at a fixed string; with zero days the day part is
                // left out.
                holder.binding.tvTimer.text =
                if ( remaindays > 99 ) {
                    "99일 23:59:59"
                } else if ( remaindays != 0L ) {
                    String.format(Locale.getDefault(), "%d일 %02d:%02d:%02d", remaindays, remainhours, remainminutes, remainseconds )
                } else {
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", remainhours, remainminutes, remainseconds )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
