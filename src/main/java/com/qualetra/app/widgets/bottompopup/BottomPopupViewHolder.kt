/*
 * Binds one DspPopupList entry to a bottom-popup list row: title and subtitle text, their color,
 * the image's scale type and the image background color. bind stores the entry in popupData, then
 * asks Glide for the image as a bitmap only to read its pixel size. The asynchronous callback
 * picks a scale type and then hands the URL to CommonUtils.loadImage for display. Because that
 * callback arrives later, popupData also acts as a guard, so a result is applied only while the
 * holder still holds the same entry. setPopupData changes that entry without rebinding, and the
 * init block resolves the three views that bind uses.
 */
package com.qualetra.app.widgets.bottompopup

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


class BottomPopupViewHolder(
    itemView: View,
    onItemClickListener: BottomPopupAdapter.OnItemClickListener
) : RecyclerView.ViewHolder(itemView) {
  private val titleView: TextView
  private val subtitleView: TextView
  private val imageView: ImageView
  /**
   * Entry currently shown by this row; the Glide callback reads it to drop results that belong to
   * an earlier bind.
   */
  var popupData: DspPopupList? = null
    private set

  fun bind(data: DspPopupList) {
    DebugLog.debug("++ onBind()")
    popupData = data
    titleView.text = data.dspPopupImg.imgTtlCont
    subtitleView.text = data.dspPopupImg.imgAddnTtlCont
    // An empty or null textColorVal paints both texts white; otherwise the value is parsed, and a
    // parse failure also falls back to white.
    if (!TextUtils.isEmpty(data.dspPopupImg.textColorVal)) {
      var color: Int
      val colorValue = data.dspPopupImg.textColorVal
      color = try {
        // A four-character value is treated as shorthand like "#abc" and each digit is doubled to
        // give "#aabbcc"; values of any other length go to Color.parseColor unchanged.
        if (colorValue.length == 4) {
          Color.parseColor(
                  "#" + colorValue[1] + colorValue[1] + colorValue[2] + colorValue[2] + colorValue[3] + colorValue[3]
          )
        } else {
          Color.parseColor(colorValue)
        }
      } catch (e: Exception) {
        Color.parseColor("#ffffff")
      }

      titleView.setTextColor(color)
      subtitleView.setTextColor(color)
    } else {
      titleView.setTextColor(Color.parseColor("#ffffff"))
      subtitleView.setTextColor(Color.parseColor("#ffffff"))
    }

    // 이미지가 가로로 길거나 세로로 긴 경우를 판별하려면 이미지 메타를 알아야 한다.
    // 알기 위해서 비트맵으로 먼저 로드한다.
    DebugLog.debug(">> data.dspPopupImg.imgFullUrl = " + data.dspPopupImg.imgFullUrl)
    DebugLog.debug(
            ">> Utils.getScreenWidth(bottompopup_iv_image.context) = "
                    + CommonUtils.getScreenWidth(imageView.context)
    )
    // The bitmap is loaded only to learn its size; the load-cleared, load-failed and load-started
    // callbacks leave the row unchanged.
    Glide.with(imageView.context).asBitmap().load(data.dspPopupImg.imgFullUrl)
            .into(object : CustomTarget<Bitmap>() {
              override fun onLoadCleared(placeholder: Drawable?) {}
              override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
              }

              override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
              }

              override fun onResourceReady(
                  resource: Bitmap,
                  transition: Transition<in Bitmap>?
              ) {
                // Identity check: if the holder was rebound or setPopupData changed the entry
                // while loading, this stale bitmap is ignored.
                if (popupData !== data) return
                val width = resource.width
                val height = resource.height
                DebugLog.debug(
                        "ImageSize", "Width: " + width + ", Height: " + height + ", ivImage height = " + CommonUtils.getPixelFromDip(
                        imageView.context, 211f
                )
                )
                // Scale type depends on height against 211dp in pixels and on the height the image
                // would have at screen width. E.g. threshold 633px and screen 1080px: 800x400
                // gives ratioY 400*1080/800 = 540, below 633, so CENTER_CROP; 600x500 gives 900,
                // so FIT_CENTER. Images at least as tall as the threshold get CENTER_INSIDE.
                if (height < CommonUtils.getPixelFromDip(imageView.context, 211f)) { // 높이가 더 낮다.
                  if (width > height) { // 가로가 더 길다
                    // A wide, short image at least as wide as the screen goes straight to
                    // CENTER_CROP.
                    if (width < CommonUtils.getScreenWidth(imageView.context)) {
                      // Height the image would have if scaled to screen width with its aspect
                      // ratio kept.
                      val ratioY =
                              height * CommonUtils.getScreenWidth(imageView.context) / (width)
                      DebugLog.debug("ImageSize", ">> ratioY = $ratioY")
                      if (ratioY < CommonUtils.getPixelFromDip(
                                      imageView.context,
                                      211f
                              )
                      ) { // 비율로 보았을 때 높이가 더 낮으면 CENTER_CROP으로 처리
                        DebugLog.debug(
                                "ImageSize",
                                ">> ########################## CENTER_CROP 3," + data.dspPopupImg.imgFullUrl
                        )
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                      } else {
                        DebugLog.debug(
                                "ImageSize",
                                ">> ########################## FIT_CENTER 2, " + data.dspPopupImg.imgFullUrl
                        )
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                      }
                    } else {
                      DebugLog.debug(
                              "ImageSize",
                              ">> ########################## CENTER_CROP 2," + data.dspPopupImg.imgFullUrl
                      )
                      imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                  } else { // 가로가 같거나 더 작다
                    DebugLog.debug(
                            "ImageSize",
                            ">> ########################## FIT_CENTER , " + data.dspPopupImg.imgFullUrl
                    )
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                  }
                } else {
                  if (width > height) { // 가로가 더 길다
                    DebugLog.debug(
                            "ImageSize",
                            ">> ########################## CENTER_INSIDE 1, " + data.dspPopupImg.imgFullUrl
                    )
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                  } else { // 가로가 같거나 더 작다
                    DebugLog.debug(
                            "ImageSize",
                            ">> ########################## CENTER_INSIDE" + data.dspPopupImg.imgFullUrl
                    )
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                  }
                }
                // The image is placed in the view only after its scale type has been set.
                CommonUtils.loadImage(
                        imageView.context,
                        data.dspPopupImg.imgFullUrl,
                        imageView,
                        null
                )
              }
            })

    // bcrnColorVal
    // 파싱을 할 수 없는 색상일 경우를 대비해서 기본 배경색으로 처리한다.
    try {
      // Same shorthand expansion as the text color, but an unparseable background falls back to
      // black.
      var color: Int
      val colorValue = data.dspPopupImg.bcrnColorVal
      color = try {
        if (colorValue.length == 4) {
          Color.parseColor(
                  "#" + colorValue[1] + colorValue[1] + colorValue[2] + colorValue[2] + colorValue[3] + colorValue[3]
          )
        } else {
          Color.parseColor(colorValue)
        }
      } catch (e: Exception) {
        Color.parseColor("#000000")
      }
      imageView.setBackgroundColor(color)
    } catch (e: Exception) {
      // Anything thrown outside the inner parse still leaves a black background and is reported to
      // Crashlytics.
      imageView.setBackgroundColor(Color.parseColor("#000000"))
      FirebaseCrashlytics.getInstance().recordException(e)
      e.printStackTrace()
    }
  }

  /**
   * Replaces the tracked entry without touching the views, so a pending Glide result for a
   * different entry is then skipped.
   */
  fun setPopupData(dspPopupList: DspPopupList?) {
    popupData = dspPopupList
  }

  /**
   * Resolves the three child views once per holder, before any bind call.
   */
  init {
    titleView = itemView.findViewById(R.id.bottompopup_tv_title)
    subtitleView = itemView.findViewById(R.id.bottompopup_tv_subtitle)
    imageView = itemView.findViewById(R.id.bottompopup_iv_image)
  }
}
