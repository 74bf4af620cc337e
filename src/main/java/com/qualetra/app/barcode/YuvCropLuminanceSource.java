/*
 * Exposes a rectangular window of a luminance buffer to ZXing. The buffer is read as one byte per
 * pixel, row after row, with a stride of dataWidth. The constructor keeps the caller's whole array
 * plus the window's top-left offset. getRow, getMatrix and toBitmap each find a row's start as
 * (top + y) * dataWidth + left and step by dataWidth from one row to the next. crop builds a new
 * instance over the same array with the offsets added, so nested crops still index the original
 * buffer.
 */
package com.qualetra.app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class YuvCropLuminanceSource extends LuminanceSource {
   private final byte[] data;
   private final int dataWidth;
   private final int dataHeight;
   private final int left;
   private final int top;

   public YuvCropLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
      super(width, height);
      // Rejects a window that runs past the right or bottom edge. For example, dataWidth 640, left
      // 600 and width 50 throws, because 650 > 640.
      if (left + width <= dataWidth && top + height <= dataHeight) {
         this.data = data;
         this.dataWidth = dataWidth;
         this.dataHeight = dataHeight;
         this.left = left;
         this.top = top;
      } else {
         throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
      }
   }

   public int getDataHeight() {
      return this.dataHeight;
   }

   public int getDataWidth() {
      return this.dataWidth;
   }

   public Bitmap toBitmap() {
      int width = this.getWidth();
      int height = this.getHeight();
      int[] pixels = new int[width * height];
      byte[] yuv = this.data;
      // Index of the window's first pixel in the full buffer; for example, top 2, left 3 and
      // dataWidth 10 give 23.
      int inputOffset = this.top * this.dataWidth + this.left;

      for(int y = 0; y < height; ++y) {
         int outputOffset = y * width;

         for(int x = 0; x < width; ++x) {
            int grey = yuv[inputOffset + x] & 255;
            // 65793 is 0x010101, so the grey byte is copied into R, G and B (grey 0x80 becomes
            // 0x808080), and the OR adds an opaque 0xFF alpha.
            pixels[outputOffset + x] = -16777216 | grey * 65793;
         }

         // Advances by the full buffer's stride, not the window width, to land on the window's
         // next row.
         inputOffset += this.dataWidth;
      }

      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
   }

   @Override
   public byte[] getMatrix() {
      int width = this.getWidth();
      int height = this.getHeight();
      // When the window covers the whole buffer, the backing array itself is returned, so writes
      // by the caller change this source's data.
      if (width == this.dataWidth && height == this.dataHeight) {
         return this.data;
      } else {
         int area = width * height;
         byte[] matrix = new byte[area];
         int inputOffset = this.top * this.dataWidth + this.left;
         // A full-width window is one contiguous run of rows, so a single copy of width * height
         // bytes is enough.
         if (width == this.dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
         } else {
            byte[] yuv = this.data;

            for(int y = 0; y < height; ++y) {
               int outputOffset = y * width;
               System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
               inputOffset += this.dataWidth;
            }

            return matrix;
         }
      }
   }

   @Override
   public byte[] getRow(int y, byte[] row) {
      if (y >= 0 && y < this.getHeight()) {
         int width = this.getWidth();
         // Reuses the caller's array when it is long enough; bytes past width in it are left as
         // they were.
         if (row != null && row.length >= width) {
            int offset = (this.top + y) * this.dataWidth + this.left;
            System.arraycopy(this.data, offset, row, 0, width);
            return row;
         } else {
            row = new byte[width];
            int offset = (this.top + y) * this.dataWidth + this.left;
            System.arraycopy(this.data, offset, row, 0, width);
            return row;
         }
      } else {
         throw new IllegalArgumentException("Requested row is outside the image: " + y);
      }
   }

   @Override
   public boolean isCropSupported() {
      return true;
   }

   @Override
   public LuminanceSource crop(int left, int top, int width, int height) {
      // left and top are relative to this window, so they are added to its own offsets; the
      // constructor then checks the result against the full buffer.
      return new YuvCropLuminanceSource(this.data, this.dataWidth, this.dataHeight, this.left + left, this.top + top, width, height);
   }
}
