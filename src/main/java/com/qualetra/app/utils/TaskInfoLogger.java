/*
 * Writes a debug log block for each running task whose base activity belongs to this app. Each
 * block gives the task id, its activity count, and the short names of its base and top activities.
 * It returns without logging anything if the activity manager service is unavailable.
 */
package com.qualetra.app.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class TaskInfoLogger {
    public static void logAllTaskStacks(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return;

        // Passing Integer.MAX_VALUE asks for the running tasks with no upper limit on how many.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
        String packageName = context.getPackageName();

        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (!packageName.equals(taskInfo.baseActivity.getPackageName())) continue; // 현재 앱 태스크만 필터링

            DebugLog.debug("TaskInfoHelper", "--------------------------");
            DebugLog.debug("TaskInfoHelper", "Task ID: " + taskInfo.id);
            DebugLog.debug("TaskInfoHelper", "Number of Activities in Task: " + taskInfo.numActivities);
            DebugLog.debug("TaskInfoHelper", "Base Activity: " + taskInfo.baseActivity.flattenToShortString());
            DebugLog.debug("TaskInfoHelper", "Top Activity: " + taskInfo.topActivity.flattenToShortString());
        }
    }
}
