/*
 * Produces identifiers: either a random UUID string or the decimal text of a random int from one
 * shared Random.
 */
package com.zenrerix.nlogger.util;

import java.util.Random;
import java.util.UUID;

public class IdGenerator {
    private static final Random RANDOM = new Random();

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * A fresh random number per request, so that no cache answers a log call.
     */
    public static String random() {
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the text never carries a minus
        // sign.
        return Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE));
    }
}
