/*
 * Binds one bottom-style popup item from a DspPopupList into a RecyclerView row: title, subtitle,
 * an optional notice line, text and background colours, and an image fetched with Glide. bindData
 * does all the work and stores the bound item in data. The asynchronous image callback compares
 * against data to ignore results that arrive after the row has been rebound. Shorthand colour
 * strings are expanded before parsing, and an empty or unparsable colour falls back to a fixed
 * default.
 */
package com.qualetra.app.widgets.contentspopup

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.R
import com.qualetra.app.network.data.popup.DspPopupList
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog


class BottomPopupViewHolder(itemView: View, onItemClickListener: ContentsPopupViewPagerAdapter.OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.bottompopup_tv_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.bottompopup_tv_subtitle)
    private val imageView: ImageView = itemView.findViewById(R.id.bottompopup_iv_image)

    private val informationView: TextView = itemView.findViewById(R.id.contentspopup_tv_information)
    /**
     * Latest item passed to bindData; null until the first bind. The Glide callback checks
     * identity against it.
     */
    var data: DspPopupList? = null

    /**
     * Uses defaultColorHex when colorStr is empty or Color.parseColor rejects it. A four-character
     * value is treated as shorthand: characters 1 to 3 are doubled and the first character is
     * ignored, so "#f0a" becomes "#ff00aa".
     */
    private fun setTextColorOrDefault(view: TextView, colorStr: String, defaultColorHex: String) {
        val resultColor: Int
        if (TextUtils.isEmpty(colorStr)) {
            resultColor = Color.parseColor(defaultColorHex)
        } else {
            resultColor = try {
                if (colorStr.length == 4) {
                    Color.parseColor("#" + colorStr[1] + colorStr[1] + colorStr[2] + colorStr[2] + colorStr[3] + colorStr[3])
                } else {
                    Color.parseColor(colorStr)
                }
            } catch (e: Exception) {
                Color.parseColor(defaultColorHex)
            }
        }
        view.setTextColor(resultColor)
    }

    fun bindData(data: DspPopupList) {
        DebugLog.debug("++ onBind()")
        this.data = data


        titleView.text = data.dspPopupImg.imgTtlCont
        subtitleView.text = data.dspPopupImg.imgAddnTtlCont

        //주의문구
        if (TextUtils.isEmpty(data.dspPopupImg.imgAtentCont)) {
            // GONE removes the notice row from the layout when there is no notice text, so it
            // takes no space.
            informationView.visibility = View.GONE
        } else {
            informationView.visibility = View.VISIBLE
            informationView.text = data.dspPopupImg.imgAtentCont
        }

        // The notice has its own colour field with a grey default; title and subtitle share
        // textColorVal and default to white.
        setTextColorOrDefault(informationView, data.dspPopupImg.imgAtentTextColorVal, "#969696")
        setTextColorOrDefault(titleView, data.dspPopupImg.textColorVal, "#ffffff")
        setTextColorOrDefault(subtitleView, data.dspPopupImg.textColorVal, "#ffffff")

        DebugLog.debug(">> data.dspPopupImg.imgFullUrl = ${data.dspPopupImg.imgFullUrl}")
        DebugLog.debug(">> Utils.getScreenWidth(bottompopup_iv_image.context) = ${CommonUtils.getScreenWidth(imageView.context)}")
        Glide.with(imageView.context).asBitmap().load(data.dspPopupImg.imgFullUrl).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                // The captured data is the item of this bind. If the holder has since been
                // rebound, the field no longer matches by identity and the bitmap is dropped.
                if (this@BottomPopupViewHolder.data !== data) return
                // The decoded bitmap is only measured for the log; the shown image is loaded again
                // into imageView through CommonUtils.loadImage with the same URL.
                resource.let { bitmap ->
                    val width = bitmap.width
                    val height = bitmap.height
                    DebugLog.debug("ImageSize", "Width: ${width}, Height: ${height}, ivImage height = ${CommonUtils.getPixelFromDip(imageView.context, 211F)}")
                    CommonUtils.loadImage(imageView.context, data.dspPopupImg.imgFullUrl, imageView, null)
                }
            }
        })

        // Uses the same shorthand expansion as setTextColorOrDefault, with black as the fallback.
        // The inner catch handles parse failures; the outer catch also reports anything else
        // thrown here to Crashlytics before setting black.
        try {
            imageView.setBackgroundColor(
                    try {
                        if (data.dspPopupImg.bcrnColorVal.length == 4) {
                            Color.parseColor("#" + data.dspPopupImg.bcrnColorVal[1] + data.dspPopupImg.bcrnColorVal[1]
                                    + data.dspPopupImg.bcrnColorVal[2] + data.dspPopupImg.bcrnColorVal[2]
                                    + data.dspPopupImg.bcrnColorVal[3]
                                    + data.dspPopupImg.bcrnColorVal[3])
                        } else {
                            Color.parseColor(data.dspPopupImg.bcrnColorVal)
                        }
                    } catch (e: Exception) {
                        Color.parseColor("#000000")
                    }

            )
        } catch (e: Exception) {
            imageView.setBackgroundColor(Color.parseColor("#000000"))

            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

    }

    // 하기로직 미개발
    fun onViewAttached() {

    }

    fun onViewDetached() {

    }
}
