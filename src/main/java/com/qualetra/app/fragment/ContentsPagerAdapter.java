/*
 * Supplies one HomeFragment per main tab to a view pager, or a single home-page fragment when the
 * tab list is empty. setTabs copies the tabs and asks the pager to refresh, and the pager then
 * asks getItemPosition which live pages to rebuild. fragmentMap tracks live fragments by position:
 * getItem and instantiateItem fill it, destroyItem prunes it, and getFragment reads it.
 */
package com.qualetra.app.fragment;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.WebUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContentsPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Keyed by page position; null after removeAllItems until getItem or instantiateItem creates a
	 * new map.
	 */
	private Map<Integer, HomeFragment> fragmentMap = new HashMap<>();

	private ArrayList<MainTabs> tabs;

	public ContentsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Null both after removeAllItems and when the page at index is not currently instantiated.
	 */
	public Fragment getFragment(int index) {
		if(fragmentMap == null) {
			DebugLog.debug("-- return null");
			return null;
		}
		DebugLog.debug(">> fragmentMap.size() = " + fragmentMap.size());
		return fragmentMap.get(index);
	}

	public void removeAllItems() {
		DebugLog.debug("++ removeAllItem");
		if(tabs != null) {
			tabs.clear();
			tabs = null;
		}

		if(fragmentMap != null) {
			fragmentMap.clear();
			fragmentMap = null;
		}
	}

	/**
	 * 모든 탭 관련된 데이터를 세팅 후 refresh
	 *
	 */
	public void setTabs(ArrayList<MainTabs> list) {
		//main tabs refresh.
		if(tabs == null) {
			tabs = new ArrayList<>();
		}
		tabs.clear();

		if(list != null && list.size() > 0) {
			DebugLog.debug("++ mainTabs.addAll(tabs);");
			// Copied into the adapter's own list, so clearing it in removeAllItems leaves the
			// caller's list untouched.
			tabs.addAll(list);
		}

		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		super.destroyItem(container, position, object);
		DebugLog.debug("++ destroyItem() position = " + position);
		if(fragmentMap != null) {
			fragmentMap.remove(position);
		}
	}

	@Override
	public int getCount() {
		// Null tabs, before setTabs or after removeAllItems, mean no pages, unlike an empty list,
		// which means one home page.
		if(tabs == null) {
			return 0;
		}

		// 탭이 없으면 홈 화면 한 페이지
		if(tabs.size() == 0) {
			return 1;

		}
		return tabs.size();
	}

	/**
	 * With no saved state and a no-op restore, this adapter carries no fragment states across
	 * recreation.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// A page is rebuilt on refresh only when its tab is gone or now links elsewhere, so it loads
		// the URL of the current tabs; the other pages keep their state.
		if(fragmentMap != null) {
			for(Map.Entry<Integer, HomeFragment> entry : fragmentMap.entrySet()) {
				if(entry.getValue() == object) {
					int position = entry.getKey();
					String url = tabs != null && position < tabs.size() ? tabs.get(position).getOutptLinkUrl() : WebUrlUtils.getHomePageUrl();
					// Example: tabs shrink from 3 to 2 and position 2 is checked; url falls back
					// to the home page, and 2 < getCount() fails, so the page gets POSITION_NONE.
					// Both sides go through makeHostUrl, as setHomeUrl stores it.
					boolean same = position < getCount() && CommonUtils.makeHostUrl(url).equals(entry.getValue().getHomeUrl());
					return same ? POSITION_UNCHANGED : POSITION_NONE;
				}
			}
		}
		return POSITION_UNCHANGED;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		DebugLog.debug("++ getItem() position = " + position);

		if(fragmentMap == null) {
			DebugLog.debug(">> fragmentMap = new HashMap<>();");
			fragmentMap = new HashMap<>();
		}

		HomeFragment homeFragment = fragmentMap.get(position);
		if(homeFragment == null) {
			String url = "";

			// Positions past the tab list get the home page; this covers the one page shown for an
			// empty tab list (count 1, position 0).
			if(tabs != null && position < tabs.size()) {
				url = tabs.get(position).getOutptLinkUrl();
			} else {
				url = WebUrlUtils.getHomePageUrl();
			}

			DebugLog.error("bigEvent", "(중요) ContentsPagerAdapter getItem() 실제 url 로딩 : " + url);
			homeFragment = new HomeFragment();
			homeFragment.setHomeUrl(url);
			DebugLog.debug(">> fragmentMap.put(position, homeFragment);");
			fragmentMap.put(position, homeFragment);
		} else {
			DebugLog.debug(">> homeFragment is not null");
		}
		return homeFragment;
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// The superclass can return an existing fragment without calling getItem, so it is
		// recorded here too for getFragment and getItemPosition.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		if (fragment instanceof HomeFragment) {
			if(fragmentMap == null) {
				fragmentMap = new HashMap<>();
			}
			fragmentMap.put(position, (HomeFragment) fragment);
		}
		return fragment;
	}
}
