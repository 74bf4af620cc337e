/*
 * Shows a price-range filter row in a RecyclerView. The user can pick a range by tapping a preset
 * label or by dragging a two-thumb RangeSlider. bind reads a PriceResult, sets the slider bounds,
 * restores any earlier selection, rebuilds the label row and attaches the listeners. Every pick is
 * written back into that same PriceResult (selectedRangeLeft/Right, selectedPriceRangeNm), so a
 * later bind restores it, and it is reported through ICategoryActionListener.onPriceRangeClick.
 * Tapping a label highlights only that label and moves the slider. Releasing a thumb clears every
 * label highlight. The range text follows the midpoint of the two thumbs.
 */
package com.qualetra.app.recyclerview.categorylist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.qualetra.app.MainApplication
import com.qualetra.app.R
import com.qualetra.app.databinding.ListItemGiftPriceBinding
import com.qualetra.app.interfaces.ICategoryActionListener
import com.qualetra.app.interfaces.ICommonClickListener
import com.qualetra.app.network.data.category.PriceList
import com.qualetra.app.network.data.category.PriceResult
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog
import com.qualetra.app.widgets.base.AbstractViewHolder
import com.qualetra.app.model.ListItem

class PriceRangeViewHolder(parent: View) : AbstractViewHolder(parent) {
    companion object {
        /**
         * Inflates with attachToParent false so the RecyclerView attaches the row itself, then
         * goes through the binding constructor so that binding and the listener are set.
         */
        fun createViewHolder(parent: ViewGroup, listener: ICategoryActionListener): PriceRangeViewHolder {
            val binding: ListItemGiftPriceBinding = ListItemGiftPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PriceRangeViewHolder(binding, listener)
        }
    }

    /**
     * Set only by the binding constructor, which createViewHolder always uses.
     */
    private var categoryListener: ICategoryActionListener? = null

    /**
     * bind and every helper dereference this with !!, so the holder has to be built through the
     * binding constructor before bind runs.
     */
    private var binding: ListItemGiftPriceBinding? = null

    constructor(viewBinding: ListItemGiftPriceBinding, listener: ICategoryActionListener) : this(viewBinding.getRoot()) {
        binding = viewBinding
        categoryListener = listener
    }

