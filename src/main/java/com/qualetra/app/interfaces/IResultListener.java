/*
 * Two-outcome callback signalling success or failure without any payload.
 */
package com.qualetra.app.interfaces;

public interface IResultListener {
    void onSuccess();
    void onFailure();
}
