/*
 * Single callback opening a link URL, matching ICommonClickListener.onLinkClick's signature.
 */
package com.qualetra.app.interfaces;

public interface ILinkClickListener {
    void onLinkClick(String linkUrl);
}
