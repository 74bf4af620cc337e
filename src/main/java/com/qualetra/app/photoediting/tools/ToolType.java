/*
 * The kinds of editing tools that the tool list can report.
 */
package com.qualetra.app.photoediting.tools;

public enum ToolType {
    SHAPE,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    CROP
}
