/*
 * Declares an empty final class in the image search package; it holds no constants or members.
 */
package com.qualetra.app.imagesearch;

public final class ImageSearchConstants {

}