    override fun bind(adapter: RecyclerView.Adapter<AbstractViewHolder>?,
        holder: AbstractViewHolder?,
        item: ListItem?,
        position: Int,
        listener: ICommonClickListener?) {
        // The item must carry a PriceResult; a null item or any other obj type makes this cast
        // throw.
        val priceResult = item?.obj as PriceResult

        // 1000원 ~ 10,000원 ...
        val priceMinValue = priceResult.minPrice.toFloat()
        val priceMaxValue = priceResult.maxPrice.toFloat()

        // 가격 슬라이더 세팅
        binding!!.priceSlider.setValueFrom(priceMinValue)
        binding!!.priceSlider.setValueTo(priceMaxValue)
        binding!!.priceSlider.setStepSize(0f) // 연속된 값일 경우(기본값)

        // -1 in selectedRangeLeft means nothing is saved yet, and that one field decides both
        // thumbs. With min 1000, max 10000 and left -1, the thumbs go to 1000 and 10000; with left
        // 3000 and right 7000, they go to 3000 and 7000.
        val pricSelectTopValue = if (priceResult.selectedRangeLeft > -1) priceResult.selectedRangeLeft else priceMinValue
        val priceSelectMaxValue = if (priceResult.selectedRangeLeft > -1) priceResult.selectedRangeRight else priceMaxValue
        binding!!.priceSlider.setValues(listOf(pricSelectTopValue, priceSelectMaxValue))

        // 가격 라벨
        if (binding!!.giftLlHorizontalCon.getChildCount() > 0) binding!!.giftLlHorizontalCon.removeAllViews()

        // Holders are recycled, so the label row is cleared above and rebuilt on each bind;
        // without that, labels from an earlier item would stay and pile up.
        for (priceList in priceResult.priceList) {
            val priceRangeNm = priceList.priceRangeNm
            val view = LayoutInflater.from(binding!!.maxPriceText.getContext()).inflate(R.layout.view_item_price_range_text, null, false)
            (view.findViewById<View>(R.id.tvRangePriceNm) as TextView).text = priceRangeNm
            // Re-highlights the label picked before, since its name was saved in
            // selectedPriceRangeNm.
            if (priceRangeNm == priceResult.selectedPriceRangeNm) {
                highlightSelectedItem(view)
            }
            binding!!.giftLlHorizontalCon.addView(view)
            view.isClickable = true
            // The raw price string, such as "~10000" or "30000~", is read back on click and parsed
            // by setRangeSliderPrice2.
            view.setTag(R.id.gift_id_price_tag, priceList.price)

            // 선택한 하나의 값 가져오기
            view.setOnClickListener(View.OnClickListener { v: View? ->
                DebugLog.d("++ onClickListener tvPriceRangeNm")
                // Clearing every label before highlighting the tapped one keeps exactly one label
                // marked.
                clearPriceScrollColor2(binding!!.giftLlHorizontalCon)
                highlightSelectedItem(view)

                val price = view.getTag(R.id.gift_id_price_tag)

                priceResult.selectedPriceRangeNm = priceList.priceRangeNm // 마지막으로 선택 되었던 가격 라벨

                setRangeSliderPrice2(priceResult, priceList.price)

                if (categoryListener != null) {
                    // Sends the tag string unchanged, for example "~10000", unlike the "low~high"
                    // form sent after a drag.
                    categoryListener!!.onPriceRangeClick(price.toString())
                }
            })
        }

        val selectedPrice = binding!!.priceSlider.getValues()
        binding!!.maxPriceText.setText(CommonUtils.toCommifyString(selectedPrice.get(0).toInt().toString() + "") + "원" + " ~ " + CommonUtils.toCommifyString(selectedPrice.get(1).toInt().toString() + "") + "원")
        // A recycled holder still has listeners bound to the previous PriceResult; clearing them
        // first stops old and new listeners from both firing.
        binding!!.priceSlider.clearOnChangeListeners()
        binding!!.priceSlider.clearOnSliderTouchListeners()
        binding!!.priceSlider.addOnSliderTouchListener(PriceRangeSliderTouchListener(priceResult, this@PriceRangeViewHolder))
        val values: MutableList<Float> = binding!!.priceSlider.getValues()
        // Places the range text for the starting values before any drag happens.
        moveGiftPriceTextLayer2(values)

        // 가격 슬라이더의 값을 변경할 때 호출되는 리스너
        binding!!.priceSlider.addOnChangeListener(RangeSlider.OnChangeListener { slider, value, fromUser ->
                DebugLog.d("++ RangeSlider addOnChangeListener")
                // Runs on every value change while dragging, so the text and its position follow
                // the thumbs continuously.
                val values1 = slider.getValues()
                moveGiftPriceTextLayer2(values1)
            }
        ) // end of binding.priceSlider.addOnChangeListener()

        // When isPriceOpen is true, the row shows only the text summary; a tap restores the slider
        // and labels and asks the list to scroll to the top. When it is false, a tap hides them
        // and shows the summary.
        binding!!.closeButton.setOnClickListener(View.OnClickListener { view: View? ->
            if (priceResult.isPriceOpen) {
                priceResult.isPriceOpen = false
                binding!!.scrollView.setVisibility(View.VISIBLE)
                binding!!.priceLayout.setVisibility(View.VISIBLE)
                binding!!.minPriceText.setVisibility(View.INVISIBLE)
                binding!!.closeButton.setImageResource(R.drawable.ic_01)

                if (listener != null) {
                    listener.onMoveScrollTop()
                }
            } else {
                priceResult.isPriceOpen = true
                binding!!.scrollView.setVisibility(View.GONE)
                binding!!.priceLayout.setVisibility(View.GONE)
                // Each bound is checked against -1 on its own here. A saved float is turned into
                // text with toString, so 3000f becomes "3000.0" before it is formatted.
                val minPrice1 = if ((priceResult.selectedRangeLeft == -1f)) priceResult.minPrice else priceResult.selectedRangeLeft.toString() + "" // 최소 가격
                val maxPrice1 = if ((priceResult.selectedRangeRight == -1f)) priceResult.maxPrice else priceResult.selectedRangeRight.toString() + "" // 최댓값 가격
                val minMaxRangePrices = CommonUtils.toCommifyString(minPrice1) + "원" + " ~ " + CommonUtils.toCommifyString(maxPrice1) + "원"
                binding!!.minPriceText.setText(minMaxRangePrices)
                binding!!.minPriceText.setVisibility(View.VISIBLE)
                binding!!.closeButton.setImageResource(R.drawable.ic_02)
            }
        }) // end of OnClickListener()
    }

