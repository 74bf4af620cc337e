/*
 * Tracks open activities in process-wide singleton state: the MainActivity is kept as a single
 * home entry, and every other pushed activity is kept in push order. Each entry holds its activity
 * by WeakReference, so being tracked does not keep an activity alive. pushActivity, removeActivity
 * and clearAll are the only methods that add or drop entries; pruning removes dead ones, and the
 * oldest live activity is finished once more than STACK_LIMIT_COUNT are tracked. The refresh and
 * dispatch methods walk the home entry first and then the other entries oldest first, forwarding
 * reloads and brand or wish-list results to each live MainActivity or BaseWebviewActivity. A
 * static counter numbers entries for log descriptions and restarts when the list empties.
 */
package com.qualetra.app.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualetra.app.MainActivity;
import com.qualetra.app.activity.BaseWebviewActivity;
import com.qualetra.app.utils.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStack {
    /**
     * Maximum number of non-home entries; the push that takes the list above it, e.g. the 11th,
     * triggers a check on the oldest entry.
     */
    public static final int STACK_LIMIT_COUNT = 10;

    private static ActivityStack instance = null;

    private final String tag = "StackManager";

    /**
     * Holds at most one item, the latest MainActivity pushed, since pushActivity clears it before
     * adding.
     */
    private ArrayList<StackItem> homeStack = new ArrayList<>();
    /**
     * Non-home activities in push order with the oldest at index 0; an entry can outlive its
     * activity until removeDestroyed or removeActivity drops it.
     */
    private ArrayList<StackItem> activityStack = new ArrayList<>();

    /**
     * Used only in entry descriptions; incremented per non-home push and reset to 0 by
     * resetIfEmpty when the list is empty, so numbering restarts at 1.
     */
    private static int lastActivityNumber = 0;

    private ActivityStack() {
        resetIfEmpty();
    }

    /**
     * Drops entries whose activity was collected or reports isDestroyed, removing through the
     * iterator so the list can shrink mid-walk without a ConcurrentModificationException.
     */
    private void removeDestroyed() {
        if (activityStack == null) return;

        boolean isRemoved = false;
        Iterator<StackItem> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            StackItem item = iterator.next();
            Activity act = item.activityRef.get();
            if (act == null || act.isDestroyed()) {
                iterator.remove();
                isRemoved = true;
                DebugLog.v(tag, "CLEAN :: removed (isDestroyed) : " + item.description);
            }
        }

        if (isRemoved)
            DebugLog.v(tag, "CLEAN :: StackItem Size = " + activityStack.size());
    }

    /**
     * Checks again inside the class lock so two threads racing past the first null check construct
     * only one instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    /**
     * Empties both lists without finishing any activity and without resetting the description
     * counter.
     */
    public void clearAll() {
        if (homeStack != null) {
            homeStack.clear();
        }

        if (activityStack != null) {
            activityStack.clear();
        }
    }

    /**
     * Asks the live home MainActivity, then each live BaseWebviewActivity oldest first, to reload;
     * other activity types and collected or destroyed entries are skipped, and nothing is pruned.
     */
    public void refreshActivities() {
        if (homeStack != null && homeStack.size() > 0) {
            StackItem homeItem = homeStack.get(0);
            if (homeItem != null && homeItem.activityRef != null) {
                Activity act = homeItem.activityRef.get();
                if (act instanceof MainActivity) {
                    if (act.isDestroyed() == false) {
                        ((MainActivity)act).reloadCurrentPage();
                    }
                }
            }
        }

        if (activityStack != null) {
            StackItem item = null;
            Iterator<StackItem> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                if (item.activityRef != null) {
                    Activity act = item.activityRef.get();
                    if (act instanceof BaseWebviewActivity) {
                        if (act.isDestroyed() == false) {
                            ((BaseWebviewActivity)act).reloadCurrentPage();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same receivers and order as refreshActivities, forwarding a brand change result via
     * refreshMyBrand2.
     */
    public void dispatchUpdate(String brandId, boolean isSuccess) {
        if (homeStack != null && homeStack.size() > 0) {
            StackItem homeItem = homeStack.get(0);
            if (homeItem != null && homeItem.activityRef != null) {
                Activity act = homeItem.activityRef.get();
                if (act instanceof MainActivity) {
                    if (act.isDestroyed() == false) {
                        ((MainActivity)act).refreshMyBrand2(brandId, isSuccess);
                    }
                }
            }
        }

        if (activityStack != null) {
            StackItem item = null;
            Iterator<StackItem> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                if (item.activityRef != null) {
                    Activity act = item.activityRef.get();
                    if (act instanceof BaseWebviewActivity) {
                        if (act.isDestroyed() == false) {
                            ((BaseWebviewActivity)act).refreshMyBrand2(brandId, isSuccess);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same walk as dispatchUpdate, forwarding a wish-list result with both numbers via
     * refreshWishList2.
     */
    public void dispatchUpdateWithSub(String mainNo, String subNo, boolean isSuccess) {
        if (homeStack != null && homeStack.size() > 0) {
            StackItem homeItem = homeStack.get(0);
            if (homeItem != null && homeItem.activityRef != null) {
                Activity act = homeItem.activityRef.get();
                if (act instanceof MainActivity) {
                    if (act.isDestroyed() == false) {
                        ((MainActivity)act).refreshWishList2(mainNo, subNo, isSuccess);
                    }
                }
            }
        }

        if (activityStack != null) {
            StackItem item = null;
            Iterator<StackItem> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                if (item.activityRef != null) {
                    Activity act = item.activityRef.get();
                    if (act instanceof BaseWebviewActivity) {
                        if (act.isDestroyed() == false) {
                            ((BaseWebviewActivity)act).refreshWishList2(mainNo, subNo, isSuccess);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts only the home list, so the result is 0 or 1; non-home entries are not counted.
     */
    public int getStackSize() {
        if (homeStack == null) return 0;

        return homeStack.size();
    }

    /**
     * Prunes first so a list holding only dead entries also resets the counter; e.g. three
     * destroyed entries are removed, the list is empty, and the next push is numbered 1.
     */
    public void resetIfEmpty() {
        removeDestroyed();

        if (activityStack == null || activityStack.isEmpty()) {
            lastActivityNumber = 0;
        }
    }

    public void removeActivity(Activity activity) {
        if (activityStack == null) return;
        // A MainActivity lives in the home list, so it is never removed here.
        if (activity instanceof MainActivity) { return; }

        StackItem tmp = null;
        // Searches from the newest entry back and removes only the first match, so if one activity
        // was pushed twice only its later entry goes.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            tmp = activityStack.get(i);
            if (tmp.activityRef.get() == activity) {
                activityStack.remove(i);
                DebugLog.i(tag, "POP :::: Remove --- " + tmp.description);
                break;
            }
        }

        DebugLog.d(tag, "POP :::: " + this.toString());
    }

    public void pushActivity(Activity activity, String origin) {
        StackItem item = null;
        // A MainActivity replaces the home entry and returns early, without touching
        // activityStack, pruning or advancing the counter, so its description reuses the current
        // number.
        if (activity instanceof MainActivity) {
            //Save homeStack
            DebugLog.v(tag, "PUSH ::: Add HomeScreen ::: " + origin);
            if (homeStack == null) {
                homeStack = new ArrayList<>();
            }

            homeStack.clear();
            item = new StackItem();
            item.activityRef = new WeakReference<>(activity);
            item.description = lastActivityNumber + ":" + activity.getClass().getName();
            item.origin = origin;
            item.note = "";

            homeStack.add(item);

            return;
        }

        if (activityStack == null) {
            activityStack = new ArrayList<>();
        }
        // Pruning before numbering and the size check keeps dead entries from counting toward the
        // limit.
        removeDestroyed();

        // E.g. with the counter at 4, this entry's description becomes 5: followed by the class
        // name.
        lastActivityNumber++;

        item = new StackItem();
        item.activityRef = new WeakReference<>(activity);
        item.description = lastActivityNumber + ":" + activity.getClass().getName();
        item.origin = origin;
        item.note = "";

        activityStack.add(item);

        DebugLog.d(tag, "PUSH ::: " + this.toString());

        // Only index 0 is examined, once per push: a dead entry is dropped, while a live one is
        // asked to finish and stays listed until later pruned or removed. So after an 11th push
        // the list holds 10 entries, or 11 with the oldest finishing.
        if (activityStack.size() > STACK_LIMIT_COUNT) {
            Activity tempActivity = activityStack.get(0).activityRef.get();
            if (tempActivity == null || tempActivity.isDestroyed()) {
                activityStack.remove(0);
                DebugLog.v(tag, "CHECK :: Remove --- " + this.toString());
            } else if (tempActivity.isDestroyed() == false) {
                DebugLog.v(tag, "CHECK :: Finish --- " + activityStack.get(0).description);
                tempActivity.finish();
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only non-home entries, one description and origin per line; the home entry is not
        // shown.
        StringBuilder sb = new StringBuilder();
        StackItem item;

        if (activityStack == null || activityStack.isEmpty()) {
            sb.append("StackItem : []");
        } else {
            sb.append("StackItem : [");
            Iterator<StackItem> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                sb.append("\n");
                sb.append(item.description);
                sb.append("\"").append(" :: ").append(item.origin);
                if (TextUtils.isEmpty(item.note) == false) { sb.append(" >> ").append(item.note); }
            }
            sb.append("\n]");
        }

        return sb.toString();
    }

    /**
     * One tracked activity: a weak reference plus log text. Defaults keep every field non-null,
     * and the default reference's get() returns null.
     */
    private static class StackItem {
        WeakReference<Activity> activityRef = new WeakReference<>(null);
        String description = "";
        String origin = "";
        String note = "";
    }
}
