/*
 * Callback reporting a touch on a gift price range as a string.
 */
package com.qualetra.app.interfaces;

public interface IGiftPriceClickListener {
    void onPriceRangeTouch(String param);
}