    /**
     * A nested class, not inner, so it reaches the holder's private binding and listener through
     * the holder reference it is given.
     */
    class PriceRangeSliderTouchListener(private val result: PriceResult, private val holder: PriceRangeViewHolder) : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: RangeSlider) {
            DebugLog.d("++ RangeSlider onStartTrackingTouch")
        }

        /**
         * Runs once the finger lifts. It drops the label selection, reports the range with both
         * values cut to Int (thumbs at 2500.7 and 8000.2 send "2500~8000"), then keeps the
         * unrounded floats for the next bind.
         */
        override fun onStopTrackingTouch(slider: RangeSlider) {
            DebugLog.d("++ RangeSlider onStopTrackingTouch")

            result.selectedPriceRangeNm = "" // 직적 가격을 선택하면 기존의 가격 라벨(부스러기) 삭제

            holder.clearPriceScrollColor2(holder.binding!!.giftLlHorizontalCon)

            if (holder.categoryListener != null) {
                holder.categoryListener!!.onPriceRangeClick(slider.getValues().get(0).toInt().toString() + "~" + slider.getValues().get(1).toInt().toString())
            }

            // Saved after the callback, so a listener that reads this PriceResult during
            // onPriceRangeClick still sees the previous range.
            result.selectedRangeLeft = slider.getValues().get(0)
            result.selectedRangeRight = slider.getValues().get(1)
        }
    }

    /**
     * Turns every label back to its normal color and hides its bar, which undoes
     * highlightSelectedItem.
     */
    private fun clearPriceScrollColor2(layer: LinearLayout?) {
        DebugLog.d("++ clearPriceScrollColor()")
        if (layer != null && layer.getChildCount() > 0) {
            val end = layer.getChildCount() - 1
            // The childCount check above makes end at least 0. Every child must contain
            // tvRangePriceNm and ivRangePriceBar, or the cast and the calls fail.
            for (i in 0..end) {
                val view = layer.get(i)
                val textView = view.findViewById<View>(R.id.tvRangePriceNm) as TextView
                textView.setTextColor(ContextCompat.getColor(MainApplication.getAppConetxt(), R.color.gift_range_text_nor))
                val imageView = view.findViewById<ImageView>(R.id.ivRangePriceBar)
                imageView.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Rewrites the range text and sets its left margin so it sits centered over the midpoint of
     * the two thumbs, kept inside the screen edges. Example, if 40dp is 120px and 20dp is 60px: a
     * 1080px screen gives a sliderWidth of 960; a range of 0 to 96000 gives 100 per pixel; thumbs
     * at 20000 and 40000 put the midpoint at 30000, which is 300px plus 60px, so 360; a 200px-wide
     * text then gets a margin of 260.
     */
    private fun moveGiftPriceTextLayer2(values: MutableList<Float>?) {
        DebugLog.d("++ moveGiftPriceTextLayer()")
        val price = binding!!.priceSlider.getValueTo()

        binding!!.maxPriceText.setText(CommonUtils.toCommifyString(values!!.get(0).toInt().toString() + "") + "원" + " ~ " + CommonUtils.toCommifyString(values[1].toInt().toString() + "") + "원")

        // 전체 너비(dp)
        val screenWidth = CommonUtils.getScreenWidth(binding!!.maxPriceText.getContext())
        val sliderWidth = screenWidth - CommonUtils.pixelFromDip(40f, binding!!.maxPriceText.getContext())
        // 금액의 최댓값(슬라이더의 오른쪽 값)
        val maxRangeValue = values.get(1)
        // 금액의 최솟값(슬라이더의 왼쪽 값)
        val minRangeValue = values.get(0)
        // 최대 범위 금액
        val priceTo = binding!!.priceSlider.getValueTo()
        // 1픽셀(1dp)당 금액, 한 픽셀에 몇 금액이 해당하는가
        val pricePerPixel = (priceTo - binding!!.priceSlider.getValueFrom()) / sliderWidth
        DebugLog.d("++ RangeSlider addOnChangeListener pricePerPixel = " + pricePerPixel)

        // 현재 금액에 대한 딱풍선(텍스트)의 부모(Layout)의 x 좌표 위치
        val currentXPosition = (maxRangeValue + minRangeValue) / 2
        // 가격 슬라이더의 MIN값 + TextView 크기의 1/2, 20dp는 좌측 padding
        val leftMargin = (currentXPosition - binding!!.priceSlider.getValueFrom()) / pricePerPixel + CommonUtils.getPixelFromDip(binding!!.maxPriceText.getContext(), 20f)
        // Centering uses the measured width, while the right-edge check below uses the laid-out
        // width.
        val textViewWidth = binding!!.maxPriceText.measuredWidth

        val paramsWrapLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.getPixelFromDip(binding!!.maxPriceText.getContext(), 31.5f))
        var currentleftMargin = leftMargin.toInt() - (textViewWidth) / 2
        val minimumLeftMargin = CommonUtils.getPixelFromDip(binding!!.maxPriceText.getContext(), 20f)
        // Keeps the text from starting left of the 20dp padding.
        if (currentleftMargin < minimumLeftMargin) {
            currentleftMargin = minimumLeftMargin
        }
        // 가격 텍스트가 부모의 끝에서 삐져나가면 보정을 한다.
        val reactBox_02: Int = binding!!.maxPriceText.getWidth() + currentleftMargin
        // If the text would run past the right edge minus 20dp, it is moved left so its end lines
        // up with that limit.
        if (reactBox_02 > CommonUtils.getScreenWidth(binding!!.maxPriceText.getContext()) - minimumLeftMargin) {
            currentleftMargin = CommonUtils.getScreenWidth(binding!!.maxPriceText.getContext()) - binding!!.maxPriceText.getWidth() - minimumLeftMargin
        }
        paramsWrapLayout.setMargins(currentleftMargin, 0, 0, 0)
        // The layout params are replaced on every call, with wrap-content width and a fixed 31.5dp
        // height; LinearLayout params imply the text sits inside a LinearLayout.
        binding!!.maxPriceText.setLayoutParams(paramsWrapLayout)
    }

    /**
     * Moves one thumb to match a preset tag. "~10000" gives [valueFrom, 10000]; "30000~" gives
     * [30000, valueTo]. A null or empty price changes nothing, and a remainder that is not a
     * number makes toFloat throw.
     */
    private fun setRangeSliderPrice2(result: PriceResult, price: String?) {
        DebugLog.d("++ setRangeSliderPrice() price = " + price)

        if (!TextUtils.isEmpty(price)) {
            if (price!!.startsWith("~")) { // ~10000 형태일 경우
                val newPrice = price.replace("~", "", true)
                DebugLog.d(">> newPrice = " + newPrice)

                val pricSelectTopValue = binding!!.priceSlider.getValueFrom()
                val priceSelectMaxValue = newPrice.toFloat()
                binding!!.priceSlider.setValues(listOf(pricSelectTopValue, priceSelectMaxValue))

                result.selectedRangeLeft = pricSelectTopValue
                result.selectedRangeRight = priceSelectMaxValue
            } else { // 10000~ 형태일 경우 최소 가격을 변경하고, 최대값은 변경 없음 + tail 제거
                val newPrice = price.replace("~", "", true)
                DebugLog.d(">> newPrice = " + newPrice)

                val pricSelectTopValue = newPrice.toFloat()
                val priceSelectMaxValue = binding!!.priceSlider.getValueTo()
                binding!!.priceSlider.setValues(listOf(pricSelectTopValue, priceSelectMaxValue))

                result.selectedRangeLeft = pricSelectTopValue
                result.selectedRangeRight = priceSelectMaxValue
            }
        }
    }

    /**
     * Ignores null. Otherwise it gives the label its selected color and shows its bar.
     */
    private fun highlightSelectedItem(itemView: View?) {
        if (itemView != null) {
            val textView = itemView.findViewById<View>(R.id.tvRangePriceNm) as TextView
            textView.setTextColor(ContextCompat.getColor(MainApplication.getAppConetxt(), R.color.gift_range_text_sel))
            val imageView = itemView.findViewById<ImageView>(R.id.ivRangePriceBar)
            imageView.setVisibility(View.VISIBLE)
        }
    }
}
