/*
 * Drives a bottom navigation bar with four menu slots, a center home button that opens a dimmed
 * overlay, and floating talk, diver and go-top buttons; every tap is forwarded to a registered
 * FnbListener. Configuration arrives through requestFnb2, whose callback hands the response to
 * reloadFnb2. That method stores fnbData, sets the useYn, talkUseYn and diverBtnUseYn flags, tags
 * the menu views with their FnbItem and fills the two pager adapters that setupLinkAdapters
 * created. Scroll callbacks slide the bar and floating buttons with translation animations, and
 * three animating flags keep overlapping animations from starting. Recently viewed goods
 * thumbnails pass through GlobalSettings under "img_recent" and "img_recent_new", which the
 * request methods write and reloadRecentGoods2 reads to draw slot four.
 */
package com.qualetra.app.widgets.fnb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualetra.app.MainApplication;
import com.qualetra.app.R;
import com.qualetra.app.databinding.FnbLayoutBinding;
import com.qualetra.app.interfaces.ILinkClickListener;
import com.qualetra.app.interfaces.ResultListener;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.fnb.FnbData;
import com.qualetra.app.network.data.fnb.FnbItem;
import com.qualetra.app.network.data.fnb.FnbLinkItem;
import com.qualetra.app.network.data.fnb.FnbTodayGoods;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.widgets.base.BaseViewLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view acts as the click handler for all of its own tappable children and branches on the view
 * id in onClick.
 */
public class FnbLayout extends BaseViewLayout implements View.OnClickListener {

    /**
     * Receives all navigation and logging callbacks. While it is null, onClick does nothing at
     * all, not even haptic feedback.
     */
    private FnbListener listener;

    /**
     * Holds the inflated child views. It is set once in init and used by every method that touches
     * the UI.
     */
    private FnbLayoutBinding binding;

    /**
     * Holds the last FNB response applied by reloadFnb2. onClick reads its action logging
     * parameters for every button, so a response must have been applied before taps arrive.
     */
    private FnbData fnbData;

    /**
     * Pager adapter for the brand mall links, created in setupLinkAdapters and filled in
     * reloadFnb2.
     */
    private FnbPagerAdapter brandMallAdapter;
    /**
     * Pager adapter for the theme brand links. reloadFnb2 pads its list to a multiple of three
     * before handing it over.
     */
    private FnbPagerAdapter themeBrandAdapter;

    /**
     * Master switch for the bar. It starts true in init, is cleared at the start of each FNB
     * response, and is reset from the data. While false, most show, scroll and animation methods
     * return at once.
     */
    private boolean useYn;

    /**
     * -- 톡 Setting Y/N 결정 변수 --
     **/
    private boolean talkUseYn;

    /**
     * -- 다이버 버튼 Y/N 결정 변수--
     **/
    private boolean diverBtnUseYn;

    /**
     * True while an open or close animation of the center button runs. Center toggles and dimming
     * taps are refused during this time.
     */
    private boolean centerAnimating;
    /**
     * Whether the center overlay is open. setCenterOpen is the only method that writes it.
     */
    private boolean centerOpen;

    /**
     * True while a collapse or expand translation of the bottom bar runs. The container
     * animation's end listener clears it.
     */
    private boolean bottomAnimating;

    /**
     * Animation guard checked with the other two flags by the center menu methods and the dimming
     * tap.
     */
    private boolean dimAnimating;

    /**
     * Whether the bar is at its expanded translation. animateFnbPosition compares it with the
     * requested direction to skip redundant animations.
     */
    private boolean expanded;

    /**
     * Screen name passed with every click log. requestFnb2 sets it from its LOG_TAG argument.
     */
    private String pageName = "";

    /**
     * Set by handleScroll when the scroll position passes the second entry of
     * CommonUtils.getScreenSize. It selects which offsets animateFnbPosition gives the floating
     * buttons.
     */
    private boolean scrolledPastScreen = false;

    public FnbLayout(Context context) {
        super(context);
    }

