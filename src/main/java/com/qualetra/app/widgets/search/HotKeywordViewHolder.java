/*
 * Renders one row of two ranked trending keywords. setData fills the first slot and leaves the
 * second slot to bindSecondRank. Each slot shows a zero-padded rank, the keyword and an icon
 * chosen from a rank flag. Both slot layouts carry the whole pair as their view tag, and onClick
 * reads that tag back and tells the ItemActionListener whether the first or the second slot was
 * tapped.
 */
package com.qualetra.app.widgets.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualetra.app.R;
import com.qualetra.app.databinding.HotKeywordBinding;
import com.qualetra.app.network.data.search.HotKeywordItem;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.BindingItemHolder;

public class HotKeywordViewHolder extends BindingItemHolder<SearchLayout.HotKeywordPair, HotKeywordBinding> implements View.OnClickListener {

	public static HotKeywordViewHolder createViewHolder(@NonNull ViewGroup parent, ItemActionListener<SearchLayout.HotKeywordPair> listener) {
		HotKeywordBinding binding = HotKeywordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new HotKeywordViewHolder(binding, listener);
	}

	public HotKeywordViewHolder(HotKeywordBinding binding, ItemActionListener<SearchLayout.HotKeywordPair> listener) {
		super(binding);
		this.searchFilterListener = listener;
	}

	/**
	 * The lint warning is suppressed because the rank and keyword texts are built by string
	 * concatenation.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void setData(SearchLayout.HotKeywordPair data) {
		super.setData(data);
		if (this.data == null) {
			return;
		}

		// The first item is used below without a null check, so every pair passed in must carry
		// one.
		HotKeywordItem firstKey = data.getFirst();

		// 두번째 키워드 영역 셋팅 (없으면 아이콘 숨김)
		bindSecondRank(data);

		binding.getRoot().getContext();

		{   // 첫번째 키워드 Data/View 셋팅
			// The tag holds the whole pair rather than only the first item; onClick passes the
			// pair on, and a flag says which half was tapped.
			binding.firstLayout.setTag(data);
			binding.firstLayout.setOnClickListener(this);

			String tmpRank = firstKey.getRank() + "";
			// Single-digit ranks get a leading zero: rank 3 becomes "03", while 10 stays "10".
			if (tmpRank.length() < 2) {
				tmpRank = "0" + tmpRank;
			}
			binding.firstRankText.setText(tmpRank);

			// Concatenating with "" turns a null keyword into the text "null" instead of throwing.
			String tmpHotKey = firstKey.getKeyword() + "";
			binding.firstKeywordText.setText(tmpHotKey);

			String rankFlag = firstKey.getFlag();
			// A switch on a String throws on a null flag. "EQUAL" and any unknown value share one
			// icon, and every branch makes the icon visible.
			switch (rankFlag) {
			case "NEW": // ic_search_new
				binding.firstRankIcon.setImageResource(R.drawable.ic_search_new);
				binding.firstRankIcon.setVisibility(View.VISIBLE);
				break;
			case "UP":  // gnb_search_rank_up
				binding.firstRankIcon.setImageResource(R.drawable.gnb_search_rank_up);
				binding.firstRankIcon.setVisibility(View.VISIBLE);
				break;
			case "DOWN": // gnb_search_rank_down
				binding.firstRankIcon.setImageResource(R.drawable.gnb_search_rank_down);
				binding.firstRankIcon.setVisibility(View.VISIBLE);
				break;
			case "EQUAL":  // gnb_search_rank_invalid_name
			default:
				binding.firstRankIcon.setImageResource(R.drawable.gnb_search_rank_invalid_name);
				binding.firstRankIcon.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * Binds the second slot the same way as the first. When there is no pair or no second item, it
	 * only hides the second rank icon.
	 */
	public void bindSecondRank(SearchLayout.HotKeywordPair data) {

		if (data != null && data.getSecond() != null) {
			HotKeywordItem secondKey = data.getSecond();
			binding.getRoot().getContext();

			{   // 두번째 키워드 영역
				binding.secondLayout.setTag(data);
				binding.secondLayout.setOnClickListener(this);

				String tmpRank = secondKey.getRank() + "";
				if (tmpRank.length() < 2) {
					tmpRank = "0" + tmpRank;
				}
				binding.secondRankText.setText(tmpRank);

				String tmpHotKey = secondKey.getKeyword() + "";
				binding.secondKeywordText.setText(tmpHotKey);

				String rankFlag = secondKey.getFlag();
				// Mirrors the first slot's flag mapping, so any icon change has to be made in both
				// switches.
				switch (rankFlag) {
				case "NEW": // ic_search_new
					binding.secondRankIcon.setImageResource(R.drawable.ic_search_new);
					binding.secondRankIcon.setVisibility(View.VISIBLE);
					break;
				case "UP":  // gnb_search_rank_up
					binding.secondRankIcon.setImageResource(R.drawable.gnb_search_rank_up);
					binding.secondRankIcon.setVisibility(View.VISIBLE);
					break;
				case "DOWN": // gnb_search_rank_down
					binding.secondRankIcon.setImageResource(R.drawable.gnb_search_rank_down);
					binding.secondRankIcon.setVisibility(View.VISIBLE);
					break;
				case "EQUAL":  // gnb_search_rank_invalid_name
				default:
					binding.secondRankIcon.setImageResource(R.drawable.gnb_search_rank_invalid_name);
					binding.secondRankIcon.setVisibility(View.VISIBLE);
					break;
				}
			}
		} else {
			binding.secondRankIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		DebugLog.debug("++ onClick()");
		// The view id sets the isFirst flag: viewKeywordItem reports true and viewKeywordItem2
		// reports false. A click with a missing tag or listener is dropped.
		switch (view.getId()) {
		case R.id.viewKeywordItem:
			if (searchFilterListener != null && view.getTag() != null) {
				searchFilterListener.onItemClicked((SearchLayout.HotKeywordPair) view.getTag(), true);
			}
			break;
		case R.id.viewKeywordItem2:
			if (searchFilterListener != null && view.getTag() != null) {
				searchFilterListener.onItemClicked((SearchLayout.HotKeywordPair) view.getTag(), false);
			}
			break;
		default:
			break;
		}
	}
}
