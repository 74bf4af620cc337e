/*
 * Funnels results into abstract onResult; onSuccess and onFailure do nothing, so callers report
 * through onResult.
 */
package com.qualetra.app.interfaces;

public abstract class ResultListener implements IResultListener {
    public abstract void onResult(boolean isSuccess);

    @Override
    public void onSuccess() {
        // Dummy
    }

    @Override
    public void onFailure() {
        // Dummy
    }
}