    public FnbLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FnbLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the child views, routes every tappable child to onClick, and starts in the expanded
     * state with the center overlay closed and the layout enabled.
     */
    @Override
    protected void init() {
        // Inflated without attaching so the root can be added just below with its own MATCH_PARENT
        // by WRAP_CONTENT parameters.
        binding = FnbLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        addView(binding.getRoot(), params);

        binding.btnFloatingDiver.setOnClickListener(this);
        binding.btnFloatingDiverLottie.setOnClickListener(this);
        binding.btnFloatingTalk.setOnClickListener(this);
        binding.btnFloatingGoTop.setOnClickListener(this);

        binding.viewFnbMenu1.setOnClickListener(this);
        binding.viewFnbMenu2.setOnClickListener(this);
        binding.viewFnbMenu3.setOnClickListener(this);
        binding.viewFnbMenu4.setOnClickListener(this);

        binding.imgFnbCenterButton.setOnClickListener(this);
        binding.imgFnbCenterButton.setVisibility(VISIBLE);
        binding.viewFnbDimming.setVisibility(GONE);
        binding.viewFnbDimming.setOnClickListener(this);

        centerAnimating = false;
        centerOpen = false;
        bottomAnimating = false;
        dimAnimating = false;
        // Matches the starting translation of zero, so the first upward scroll leaves the bar
        // alone and the first downward scroll collapses it.
        expanded = true;

        useYn = true;

        /**
         * --- Talk Setting N/Y 값 기본은 Y ---
         */
        talkUseYn = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Must run before any enabled FNB response is applied, because reloadFnb2 calls setLinks on
     * both adapters without a null check. The view is made INVISIBLE, not GONE, so it keeps its
     * space until reloadFnb2 sets a visibility.
     */
    public void setupLinkAdapters(FragmentManager fragmentManager) {
        setVisibility(View.INVISIBLE);
        brandMallAdapter = new FnbPagerAdapter(fragmentManager, true);
        brandMallAdapter.setLinkClickListener(new ILinkClickListener() {
            @Override
            public void onLinkClick(String linkUrl) {
                // The listener is read at click time, so a link tapped before setListener is
                // dropped instead of failing.
                if (listener != null) listener.onLinkClick(linkUrl);
            }
        });
        themeBrandAdapter = new FnbPagerAdapter(fragmentManager, false);
        themeBrandAdapter.setLinkClickListener(new ILinkClickListener() {
            @Override
            public void onLinkClick(String linkUrl) {
                if (listener != null) listener.onLinkClick(linkUrl);
            }
        });
    }

    public void setListener(FnbListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        DebugLog.debug("++ onClick() ");
        if (listener == null) {
            DebugLog.debug("-- return onClick() ");
            return;
        }
        // Haptic feedback is given only when the global vibration setting is on, and before any
        // branch runs.
        if (GlobalSettings.getInstance().isVibrationEnabled()) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        String actionLoggingFunc = "";
        // Each branch first reports an action logging function through onUrlChanged, then logs the
        // click, then asks the listener to act.
        switch (view.getId()) {
            case R.id.imgFnbCenterButton:
                listener.onUrlChanged(fnbData.getActionLoggingParam().getHomeBtnActionLoggingFunc());
                // The tag is the FnbItem that reloadFnb2 matched to the center button. Without it,
                // only the onUrlChanged report happens.
                FnbItem fnbItem = (FnbItem) view.getTag();
                if (fnbItem != null) {
                    NLoggerManager.event_atagClick(pageName, "FNB", "ssf", fnbItem.getOutptLinkUrl());
                    listener.onLinkClick(fnbItem.getOutptLinkUrl());
                }
                break;
            case R.id.btnFloatingTalk:
                listener.onUrlChanged(fnbData.getActionLoggingParam().getTalkActionLoggingFunc());
                String talk_link = GlobalSettings.getInstance().getUrl("url_talk");
                NLoggerManager.event_atagClick(pageName, "Floating Menu", "Talk", talk_link);
                // The login check runs asynchronously. On success the listener gets onLoadEnd;
                // otherwise it is asked to open the login URL. The listener is checked again
                // because it may have changed before the result arrives.
                ApiManager.sharedManager().checkLogin(new ResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            if (listener != null) listener.onLoadEnd();
                        } else {
                            if (listener != null) {
                                listener.onLinkClick(
                                        GlobalSettings.getInstance().getUrl("url_login")
                                );
                            }
                        }
                    }
                });
                break;
            case R.id.btnFloatingDiverLottie:
            case R.id.btnFloatingDiver:
                String diver_link = GlobalSettings.getInstance().getUrl("url_diver");
                // Falls back to the diver URL stored in AppPreferences when the global settings
                // hold none.
                if (TextUtils.isEmpty(diver_link)) {
                    diver_link = AppPreferences.sharedManager(view.getContext()).getDiverUrl();
                }
                DebugLog.debug(">> ############### diverUrl = " + diver_link);
                listener.onUrlChanged(fnbData.getActionLoggingParam().getDiverActionLoggingFunc());
                NLoggerManager.event_atagClick(pageName, "Floating Menu", "diver", diver_link);
                listener.onLinkClick(diver_link);
                break;

