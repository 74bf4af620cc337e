/*
 * Shows an optional top banner image taken from the shared manager's banner item. The view starts
 * hidden, and refresh loads it only if the image URL is a network URL and no hide deadline is
 * still pending in preferences. Tapping the image sends the banner's link URL to the listener. The
 * close button stores a deadline of now plus the item's expire hours and hides the banner;
 * shouldShow clears that deadline once it has passed.
 */
package com.qualetra.app.widgets.gnb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.qualetra.app.MainApplication;
import com.qualetra.app.R;
import com.qualetra.app.databinding.CommonBannerBinding;
import com.qualetra.app.interfaces.ILinkClickListener;
import com.qualetra.app.interfaces.IResultListener;
import com.qualetra.app.network.data.intro.BannerItem;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 상단 배너 Layout
 */
public class BannerLayout
        extends BaseViewLayout
        implements View.OnClickListener {

    private CommonBannerBinding binding;

    /**
     * Created lazily and shared by formatDate and parseDate, so stored strings parse back with the
     * same pattern and locale.
     */
    private SimpleDateFormat dateFormat;
    private ILinkClickListener listener;

    /**
     * Refreshed on each load and sent to the listener when the image is tapped.
     */
    private String outputLinkUrl;

    public BannerLayout(Context context) {
        super(context);
    }

    private void saveExpireDate() {
        BannerItem item = MainApplication.sharedManager().getBannerItem();
        if (item == null) {
            return;
        }

        int expire;
        try {
            // The expire time is a count of hours. "48" hides the banner for 48 hours, while a
            // null or non-numeric value falls back to 24.
            expire = Integer.parseInt(item.getExpireTime());
        } catch (Exception e) {
            DebugLog.debug("parseInt fail");
            expire = 24;
        }

        Calendar now = Calendar.getInstance();
        // Adding to HOUR_OF_DAY rolls into later days: 30 hours from 20:00 becomes 02:00 two days
        // on.
        now.add(Calendar.HOUR_OF_DAY, expire);
        String str = formatDate(now.getTime());
        DebugLog.debug("TOP-BANNER", "Expired Date = " + str);
        AppPreferences.sharedManager(context).setBannerHideDate(str);

        hideBanner();
    }

    private String formatDate(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        return dateFormat.format(date);
    }

    private Date parseDate(String str) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        try {
            // Returns null for input that does not match the pattern.
            return dateFormat.parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    private void hideBanner() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    /**
     * An empty stored value means the banner is allowed. A future deadline blocks it. A past
     * deadline is cleared and the banner is allowed.
     */
    private boolean shouldShow() {
        AppPreferences pref = AppPreferences.sharedManager(context);
        String str = pref.getBannerHideDate();
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        boolean before;
        try {
            Calendar now = Calendar.getInstance();
            Calendar temp = Calendar.getInstance();
            Date date = parseDate(str);
            // A null from parseDate makes setTime throw, and the catch turns that into false, so
            // an unreadable stored deadline keeps the banner hidden.
            temp.setTime(date);
            before = now.before(temp);
        } catch (Exception e) {
            return false;
        }
        if (before) {
            return false;
        }
        // 숨기기 기한이 풀렸으니 Preference 제거
        pref.setBannerHideDate("");
        return true;
    }

    private void loadBanner() {
        BannerItem item = MainApplication.sharedManager().getBannerItem();
        if (item == null) {
            hideBanner();
            return;
        }

        outputLinkUrl = item.getOutputLinkUrl();
        String oImgUrl = item.getImageFileUrl();
        if (TextUtils.isEmpty(oImgUrl) || !URLUtil.isNetworkUrl(oImgUrl)) {
            hideBanner();
            return;
        }

        if (shouldShow()) {
            // If the banner is already visible, it returns without reloading the image, so refresh
            // while shown does not reload.
            if (getVisibility() == VISIBLE) {
                return;
            }
            setVisibility(VISIBLE);
            final String imgUrl = oImgUrl;
            CommonUtils.loadImage(context, oImgUrl, binding.secondImage, new IResultListener() {

                @Override
                public void onFailure() {
                    DebugLog.debug("TOP-BANNER", "Load failure : [" + imgUrl + "]");
                    // A failed image load hides the banner again, even though it was just made
                    // visible.
                    hideFromInner(BannerLayout.this);
                }

                @Override
                public void onSuccess() {
                    DebugLog.debug("TOP-BANNER", "Load success : [" + imgUrl + "]");
                }
            });
        } else {
            hideBanner();
        }
    }

    @Override
    protected void init() {
        binding = CommonBannerBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);

        // Both images route to onClick, which dispatches on the view id.
        binding.secondImage.setOnClickListener(this);
        binding.firstImage.setOnClickListener(this);

        outputLinkUrl = "";
        // The banner starts hidden until refresh finds something to show.
        hideBanner();
    }

    public void refresh() {
        loadBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTopBanner:
                if (listener != null) {
                    listener.onLinkClick(outputLinkUrl);
                }
                break;
            case R.id.btnBannerClose:
                // Stores the hide deadline before notifying. The listener then receives an empty
                // URL as the close signal.
                saveExpireDate();
                if (listener != null) {
                    listener.onLinkClick("");
                }
                break;
        }
    }

    public void setListener(ILinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static helper that the image-load callback uses to hide the banner.
     */
    static void hideFromInner(BannerLayout layout) {
        layout.hideBanner();
    }

    public BannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
