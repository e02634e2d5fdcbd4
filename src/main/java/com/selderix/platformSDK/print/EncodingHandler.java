package com.selderix.platformSDK.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Barcode and QR code bitmaps, black on white, made with zxing.
 */
public class EncodingHandler {

	/**
	 * A barcode of contents at least desiredWidth by desiredHeight, each bar module barWidth px
	 * wide, inside zxing's white quiet zone. The caller prints the contents as text itself, so
	 * displayCode adds none.
	 */
	public static Bitmap creatBarcode(Context context, String contents, int desiredWidth,
			int desiredHeight, boolean displayCode, int barWidth, BarcodeFormat barcodeFormat) {
		// A width of 0 gives zxing's narrowest matrix; toBitmap then widens each module to
		// barWidth. A 100-module matrix at barWidth 2 is 200 px wide, or desiredWidth if that is
		// larger.
		return toBitmap(encode(contents, barcodeFormat, 0, desiredHeight, null), barWidth,
				desiredWidth);
	}

	/**
	 * A width by height QR code of the text, encoded as UTF-8.
	 */
	public static Bitmap createQRImage(String content, int width, int height) {
		Map<EncodeHintType, Object> hints = new HashMap<>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// zxing scales the QR code to width by height itself, so each matrix cell maps to one
		// pixel.
		return toBitmap(encode(content, BarcodeFormat.QR_CODE, width, height, hints), 1, width);
	}

	private static BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
			Map<EncodeHintType, Object> hints) {
		try {
			return new MultiFormatWriter().encode(contents, format, width, height, hints);
		} catch (WriterException e) {
			// Contents the format can't encode come out as an unchecked exception, so callers need
			// no try.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Each module of the matrix moduleWidth px wide, the bitmap at least minWidth wide.
	 */
	private static Bitmap toBitmap(BitMatrix matrix, int moduleWidth, int minWidth) {
		// Columns beyond the scaled matrix stay white. For example, 100 modules × 2 px = 200, so a
		// minWidth of 300 leaves 100 white px on the right.
		int width = Math.max(minWidth, matrix.getWidth() * moduleWidth);
		// Height is not scaled; one matrix row is one pixel row.
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Integer division maps pixel columns to modules: with moduleWidth 3, x 0–2 is
				// module 0.
				int module = x / moduleWidth;
				boolean black = module < matrix.getWidth() && matrix.get(module, y);
				pixels[y * width + x] = black ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
