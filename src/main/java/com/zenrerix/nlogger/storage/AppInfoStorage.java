/*
 * Records app launch and exit statistics as strings in the application-scoped preferences.
 * recordLaunch stores the package name, increments the execution count and stores the intervals
 * since the previous launch and since install. recordExit stores the time elapsed since this
 * object was created, along with a formatted timestamp.
 */
package com.zenrerix.nlogger.storage;

import android.content.Context;

import com.zenrerix.nlogger.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppInfoStorage extends BaseStorage {

    private String packageName;
    private long startTime;
    private static String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS Z";

    private long getIntervalSince(final String name){
        // A missing key reads as an empty string, which Long.valueOf rejects with
        // NumberFormatException.
        return TimeUtils.intervalSince(Long.valueOf(getString(name)));
    }

    private void recordInstallTime(){
        long now = TimeUtils.now();
        putLong("nth_prev_exec", now);
        putLong("nth_install_date", now);
    }

    private void incrementExecCount(){
        // The count is stored as text, so it is parsed back; a missing count reads as 0, which
        // marks the first launch.
        int execCount = Integer.parseInt(getStringOrDefault("nth_exec_cnt", "0"));

        if (execCount == 0) {
            recordInstallTime();
        }

        putLong("nth_exec_cnt", execCount + 1);
    }

    private void saveElapsed(){
        putLong("nth_exec_elapsed", System.currentTimeMillis() - startTime);
    }

    private void saveInstallInterval(){
        putLong("nth_exec_hlt", getIntervalSince("nth_install_date"));
    }

    private void saveExecInterval(){
        // 마지막 실행시간으로부터 경과한 간격
        putLong("nth_exec_interval", getIntervalSince("nth_prev_exec"));
        // 현재시간을 마지막 실행시간으로 기록
        putLong("nth_prev_exec", TimeUtils.now());
    }

    private void savePackageName(){
        putString("nth_app_package", packageName);
    }

    private void saveTimestamp() {
        putString("nth_timestamp", new SimpleDateFormat(TIMESTAMP_FORMAT).format(new Date()));
    }

    public void recordLaunch(){
        savePackageName();
        // This must run before the interval steps, because on the first launch it writes
        // nth_prev_exec and nth_install_date, which getIntervalSince then parses.
        incrementExecCount();
        saveExecInterval();
        saveInstallInterval();
        saveAppState(true);
     }


    public void recordExit(){
        saveElapsed();
        saveTimestamp();
    }

    public void saveAppState(final boolean foreground) {
        putString("nth_app_state", foreground? "Foreground" : "Background");
    }

    public AppInfoStorage(final Context context){
        super(context, StorageScope.APPLICATION);
        packageName = context.getPackageName();
        startTime = System.currentTimeMillis();
    }

}