            case R.id.btnFloatingGoTop:
                listener.onUrlChanged(fnbData.getActionLoggingParam().getTopBtnActionLoggingFunc());
                NLoggerManager.event_atagClick(pageName, "Floating Menu", "Go Top", "");
                listener.onRetry();
                break;
            case R.id.viewFnbDimming:
                // Overlay taps are ignored while any of the three animations runs, so onLoadStart
                // is never sent in the middle of an open or close.
                if (bottomAnimating || dimAnimating || centerAnimating) return;
                listener.onLoadStart();
                break;
            case R.id.viewFnbMenu1:
            case R.id.viewFnbMenu2:
            case R.id.viewFnbMenu3:
            case R.id.viewFnbMenu4:
                // The four slots share one branch. The view id picks the log label and the action
                // logging function; for example, viewFnbMenu2 gives "wishList" and
                // getWhishBtnActionLoggingFunc.
                String logging = "";
                if (view.getId() == R.id.viewFnbMenu1) {
                    logging = "menu";
                    actionLoggingFunc = fnbData.getActionLoggingParam().getMenuBtnActionLoggingFunc();
                } else if (view.getId() == R.id.viewFnbMenu2) {
                    logging = "wishList";
                    actionLoggingFunc = fnbData.getActionLoggingParam().getWhishBtnActionLoggingFunc();
                } else if (view.getId() == R.id.viewFnbMenu3) {
                    logging = "my";
                    actionLoggingFunc = fnbData.getActionLoggingParam().getMyBtnActionLoggingFunc();
                } else if (view.getId() == R.id.viewFnbMenu4) {
                    logging = "history";
                    actionLoggingFunc = fnbData.getActionLoggingParam().getTodayGoodsActionLoggingFunc();
                }
                listener.onUrlChanged(actionLoggingFunc);
                // reloadFnb2 tags the slots in the order of the fnbs list. A slot with no item
                // only reports onUrlChanged.
                FnbItem tag = (FnbItem) view.getTag();
                if (tag != null) {
                    NLoggerManager.event_atagClick(pageName, "FNB", logging, tag.getOutptLinkUrl());
                    listener.onItemClick(tag);
                }
                break;
        }
    }

    /**
     * Only a VISIBLE layout is changed to GONE. An INVISIBLE layout, such as one just set up by
     * setupLinkAdapters, stays INVISIBLE.
     */
    public void hideLayout() {
        if (getVisibility() == VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Restores only a GONE layout, and only while useYn is true. An INVISIBLE layout is not made
     * visible here.
     */
    public void showLayout() {
        if (!useYn) return;
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the center overlay. It returns false when the layout is disabled or the overlay is
     * already closed, and true once a close has been started or done. If animation is requested
     * while another animation runs, it falls through to an immediate close, which also clears
     * centerAnimating.
     */
    public boolean toggleCenterMenu(boolean animated) {
        if (!useYn) {
            return false;
        }
        if (!centerOpen) return false;
        if (animated && !bottomAnimating && !dimAnimating && !centerAnimating) {
            centerAnimating = true;
            Animation animationCenterOpen = AnimationUtils.loadAnimation(context, R.anim.fnb_center_open_show);
            Animation animationCenterClose = AnimationUtils.loadAnimation(context, R.anim.fnb_center_close_hide);
            Animation animationQuickLink = AnimationUtils.loadAnimation(context, R.anim.fnb_quick_link_hide);
            animationQuickLink.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // ignore
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dimming view is hidden only after its slide-out finishes, so the
                    // slide-out stays visible.
                    binding.viewFnbDimming.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // ignore
                }
            });
            animationCenterOpen.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // ignore
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The state flip waits for the button animation. setCenterOpen(false) then
                    // shows the button, reloads the animated icon and hides the dimming view.
                    centerAnimating = false;
                    setCenterOpen(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // ignore
                }
            });
            // The button is made visible before its show animation starts, because it was GONE
            // while the overlay was open.
            binding.imgFnbCenterButton.setVisibility(VISIBLE);
            binding.imgFnbCenterButton.startAnimation(animationCenterOpen);
            binding.imgFnbCenterIcon.startAnimation(animationCenterClose);
            binding.viewFnbDimming.startAnimation(animationQuickLink);
        } else {
            centerAnimating = false;
            setCenterOpen(false);
        }
        return true;
    }

    /**
     * Opens the overlay only when it is closed and no animation runs. setCenterOpen(true) sets the
     * final state at once, and the button is then shown again briefly so its hide animation can
     * play before the end listener removes it.
     */
    public void showCenterMenu() {
        if (!useYn) return;
        if (!bottomAnimating && !dimAnimating && !centerAnimating && !centerOpen) {
            centerAnimating = true;
            setCenterOpen(true);
            Animation animationCenterOpen = AnimationUtils.loadAnimation(context, R.anim.fnb_center_open_hide);
            Animation animationCenterClose = AnimationUtils.loadAnimation(context, R.anim.fnb_center_close_show);
            Animation animationQuickLink = AnimationUtils.loadAnimation(context, R.anim.fnb_quick_link_show);
            animationCenterOpen.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // ignore
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    centerAnimating = false;
                    // A close during the fade has already shown the button again.
                    if (centerOpen) {
                        binding.imgFnbCenterButton.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // ignore
                }
            });
            binding.imgFnbCenterButton.setVisibility(VISIBLE);
            binding.imgFnbCenterButton.startAnimation(animationCenterOpen);
            binding.imgFnbCenterIcon.startAnimation(animationCenterClose);
            binding.viewFnbDimming.startAnimation(animationQuickLink);
        }
    }

    /**
     * Applies the open or closed look of the button, icon and dimming view, and records the state.
     * While useYn is false it does nothing, so centerOpen keeps its value.
     */
    private void setCenterOpen(boolean open) {
        if (!useYn) return;
        if (open) {
            binding.imgFnbCenterButton.setVisibility(GONE);
            binding.imgFnbCenterIcon.setImageResource(R.drawable.fnb_btn_open);
            binding.viewFnbDimming.setVisibility(VISIBLE);
        } else {
            binding.imgFnbCenterButton.setVisibility(VISIBLE);
            // The closed state loads the interaction GIF through Glide; the open state uses a
            // static drawable.
            Glide.with(context).asGif().load(R.drawable.fnb_btn_interaction).into(binding.imgFnbCenterIcon);
            binding.viewFnbDimming.setVisibility(GONE);
        }
        centerOpen = open;
    }

    /**
     * Scroll input is ignored while the layout is disabled or GONE, so a hidden bar keeps its last
     * translation.
     */
    public void onScrollMoved(int x, int y) {
        if (!useYn) return;
        if (this.getVisibility() == View.GONE) {
            return;
        }
        handleScroll(x, y);
    }

    /**
     * x is the scroll position and y the change. x == 0 resets everything to zero translation. A y
     * between -1000 and -5 expands the bar, and a y between 5 and 1000 collapses it. For example,
     * y = -20 expands, while y = 3 or y = 1500 changes nothing.
     */
    private void handleScroll(int x, int y) {
        if (x > CommonUtils.getScreenSize(context)[1]) {
            scrolledPastScreen = true;
        } else {
            scrolledPastScreen = false;
        }
        if (x == 0) {
            animateFnbPosition(true, x, 400L);
        } else if (-1000 < y && y < -5) {
            animateFnbPosition(true, x, 400L);
        } else if (1000 > y && y > 5) {
            animateFnbPosition(false, x, 400L);
        }
    }

    /**
     * x is passed as 0 here, so handleScroll always takes its top branch and resets the
     * translations. The layout manager must be a LinearLayoutManager for the cast to succeed.
     */
    public void onRecyclerScrolled(@NonNull RecyclerView recyclerView, int dy) {
        if (!useYn) {
            return;
        }
        handleScroll(0, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) return;
        int firstPosition = manager.findLastVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        // A position of -1 means no visible item, and the method stops in that case.
        if (firstPosition < 0 || lastPosition < 0) return;
        if (firstPosition > 0 && lastPosition > 7) {
            animateLayout(true, 400L);
        }
    }

    private void animateLayout(boolean shrink, long aniTime) {
        if (!useYn) return;
        // dimAnimating is one of the three flags that the center menu methods and the dimming tap
        // check before they act.
        dimAnimating = true;
        // 버튼 크기 값만 읽고 레이아웃은 변경하지 않는다
        float bMargin = getResources().getDimension(R.dimen.button_margin);
        float topSize = shrink ? getResources().getDimension(R.dimen.button_size_top) : 0f;
        float sideChange = getResources().getDimension(R.dimen.button_trans);
        float topBottomChange = shrink ? getResources().getDimension(R.dimen.button_size_top) : 0f;
        int talkVisibility = binding.btnFloatingTalk.getVisibility();
    }

    private void hideAfterDelay(final int position, long delayTime) {

    }

    public void hideWithoutDelay(int position) {
        hideAfterDelay(position, 1L);
    }

    /**
     * Slides the floating buttons, the menu and the container to their expanded or collapsed
     * offsets. Only the container carries an end listener, so bottomAnimating clears when it
     * finishes; all three share the same duration.
     */
    private void animateFnbPosition(boolean expand, int position, long aniTime) {
        if (!useYn) return;
        // Position 0 returns all three layers to zero without checking bottomAnimating. Its end
        // listener still records expand, which handleScroll always passes as true here.
        if (position == 0) {
            binding.layoutFloatingButtons.animate()
                    .setDuration(aniTime)
                    .translationY(0)
                    .withLayer()
                    .start();
            binding.layoutFnbMenu.animate()
                    .setDuration(aniTime)
                    .translationY(0)
                    .withLayer()
                    .start();
            binding.layoutFnbContainer.animate()
                    .setDuration(aniTime)
                    .translationY(0)
                    .withLayer()
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomAnimating = false;
                            expanded = expand;
                        }
                    })
                    .start();
            return;
        }
        if (!bottomAnimating) {
            // This condition is true exactly when expand differs from expanded. For example,
            // expand true with expanded false passes, and expand true with expanded true is
            // skipped.
            if ((!expand || !expanded) && (expand || expanded)) {
                bottomAnimating = true;
                float fnbHeight = getResources().getDimension(R.dimen.fnb_height);
                // Past one screen, expanding raises the floating buttons by fnbHeight plus 56dp,
                // and collapsing raises them by fnbHeight. With fnbHeight 150px at density 3, that
                // gives -318px and -150px.
                if (scrolledPastScreen) {
                    float mallHeight = fnbHeight;
                    mallHeight += expand ? CommonUtils.pixelFromDip((float) (10 + 46), this.context) : 0;
                    float mTranslation = expand ? -mallHeight : -fnbHeight;
                    if (!expand) {
                        CommonUtils.pixelFromDip((float) 10, this.context);
                    }
                    binding.layoutFloatingButtons.animate().setDuration(aniTime).translationY(mTranslation).withLayer().start();
                } else {
                    // Within the first screen, expanding returns the buttons to 0, and collapsing
                    // raises them by 10dp plus fnbHeight. With fnbHeight 150px at density 3, that
                    // is -180px.
                    float mallHeight = expand ? 0 : CommonUtils.pixelFromDip((float) (10), this.context) + fnbHeight;
                    float mTranslation = -mallHeight;
                    binding.layoutFloatingButtons.animate().setDuration(aniTime).translationY(mTranslation).withLayer().start();
                }
                // Collapsing pushes the menu down by its own height and the container by
                // fnb_all_height, moving them below the visible edge.
                float translationY = expand ? 0 : fnbHeight;
                binding.layoutFnbMenu.animate().setDuration(aniTime).translationY(translationY).withLayer().start();
                float fnbAllHeight = getResources().getDimension(R.dimen.fnb_all_height);
                float translation = expand ? 0 : fnbAllHeight;
                binding.layoutFnbContainer.animate()
                        .setDuration(aniTime)
                        .translationY(translation)
                        .withLayer()
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                bottomAnimating = false;
                                expanded = expand;
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * ++ fnb디버거 버튼 (diver) -----------------------------------------------------------------
     */
    public void playDiverLottie2() {
        // When the diver button is disabled, both diver views are hidden. Otherwise the animated
        // view is shown and played once, and its end listener swaps in the static button.
        DebugLog.debug("++ playDiverLottie()");
        // diverBtnUseYn == N 인 경우 다이버 버튼 노출 하지 않음
        if (!diverBtnUseYn) {
            binding.btnFloatingDiver.setVisibility(View.GONE);
            binding.btnFloatingDiverLottie.setVisibility(View.GONE);
            return;
        }

        // Lottie 관련 설정
        binding.btnFloatingDiver.setVisibility(View.GONE);
        binding.btnFloatingDiverLottie.setVisibility(View.VISIBLE);
        binding.btnFloatingDiverLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                DebugLog.debug("++ btnFloatingDiverLottie > onAnimationStart()");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLog.debug("++ btnFloatingDiverLottie > onAnimationEnd()");
                binding.btnFloatingDiver.setVisibility(View.VISIBLE);
                binding.btnFloatingDiverLottie.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        binding.btnFloatingDiverLottie.playAnimation();
    }

    /**
     * ++ FNB 데이터 바인딩 -----------------------------------------------------------------------
     */
    private void reloadFnb2(@NonNull FnbData fnbData, boolean showLayer) {
        // Applies an FNB response: it stores the data and flags, updates the slot four thumbnail,
        // sets button visibility, fills the adapters, tags the menu slots and finally sets the
        // layout visibility.
        DebugLog.info("TGOOD", "++ reloadFnb()");
        this.fnbData = fnbData;
        useYn = fnbData.isUseYn();
        /**
         * -- Setting talkIconYn 결정 --
         */
        talkUseYn = fnbData.isTalkUseYn();
        /**
         * -- 다이버 버튼 Y/N 결정 --
         */
        diverBtnUseYn = fnbData.isDiverBtnUseYn();
        // Slot four is drawn from this response only when isNewRecentGoods is false. Otherwise
        // this method leaves it unchanged.
        if (!MainApplication.sharedManager().isNewRecentGoods()) {

            FnbTodayGoods todayGoods = fnbData.getTodayGoods();
            DebugLog.info("TGOOD", ">> reloadFnb() todayGoods : " + todayGoods);
            if (todayGoods != null && URLUtil.isNetworkUrl(todayGoods.getImgFileUrl())) {
                DebugLog.debug("TGOOD", ">> reloadFnb() " + todayGoods.getImgFileUrl());

                GlobalSettings gs = GlobalSettings.getInstance();

                // The first valid URL becomes "img_recent". A later, different URL is stored as
                // "img_recent_new", and "img_recent" stays as it was. reloadRecentGoods2 prefers
                // the new key.
                String newImageUrl = todayGoods.getImgFileUrl();
                String currentImageUrl = gs.getUrl("img_recent");
                if (TextUtils.isEmpty(currentImageUrl)) {
                    gs.putUrl("img_recent", newImageUrl);
                } else {
                    if (!currentImageUrl.equals(newImageUrl)) {
                        gs.putUrl("img_recent_new", newImageUrl);
                    }
                }

                // The thumbnail is sized to 30dp square before the rounded image loads into it.
                LinearLayout.LayoutParams thImageParams = (LinearLayout.LayoutParams) binding.imgFnbMenu4.getLayoutParams();
                thImageParams.height = CommonUtils.pixelFromDip((float) 30, context);
                thImageParams.width = CommonUtils.pixelFromDip((float) 30, context);
                binding.imgFnbMenu4.setLayoutParams(thImageParams);
                DebugLog.error("TGOOD", ">> reloadFnb() 이미지 출력 : 정보 O");
                CommonUtils.loadRoundedImage(context, newImageUrl, binding.imgFnbMenu4, null);
            } else {
                if (todayGoods == null) {
                    DebugLog.debug("TGOOD", ">> reloadFnb() null");
                } else {
                    DebugLog.debug("TGOOD", ">> reloadFnb() " + todayGoods.getImgFileUrl());
                }
                // Without a network URL, both stored keys are cleared and the default history
                // drawable is shown.
                GlobalSettings gs = GlobalSettings.getInstance();
                gs.putUrl("img_recent", "");
                gs.putUrl("img_recent_new", "");
                DebugLog.error("TGOOD", ">> reloadFnb() 이미지 초기화 : 정보 X");
                binding.imgFnbMenu4.setImageResource(R.drawable.history_x3);
            }
        }

        /**
         * -- Setting talkIconYn 결정 --
         * -- 다이버 버튼 Y/N 결정 --
         */

        int talkBtnVis = (useYn && talkUseYn) ? View.VISIBLE : View.GONE;
        // The talk button shows only when both the layout and talk are enabled.
        binding.btnFloatingTalk.setVisibility(talkBtnVis);
        // Both diver views are hidden first. Only the static button comes back when enabled; the
        // animated view waits for playDiverLottie2.
        binding.btnFloatingDiver.setVisibility(View.GONE);
        binding.btnFloatingDiverLottie.setVisibility(View.GONE);
        int divVis = (useYn && diverBtnUseYn) ? View.VISIBLE : View.GONE;
        binding.btnFloatingDiver.setVisibility(divVis);
        // The values 0 and 8 are View.VISIBLE and View.GONE, applied below to the menu and
        // container.
        int value = 0;
        if (useYn) {
            ArrayList<FnbLinkItem> brandMall = fnbData.getBrandMall();
            brandMallAdapter.setLinks(brandMall);
            /**
             * FNB >> 테마별 브랜드관 아이템 수가 3의 배수가 되도록 빈 아이템을 채운다
             * */
            ArrayList<FnbLinkItem> themeBrand = fnbData.getThemeBrand();
            // The list from the response is padded in place with empty items up to a multiple of
            // three. For example, 7 items give 7 % 3 = 1, so 2 are added for a total of 9; 6 items
            // or an empty list get none.
            if (themeBrand != null) {
                int size = themeBrand.size();
                int quotient = size % 3;
                if (quotient != 0) {
                    int addCounts = 3 - quotient;
                    for (int i = 0; i < addCounts; i++) {
                        FnbLinkItem fnbLinkItem = new FnbLinkItem();
                        fnbLinkItem.setEmptyItem(true);
                        themeBrand.add(fnbLinkItem);
                    }
                }
            }
            themeBrandAdapter.setLinks(themeBrand);

            ArrayList<FnbItem> fnbItems = fnbData.getFnbs();
            if (fnbItems != null && fnbItems.size() > 0) {
                int linkIndex = 0;
                ArrayList<ViewGroup> btnLinks = new ArrayList<>();
                btnLinks.add(binding.viewFnbMenu1);
                btnLinks.add(binding.viewFnbMenu2);
                btnLinks.add(binding.viewFnbMenu3);
                btnLinks.add(binding.viewFnbMenu4);

                ArrayList<ImageView> imgLinks = new ArrayList<>();
                imgLinks.add(binding.imgFnbMenu1);
                imgLinks.add(binding.imgFnbMenu2);
                imgLinks.add(binding.imgFnbMenu3);
                imgLinks.add(binding.imgFnbMenu4);

                // The item whose name matches the center check tags the center button wherever it
                // appears in the list. The other items fill slots 1 to 4 in order, and any after
                // the fourth are ignored. For example, [A, home, B, C, D, E] puts A through D in
                // slots 1 to 4 and drops E.
                for (FnbItem fnbItem : fnbItems) {
                    if (fnbItem.getName().equalsIgnoreCase("ssf홈")) {
                        binding.imgFnbCenterButton.setTag(fnbItem);
                    } else if (linkIndex < btnLinks.size()) {
                        ViewGroup viewGroup = btnLinks.get(linkIndex);
                        viewGroup.setTag(fnbItem);
                        // Each slotted item also stores its host URL in GlobalSettings under
                        // "url_fnb_" followed by its popup code.
                        String fnbUrl = "url_fnb_" + fnbItem.getPopupCd();
                        GlobalSettings.getInstance().putUrl(fnbUrl, CommonUtils.makeHostUrl(fnbItem.getOutptLinkUrl()));
                        linkIndex++;
                    }
                }
            }
            value = 0;
        } else {
            value = 8;
        }
        binding.layoutFnbMenu.setVisibility(value);
        binding.layoutFnbContainer.setVisibility(value);
        DebugLog.error("TGOOD", ">> reloadFnb() isUseYnFnbLayout : " + useYn);
        if (!useYn) {
            //  -----------------------------------------------
            //  안보임 조건
            //  -----------------------------------------------
            setVisibility(View.GONE);
            DebugLog.error("TGOOD", ">> reloadFnb() 1 FNB Layout : X (안보임)");
        } else {
            // With showLayer false, the outer visibility is left as it was, for example INVISIBLE
            // after setupLinkAdapters, while the inner menu and container have already been set.
            if (showLayer) {
                setVisibility(value);
                DebugLog.error("TGOOD", ">> reloadFnb() 2 FNB Layout : " + ((value == 0) ? "O (보임)" : "X (안보임)"));
            }
        }
    }

    /**
     * Sets pageName for all later click logs, then requests the FNB data. Both callbacks assume
     * the context is an Activity; otherwise the cast throws and the exception is caught and
     * printed.
     */
    public void requestFnb2(String LOG_TAG, boolean showLayer) {
        DebugLog.error("TGOOD", "(중요) requestFnb(...) 호출");
        pageName = LOG_TAG;
        ApiManager.sharedManager().requestFnb(LOG_TAG, new Callback<ApiResponse<FnbData>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<FnbData>> call, @NonNull Response<ApiResponse<FnbData>> response) {
                try {
                    Activity activity = (Activity) context;
                    // Responses that arrive after the Activity is finishing or destroyed are
                    // dropped before any view is touched.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        DebugLog.debug("requestFnb onResponse isFinishing/isDestroyed return!!");
                        return;
                    }
                    // Disabling first means a response without data leaves the layout hidden
                    // below. reloadFnb2 sets the flag again from the data.
                    useYn = false;
                    if (response.body() != null && response.body().getData() != null) {
                        FnbData fnbData = response.body().getData();
                        // The application-wide FnbData is passed to copyFnbData on the new data
                        // before it is applied.
                        fnbData.copyFnbData(MainApplication.sharedManager().getFnbData());
                        reloadFnb2(fnbData, showLayer);
                    }

                    if (!useYn) {
                        hideLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<FnbData>> call, @NonNull Throwable t) {
                try {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        DebugLog.debug("requestFnb onFailure isFinishing/isDestroyed return!!");
                        return;
                    }
                    // A failed request disables the bar and hides it, just as a response without
                    // data does.
                    useYn = false;
                    hideLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Shows the bar again if enabled, then passes x = 0 to handleScroll. That clears
     * scrolledPastScreen and slides all layers back to zero translation.
     */
    public void refreshOnTab() {
        if (useYn) {
            showLayout();
        }

        DebugLog.debug("Tab 이동 또는 화면 갱신");
        handleScroll(0, 1);
    }


    /**
     * Draws slot four from "img_recent_new" when set, or else from "img_recent". Anything that is
     * not a network URL, including an empty value, shows the default drawable. Nothing happens
     * while the layout is disabled.
     */
    public void reloadRecentGoods2() {
        DebugLog.debug("TGOOD", "++ reloadRecentGoods()");
        if (!useYn) {
            return;
        }

        GlobalSettings gs = GlobalSettings.getInstance();
        String newUrl = gs.getUrl("img_recent_new");
        String url = TextUtils.isEmpty(newUrl) ? gs.getUrl("img_recent") : newUrl;

        if (URLUtil.isNetworkUrl(url)) {
            LinearLayout.LayoutParams thImageParams = (LinearLayout.LayoutParams) binding.imgFnbMenu4.getLayoutParams();
            thImageParams.height = CommonUtils.pixelFromDip((float) 30, context);
            thImageParams.width = CommonUtils.pixelFromDip((float) 30, context);
            binding.imgFnbMenu4.setLayoutParams(thImageParams);
            CommonUtils.loadRoundedImage(context, url, binding.imgFnbMenu4, null);
        } else {
            binding.imgFnbMenu4.setImageResource(R.drawable.history_x3);
        }
    }

    public void requestRecent2(String LOG_TAG) {
        // FNB 레이아웃을 사용하지 않을 때만 오늘 본 상품 정보를 요청한다
        DebugLog.debug("TGOOD", "++ requestRecent()");
        DebugLog.debug("TGOOD", ">> requestRecent() isUseYnFnbLayout = " + useYn);
        // The result is only stored in GlobalSettings and is not drawn here; a failure is only
        // logged.
        if (useYn) {
            DebugLog.error("TGOOD", "(중요) requestRecent() 호출 X");
            return;
        }

        DebugLog.error("TGOOD", "(중요) requestRecent() 호출 O ");
        ApiManager.sharedManager().requestTodayGoods(
                LOG_TAG,
                new Callback<ApiResponse<FnbTodayGoods>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse<FnbTodayGoods>> call, @NonNull Response<ApiResponse<FnbTodayGoods>> response) {
                        DebugLog.debug("TGOOD", ">> requestRecent() onResponse()");
                        if (response.body() != null && response.body().getData() != null) {
                            FnbTodayGoods todayGoods = response.body().getData();
                            DebugLog.info("TGOOD", ">> requestRecent() onResponse() todayGoods : " + todayGoods);
                            if (todayGoods != null && URLUtil.isNetworkUrl(todayGoods.getImgFileUrl())) {

                                GlobalSettings gs = GlobalSettings.getInstance();
                                String currentImageUrl = todayGoods.getImgFileUrl();
                                DebugLog.debug("TGOOD", ">> requestRecent() onResponse() currentImageUrl : " + currentImageUrl);
                                String recentImg = gs.getUrl("img_recent");
                                if (TextUtils.isEmpty(recentImg)) {
                                    gs.putUrl("img_recent", currentImageUrl);
                                } else {
                                    if (!recentImg.equals(currentImageUrl)) {
                                        gs.putUrl("img_recent_new", currentImageUrl);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse<FnbTodayGoods>> call, @NonNull Throwable t) {
                        DebugLog.error("TGOOD", ">> requestRecent() onResponse() onFailure()");
                    }
                }
        );
    }

    /**
     * Requests the recently viewed goods without checking useYn, stores the URL with the same
     * first-versus-new rule as reloadFnb2, and redraws through reloadRecentGoods2. That method
     * itself returns while the layout is disabled.
     */
    public void requestRecentUpdateUi(String LOG_TAG) {
        DebugLog.debug("TGOOD", "++ requestRecent_UpdateUi()");
        ApiManager.sharedManager().requestTodayGoods(
                LOG_TAG,
                new Callback<ApiResponse<FnbTodayGoods>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse<FnbTodayGoods>> call, @NonNull Response<ApiResponse<FnbTodayGoods>> response) {
                        DebugLog.debug("++ onResponse() requestRecent_UpdateUi");
                        if (response.body() != null && response.body().getData() != null) {
                            FnbTodayGoods todayGoods = response.body().getData();
                            if (todayGoods != null && URLUtil.isNetworkUrl(todayGoods.getImgFileUrl())) {
                                GlobalSettings gs = GlobalSettings.getInstance();
                                String newImageUrl = todayGoods.getImgFileUrl();
                                String currentImageUrl = gs.getUrl("img_recent");
                                if (TextUtils.isEmpty(currentImageUrl)) {
                                    gs.putUrl("img_recent", newImageUrl);
                                } else {
                                    if (!currentImageUrl.equals(newImageUrl)) {
                                        gs.putUrl("img_recent_new", newImageUrl);
                                    }
                                }
                            } else {
                                GlobalSettings gs = GlobalSettings.getInstance();
                                gs.putUrl("img_recent", "");
                                gs.putUrl("img_recent_new", "");
                            }
                            reloadRecentGoods2();
                        }
                    }

                    // Failures leave the stored URLs and the thumbnail unchanged.
                    @Override
                    public void onFailure(@NonNull Call<ApiResponse<FnbTodayGoods>> call, @NonNull Throwable t) {
                        DebugLog.debug("++ onFailure");
                    }
                }
        );
    }

}
