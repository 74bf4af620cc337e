/*
 * Wraps android.util.Log with level shortcuts that do nothing unless DUMP_LOG is true. They route
 * to write, which splits long messages into DATA_LENGTH-sized pieces and prefixes each piece with
 * the caller's file and line, read from the stack trace. console prints to standard output instead
 * and appends that location after the message. The object holds no mutable state.
 */
package com.qualetra.ssfpush.util

import android.text.TextUtils
import android.util.Log

object Logger {
    const val DEFAULT_TAG = "SSFPush"
    const val DBG_LEVEL_VERBOSE = 2
    const val DBG_LEVEL_DEBUG = 3
    const val DBG_LEVEL_INFO = 4
    const val DBG_LEVEL_WARN = 5
    const val DBG_LEVEL_ERROR = 6
    const val DEB_LEVEL_DEFAULT = 0
    const val DEB_LEVEL_JSON = 1
    /**
     * Maximum characters per Log call; write splits longer messages into pieces of this size.
     */
    const val DATA_LENGTH = 2048

    fun e(msg: String?) {
        e(DEFAULT_TAG, msg)
    }

    fun i(msg: String?) {
        if (!DUMP_LOG) return
        i(DEFAULT_TAG, msg)
    }

    fun i(tag: String?, msg: String?) {
        if (!DUMP_LOG) return
        write(DBG_LEVEL_INFO, tag, msg)
    }

    fun v(tag: String?, msg: String?) {
        if (!DUMP_LOG) return
        write(DBG_LEVEL_VERBOSE, tag, msg)
    }

    fun d(msg: String?) {
        d(DEFAULT_TAG, msg)
    }

    fun d(tag: String?, msg: String?) {
        if (!DUMP_LOG) return
        write(DBG_LEVEL_DEBUG, tag, msg)
    }

    fun e(tag: String?, msg: String?) {
        if (!DUMP_LOG) return
        write(DBG_LEVEL_ERROR, tag, msg)
    }

    fun w(tag: String?, msg: String?) {
        if (!DUMP_LOG) return
        write(DBG_LEVEL_WARN, tag, msg)
    }

    /**
     * Compile-time switch checked by every wrapper and by console; write itself does not read it,
     * so direct calls to write always reach Log.
     */
    const val DUMP_LOG = false

    fun write(levelCodeId: Int, tag: String?, log: String?) {
        var tag = tag
        var msg = log
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG
        }
        // A null message is replaced by fixed placeholder text, so the chunking below always has a
        // string to split.
        msg = if (msg != null) msg else "null 값이 입력 되어 있습니다."
        var index = 0
        val strMsg = StringBuilder(msg)
        val fix: String = makeLogPreFix()
        // 로그를 DATA_LENGTH 단위로 나누어 출력한다.
        val cnt: Int = strMsg.length / DATA_LENGTH
        while (index <= cnt) {
            val len = (index + 1) * DATA_LENGTH
            var strHead = ""
            if (index > 0) {
                strHead = "($index/$cnt)"
            }
            val strLog = if (len >= strMsg.length) {
                strHead + fix + strMsg.substring(index * DATA_LENGTH)
            } else {
                "($index/$cnt)" + fix + strMsg.substring(index * DATA_LENGTH, len)
            }
            // Levels not listed here, such as DEB_LEVEL_JSON, print nothing; DEB_LEVEL_DEFAULT
            // logs at info.
            when (levelCodeId) {
                DEB_LEVEL_DEFAULT -> Log.i(tag, strLog)
                DBG_LEVEL_VERBOSE -> Log.v(tag, strLog)
                DBG_LEVEL_DEBUG -> Log.d(tag, strLog)
                DBG_LEVEL_INFO -> Log.i(tag, strLog)
                DBG_LEVEL_WARN -> Log.w(tag, strLog)
                DBG_LEVEL_ERROR -> Log.e(tag, strLog)
            }
            if (index == cnt) {
                break
            }
            index++
        }
    }

    fun console(strMsg: String?) {
        var strMsg = strMsg
        if (!DUMP_LOG) return
        if (TextUtils.isEmpty(strMsg)) {
            strMsg = "null 값이 입력 되어 있습니다."
        }
        val preFix = makeLogPostFix()
        try {
            println(strMsg + preFix)
        } catch (e: Exception) {
            i("System.out", "$strMsg$preFix")
        }
    }

    private fun makeLogPreFix(): String {
        // 호출 위치를 알 수 없을 때의 기본 형태
        var strLog = "[ - 0] "
        // Uses frame 5 of the stack trace. With five or fewer frames, or if the file name cannot
        // be read, "[ - 0] " is returned; a failed line read leaves 0.
        if (Thread.currentThread().stackTrace.size > 5) {
            val fileName: String = try {
                Thread.currentThread().stackTrace[5].fileName
            } catch (e: Exception) {
                return strLog
            }
            var lineNumber = 0
            try {
                lineNumber = Thread.currentThread().stackTrace[5].lineNumber
            } catch (e: Exception) {
            }
            strLog = "[$fileName - $lineNumber] "
        }
        return strLog
    }

    /**
     * Reads the same frame as makeLogPreFix but formats it as a trailing "  -- From [file - line]"
     * note, with an empty name and 0 when the frame is missing.
     */
    private fun makeLogPostFix(): String {
        var lineNumber = 0
        var fileName = ""
        if (Thread.currentThread().stackTrace.size > 5) {
            try {
                fileName = Thread.currentThread().stackTrace[5].fileName
                try {
                    lineNumber = Thread.currentThread().stackTrace[5].lineNumber
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val strLog = "  -- From [$fileName - $lineNumber]"
        return strLog
    }

}
