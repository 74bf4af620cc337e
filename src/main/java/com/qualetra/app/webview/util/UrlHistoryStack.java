/*
 * Keeps one process-wide LIFO stack of ints at the head of a LinkedList. peek and pop throw
 * NoSuchElementException when it is empty, so check empty() first.
 */
package com.qualetra.app.webview.util;

import java.util.LinkedList;

public class UrlHistoryStack {
    private static LinkedList<Integer> userLRURecord = new LinkedList();

    public static boolean empty() {
        return userLRURecord.isEmpty();
    }

    public static int peek() {
        return userLRURecord.getFirst().intValue();
    }

    public static int pop() {
        return userLRURecord.removeFirst().intValue();
    }

    public static void push(int value) {
        userLRURecord.addFirst(value);
    }

    public static int size() {
        return userLRURecord.size();
    }
}
