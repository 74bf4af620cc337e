package com.qualetra.app.network.data;

/**
 * Common base of the API response models (intro, GNB, LNB, goods lists, wishes).
 */
public class CommonData {
}
