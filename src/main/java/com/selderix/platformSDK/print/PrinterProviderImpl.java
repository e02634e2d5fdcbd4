/*
 * Lays out a receipt on an android.device.PrinterManager page, drawing text, barcodes, QR codes
 * and bitmaps at a shared vertical cursor, currentYPoint, then prints and clears the page.
 * initPrint opens the printer. Each add or append method draws at the cursor and moves it down by
 * the height drawTextEx reports, or by the bitmap height plus a gap. startPrint may pad blank
 * lines, prints, waits while the printer reports busy, rewinds the cursor and turns driver codes
 * into ERROR_ values kept in mStatus. The column text methods call mPrinter unchecked, so
 * initPrint must come first; getPaint and checkFontFileExist share a one-entry font cache.
 */
package com.selderix.platformSDK.print;

import android.content.Context;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.selderix.platformSDK.print.paint.PaintView;
import com.selderix.platformSDK.print.paint.PrintContentBean;

import java.io.File;
import java.util.List;

public class PrinterProviderImpl{
	public static final String TAG = PrinterProviderImpl.class.getSimpleName();
	/**
	 * Null before initPrint and after close; addText, the image methods and startPrint return
	 * early while it is null.
	 */
	private PrinterManager mPrinter;
	private Paint mPaint;
	/**
	 * True once setupPage has been called for the page being built. Text methods then call
	 * setupPage(MAX_PAGEWIDTH, -1) lazily and image methods call setupPage(-1, -1). startPrint
	 * leaves it true, so the add methods make no new setupPage call on the next page.
	 */
	private boolean initPage = false;
	/**
	 * Written only by feedLine, and only with -1 or 0. startPrint pads three blank lines when it
	 * is 0 and resets it to 0 after every print, so -1 suppresses the padding for a single print.
	 */
	private int feedLine = 0;
	/**
	 * Vertical position in dots where the next item is drawn; set back to 0 by initPrint, close
	 * and startPrint.
	 */
	int currentYPoint = 0;
	private int mFontsize = DEF_FONT_SIZE;
	private Context mContext;
	/**
	 * Last status handed to callers: 0, one of the ERROR_ values, or a raw driver code that
	 * startPrint could not map.
	 */
	private int mStatus = 0;
	/**
	 * getStatus and startPrint translate driver codes into six of these values: PAPERENDED,
	 * OVERHEAT, LOWVOL, BUSY, MOTORERR and HARDERR.
	 */
	public static final int ERROR_NONE = 0;
	public static final int ERROR_WORKON = 230;// Working normal
	public static final int ERROR_LIFTHEAD = 224;// Printer open error
	public static final int ERROR_LOWVOL = 225;// Under power
	public static final int ERROR_PAPERENDED = 240;// Out of paper
	public static final int ERROR_PAPERJAM = 238;// Paper jam
	public static final int ERROR_HARDERR = 242;// Hardware error
	public static final int ERROR_OVERHEAT = 243;// Print head overheating
	public static final int ERROR_BUFOVERFLOW = 245;// Large bandwidth (one
	// time) beyond the data
	// capacity of the buffer
	public static final int ERROR_MOTORERR = 251;// Motor error
	public static final int ERROR_CUTPOSITIONERR = 226;// Cut-off position error
	public static final int ERROR_LOWTEMP = 227;// Low temperature
	public static final int ERROR_PENOFOUND = 252;
	public static final int ERROR_BUSY = 247;// BUSY
	public static final int ERROR_NOBM = 246;
	public static final int ERROR_BMBLACK = 248;
	public static final int ERROR_PAPERENDING = 244;
	/**
	 * checkFontFileExist tries the requested font file first, then this path, then
	 * fontName_default_2, and finally the bare name "simsun".
	 */
	public static String fontName_default = "/system/fonts/simsun.ttc";
	public static String fontName_default_2 = "/system/printer-fonts/simsun.ttc";
	/**
	 * The "font" option picks a size: 0 gives 16, 1 gives 24, 2 gives 32, and any other value
	 * falls back to 24.
	 */
	public static final int DEF_FONT_SIZE = 24;
	public static final int DEF_FONT_SIZE_SMALL = 16;
	public static final int DEF_FONT_SIZE_BIG = 32;

	private static final int MEG_CMD_STARTPRINT = 1;
	private static final int MEG_CMD_STARTPRINT_CACHE = 2;

	/**
	 * Created on the first getInstance call with that call's Context; later calls return the same
	 * object and ignore the Context they pass.
	 */
	public static PrinterProviderImpl mPrinterProvider = null;
	/**
	 * Font path and Typeface last resolved by getPaint. checkFontFileExist also returns a name
	 * unchecked when it equals mFontNameLast.
	 */
	private String mFontNameLast = "";
	private Typeface mTypefaceLast = null;
	/**
	 * Printable width in dots; the column methods split it into thirds of 128 or halves of 192.
	 */
	public static final int MAX_PAGEWIDTH = 384;
	/**
	 * Bytes per packed bitmap row: 384 dots / 8 bits = 48. Used to size the output of
	 * generateBitmapArrayGSV_MSB and to count its rows.
	 */
	private int WIDTH = 48;
	/**
	 * Dots per row passed to drawBitmapEx; pixels at or past this column are dropped when packing.
	 */
	private int BIT_WIDTH = MAX_PAGEWIDTH;
	public PrinterProviderImpl(Context context) {
		this.mContext = context;
	}

	public static PrinterProviderImpl getInstance(Context context) {
		if (mPrinterProvider == null)
			mPrinterProvider = new PrinterProviderImpl(context);
		return mPrinterProvider;
	}

	/**
	 * close runs first, so a printer left open by an earlier call is reset, cleared and closed
	 * before a new PrinterManager is opened. The new page is set to the full 384-dot width with
	 * the cursor at 0.
	 */
	public void initPrint() {
		close();
		mPrinter = new PrinterManager();
		mPrinter.open();
		currentYPoint = 0;
		mPrinter.setupPage(MAX_PAGEWIDTH, -1);
		initPage = true;
	}

	/**
	 * Always returns 0. When a printer is open it resets the page, clears it, closes the printer
	 * and zeroes mStatus; in every case it rewinds the cursor and marks the page as not set up.
	 */
	public int close() {
		int rev = 0;
		if (mPrinter != null) {
			mPrinter.setupPage(-1, -1);
			mPrinter.clearPage();
			mPrinter.close();
			mPrinter = null;
			mStatus = 0;
		}
		currentYPoint = 0;
		initPage = false;
		return rev;
	}

	/**
	 * Maps negative printer codes to the ERROR_ constants; with no printer open the last status is
	 * returned.
	 */
	public int getStatus() {

		if (mPrinter != null) {
			int nStatus = mPrinter.getStatus();
			// Driver codes other than 0 and these six leave mStatus untouched, so the previous
			// value comes back.
			if (nStatus == 0) {
				mStatus = 0;
			} else if (nStatus == -1) {
				mStatus = ERROR_PAPERENDED;
			} else if (nStatus == -2) {
				mStatus = ERROR_OVERHEAT;
			} else if (nStatus == -3) {
				mStatus = ERROR_LOWVOL;
			} else if (nStatus == -4) {
				mStatus = ERROR_BUSY;
			} else if (nStatus == -256) {
				mStatus = ERROR_MOTORERR;
			} else if (nStatus == -257) {
				mStatus = ERROR_HARDERR;
			}
		}

		return mStatus;
	}

	/**
	 * Prints three 128-dot columns from one starting line; fontSize 0, 1 or 2 picks 16, 24 or 32.
	 * The left text goes in one drawTextEx call with a 128-dot box; the centre and right text are
	 * wrapped here by measuring with a Paint. Each column keeps its own y and adds a 5-dot gap per
	 * drawn piece. The cursor ends at the lowest of the three, and mPrinter must be open when any
	 * text is non-empty.
	 */
	public void addTextLeft_Center_Right(String leftContent,
			String centerContent, String rightContent, int fontSize,
			boolean fontBold) {
		if (mPrinter != null && initPage == false) {
			mPrinter.setupPage(MAX_PAGEWIDTH, -1);
			initPage = true;
		}

		int leftYPoint = currentYPoint;
		int centerYPoint = currentYPoint;
		int rightYPoint = currentYPoint;
		int mFontSize;
		switch (fontSize) {
		case 0:
			mFontSize = DEF_FONT_SIZE_SMALL;
			break;
		case 1:
			mFontSize = DEF_FONT_SIZE;
			break;
		case 2:
			mFontSize = DEF_FONT_SIZE_BIG;
			break;
		default:
			mFontSize = DEF_FONT_SIZE;
			break;
		}
		String fontName = fontName_default;
		fontName = checkFontFileExist(fontName);
		StringBuffer strBuf = new StringBuffer();

		if (!TextUtils.isEmpty(leftContent)) {

			// The left column is drawn at x 0; its returned height plus 5 becomes the left
			// column's new bottom.
			leftYPoint += (5 + mPrinter.drawTextEx(leftContent, 0, currentYPoint,
					MAX_PAGEWIDTH / 3, -1, fontName, mFontSize, 0,
					fontBold == true ? 1 : 0, 0));
		}
		strBuf.setLength(0);

		if (!TextUtils.isEmpty(centerContent)) {
			Paint paint = getPaint(mFontSize, fontBold, false, fontName);
			float txtPaintWidth = 0;
			int len = centerContent.length();
			int onePageWidth = MAX_PAGEWIDTH;
			// Appends one character at a time and flushes the buffer as soon as its width plus the
			// next character's width would pass 128 dots, so each wrapped piece fits the column.
			for (int i = 0; i < len; i++) {
				strBuf.append(centerContent.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(centerContent.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}

				if (txtPaintWidth + nextPaintWidth > onePageWidth/3) {
					// A full wrapped piece is drawn at x 130, just right of the left column.
					centerYPoint += (5 + mPrinter.drawTextEx(strBuf.toString(),
							onePageWidth/3 + 2, centerYPoint, onePageWidth/3, -1, fontName,
							mFontSize, 0, fontBold == true ? 1 : 0, 1));
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {
							// Only the last piece is placed by its width, centred on the whole
							// 384-dot page. For example, a 60-dot piece starts at (384 - 60) / 2 =
							// 162.
							int startPoint = (int) (onePageWidth - txtPaintWidth)
									/ 2;
							centerYPoint += (5 + mPrinter.drawTextEx(
									strBuf.toString(), startPoint,
									centerYPoint, onePageWidth/3, -1, fontName,
									mFontSize, 0, fontBold == true ? 1 : 0, 1));
						}
					}
				}
			}
		}
		strBuf.setLength(0);

		if (!TextUtils.isEmpty(rightContent)) {
			// Unlike the centre column, the right column measures and draws with fontName_default
			// as given, not with the name returned by checkFontFileExist.
			Paint paint = getPaint(mFontSize, fontBold, false, fontName_default);
			float txtPaintWidth = 0;
			int len = rightContent.length();
			int onePageWidth = MAX_PAGEWIDTH;
			for (int i = 0; i < len; i++) {
				strBuf.append(rightContent.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(rightContent.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}

				if (txtPaintWidth + nextPaintWidth > onePageWidth/3) {
					// Wrapped right-column pieces start at x 260 (384 * 2 / 3 + 4).
					rightYPoint += (5 + mPrinter.drawTextEx(strBuf.toString(),
							onePageWidth*2/3 + 4, rightYPoint, onePageWidth/3, -1, fontName_default,
							mFontSize, 0, fontBold == true ? 1 : 0, 1));
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {
							// The last piece is right-aligned with a 5-dot margin: a 100-dot piece
							// starts at 384 - 100 - 5 = 279.
							int startPoint = (int) (onePageWidth - txtPaintWidth)
									- 5;
							rightYPoint += (5 + mPrinter.drawTextEx(
									strBuf.toString(), startPoint,
									rightYPoint,  onePageWidth/3, -1, fontName_default,
									mFontSize, 0, fontBold == true ? 1 : 0, 1));
						}
					}
				}
			}
		}
		// Taking the largest of the three bottoms keeps the next item below every column.
		currentYPoint = leftYPoint;
		if (currentYPoint < centerYPoint)
			currentYPoint = centerYPoint;

		if (currentYPoint < rightYPoint)
			currentYPoint = rightYPoint;
	}

	/**
	 * Same three-column layout, with settings read from the Bundle keys "fontName", "font",
	 * "fontBold", "fontSize" and "lineHeight"; the last replaces the fixed 5-dot gap between
	 * pieces. With a null Bundle the size is 24, bold is off and the gap is 5. The empty font name
	 * then becomes fontName_default in checkFontFileExist.
	 */
	public void addTextLeft_Center_Right(Bundle options, String leftContent,
			String centerContent, String rightContent) {
		if (mPrinter != null && initPage == false) {
			mPrinter.setupPage(MAX_PAGEWIDTH, -1);
			initPage = true;
		}

		int leftYPoint = currentYPoint;
		int centerYPoint = currentYPoint;
		int rightYPoint = currentYPoint;
		String fontName = options != null ? options.getString("fontName",
				fontName_default) : "";
		fontName = checkFontFileExist(fontName);
		int fontSize = options != null ? options.getInt("font", 1) : 1;
		boolean fontBold = options != null ? options
				.getBoolean("fontBold", false) : false;
		int textLineDis = options != null ? options.getInt("lineHeight", 5) : 5;

		int mFontSize;
		switch (fontSize) {
		case 0:
			mFontSize = DEF_FONT_SIZE_SMALL;
			break;
		case 1:
			mFontSize = DEF_FONT_SIZE;
			break;
		case 2:
			mFontSize = DEF_FONT_SIZE_BIG;
			break;
		default:
			mFontSize = DEF_FONT_SIZE;
			break;
		}

		// an explicit "fontSize" overrides the size picked by "font"
		if (options != null && options.containsKey("fontSize")) {
			int fontSizetmp = options.getInt("fontSize", 0);
			if (fontSizetmp != 0)
				mFontSize = fontSizetmp;
		}

		StringBuffer strBuf = new StringBuffer();

		if (!TextUtils.isEmpty(leftContent)) {

			leftYPoint += textLineDis
					+ mPrinter.drawTextEx(leftContent, 0, currentYPoint,
							MAX_PAGEWIDTH / 3, -1, fontName, mFontSize, 0,
							fontBold == true ? 1 : 0, 0);
		}
		strBuf.setLength(0);

		if (!TextUtils.isEmpty(centerContent)) {
			Paint paint = getPaint(mFontSize, fontBold, false, fontName);
			float txtPaintWidth = 0;
			int len = centerContent.length();
			int onePageWidth = MAX_PAGEWIDTH;
			for (int i = 0; i < len; i++) {
				strBuf.append(centerContent.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(centerContent.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}

				if (txtPaintWidth + nextPaintWidth > onePageWidth/3) {
					centerYPoint += textLineDis
							+ mPrinter.drawTextEx(strBuf.toString(),
									onePageWidth/3 + 2, centerYPoint,
									onePageWidth/3, -1, fontName, mFontSize, 0,
									fontBold == true ? 1 : 0, 1);
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {
							int startPoint = (int) (onePageWidth - txtPaintWidth)
									/ 2;
							centerYPoint += textLineDis
									+ mPrinter.drawTextEx(strBuf.toString(),
											startPoint, centerYPoint,
											onePageWidth/3, -1, fontName,
											mFontSize, 0, fontBold == true ? 1
													: 0, 1);
						}
					}
				}
			}
		}
		strBuf.setLength(0);

		if (!TextUtils.isEmpty(rightContent)) {
			// Here the right column uses the checked fontName, like the centre column.
			Paint paint = getPaint(mFontSize, fontBold, false, fontName);
			float txtPaintWidth = 0;
			int len = rightContent.length();
			int onePageWidth = MAX_PAGEWIDTH;
			for (int i = 0; i < len; i++) {
				strBuf.append(rightContent.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(rightContent.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}

				if (txtPaintWidth + nextPaintWidth > onePageWidth/3) {
					rightYPoint += textLineDis
							+ mPrinter.drawTextEx(strBuf.toString(),
									onePageWidth*2/3 + 4, rightYPoint,
									onePageWidth/3, -1, fontName, mFontSize, 0,
									fontBold == true ? 1 : 0, 1);
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {
							int startPoint = (int) (onePageWidth - txtPaintWidth)
									- 5;
							rightYPoint += textLineDis
									+ mPrinter.drawTextEx(strBuf.toString(),
											startPoint, rightYPoint,
											onePageWidth/3, -1, fontName,
											mFontSize, 0, fontBold == true ? 1
													: 0, 1);
						}
					}
				}
			}
		}
		currentYPoint = leftYPoint;
		if (currentYPoint < centerYPoint)
			currentYPoint = centerYPoint;

		if (currentYPoint < rightYPoint)
			currentYPoint = rightYPoint;
	}

	/**
	 * Two 192-dot halves: the left text is drawn whole in a 192-dot box at x 0, and the right text
	 * is wrapped here. This overload adds no gap between pieces. The cursor ends at the lower of
	 * the two halves.
	 */
	public void addTextLeft_Right(String leftContent, String rightContent,
			int fontSize, boolean fontBold) {
		if (mPrinter != null && initPage == false) {
			mPrinter.setupPage(MAX_PAGEWIDTH, -1);
			initPage = true;
		}

		int leftYPoint = currentYPoint;
		int rightYPoint = currentYPoint;
		int mFontSize;
		switch (fontSize) {
		case 0:
			mFontSize = DEF_FONT_SIZE_SMALL;
			break;
		case 1:
			mFontSize = DEF_FONT_SIZE;
			break;
		case 2:
			mFontSize = DEF_FONT_SIZE_BIG;
			break;
		default:
			mFontSize = DEF_FONT_SIZE;
			break;
		}
		String fontName =fontName_default;
		fontName = checkFontFileExist(fontName);
		StringBuffer strBuf = new StringBuffer();
		if (!TextUtils.isEmpty(leftContent)) {

			leftYPoint += mPrinter.drawTextEx(leftContent, 0, currentYPoint,
					192, -1, fontName, mFontSize, 0, fontBold == true ? 1 : 0,
					0);
		}
		strBuf.setLength(0);
		if (!TextUtils.isEmpty(rightContent)) {
			Paint paint = getPaint(mFontSize, fontBold, false, fontName);
			float txtPaintWidth = 0;
			int len = rightContent.length();
			int onePageWidth = 192;
			for (int i = 0; i < len; i++) {
				strBuf.append(rightContent.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(rightContent.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}

				// Wrapped pieces go to x 194. The final piece is right-aligned with a 5-dot
				// margin, so one 80 dots wide starts at 192 * 2 - 80 - 5 = 299.
				if (txtPaintWidth + nextPaintWidth > onePageWidth) {
					rightYPoint += mPrinter.drawTextEx(strBuf.toString(),
							onePageWidth + 2, rightYPoint, onePageWidth, -1,
							fontName, mFontSize, 0, fontBold == true ? 1 : 0, 1);
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {

							int startPoint = (int) (onePageWidth * 2
									- txtPaintWidth) - 5;
							rightYPoint += mPrinter.drawTextEx(
									strBuf.toString(), startPoint, rightYPoint,
									onePageWidth, -1, fontName, mFontSize, 0,
									fontBold == true ? 1 : 0, 1);
						}
					}
				}
			}
		}
		if (leftYPoint > rightYPoint)
			currentYPoint = leftYPoint;
		else
			currentYPoint = rightYPoint;
	}

	/**
	 * Bundle-driven version of the two-half layout, using the same keys as the Bundle form of
	 * addTextLeft_Center_Right; each drawn piece adds the "lineHeight" gap, default 5.
	 */
	public void addTextLeft_Right(Bundle options, String leftContent,
			String rightContent) {
		if (mPrinter != null && initPage == false) {
			mPrinter.setupPage(MAX_PAGEWIDTH, -1);
			initPage = true;
		}
		String fontName = options != null ? options.getString("fontName",
				fontName_default) : "";
		fontName = checkFontFileExist(fontName);
		int fontSize = options != null ? options.getInt("font", 1) : 1;
		boolean fontBold = options != null ? options
				.getBoolean("fontBold", false) : false;
		int textLineDis = options != null ? options.getInt("lineHeight", 5) : 5;

		int mFontSize;
		switch (fontSize) {
		case 0:
			mFontSize = DEF_FONT_SIZE_SMALL;
			break;
		case 1:
			mFontSize = DEF_FONT_SIZE;
			break;
		case 2:
			mFontSize = DEF_FONT_SIZE_BIG;
			break;
		default:
			mFontSize = DEF_FONT_SIZE;
			break;
		}

		// an explicit "fontSize" overrides the size picked by "font"
		if (options != null && options.containsKey("fontSize")) {
			int fontSizetmp = options.getInt("fontSize", 0);
			if (fontSizetmp != 0)
				mFontSize = fontSizetmp;
		}

		int leftYPoint = currentYPoint;
		int rightYPoint = currentYPoint;
		StringBuffer strBuf = new StringBuffer();
		if (!TextUtils.isEmpty(leftContent)) {

			leftYPoint += textLineDis
					+ mPrinter.drawTextEx(leftContent, 0, currentYPoint,
							MAX_PAGEWIDTH / 2, -1, fontName, mFontSize, 0,
							fontBold == true ? 1 : 0, 0);
		}
		strBuf.setLength(0);
		if (!TextUtils.isEmpty(rightContent)) {
			Paint paint = getPaint(mFontSize, fontBold, false, fontName);
			float txtPaintWidth = 0;
			int len = rightContent.length();
			int onePageWidth = MAX_PAGEWIDTH / 2;
			for (int i = 0; i < len; i++) {
				strBuf.append(rightContent.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(rightContent.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}

				if (txtPaintWidth + nextPaintWidth > onePageWidth) {
					rightYPoint += textLineDis
							+ mPrinter.drawTextEx(strBuf.toString(),
									onePageWidth + 2, rightYPoint,
									onePageWidth, -1, fontName, mFontSize, 0,
									fontBold == true ? 1 : 0, 1);
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {
							int startPoint = (int) (onePageWidth * 2
									- txtPaintWidth) - 5;
							rightYPoint += textLineDis
									+ mPrinter.drawTextEx(strBuf.toString(),
											startPoint, rightYPoint,
											onePageWidth, -1, fontName,
											mFontSize, 0, fontBold == true ? 1
													: 0, 1);
						}
					}
				}
			}
		}
		if (leftYPoint > rightYPoint)
			currentYPoint = leftYPoint;
		else
			currentYPoint = rightYPoint;
	}

	/**
	 * Draws one block of text across the full width, wrapping by measured width. The cursor
	 * advances by "lineHeight" (default 5) plus each piece's height. Options are "font",
	 * "fontSize", "fontName", "fontBold" and "align" (0 left, 1 centre, 2 right). Nothing happens
	 * for null content or with no printer open.
	 */
	public void addText(Bundle options, String content) {

		if (null == content) {
			return;
		}

		if (mPrinter == null) {
			return;
		}

		if (mPrinter != null) {
			if (initPage == false) {
				mPrinter.setupPage(MAX_PAGEWIDTH, -1);
				initPage = true;
			}
			// A page with nothing drawn yet gets a 5-dot top margin before the first text.
			if (currentYPoint == 0)
				currentYPoint += 5;

			int fontSize = options != null ? options.getInt("font", 1) : 1;
			int align = options != null ? options.getInt("align", 0) : 0;
			String fontName = options != null ? options.getString("fontName",
					fontName_default) : "";
			boolean fontBold = options != null ? options.getBoolean(
					"fontBold", false) : false;
			int textLineDis = options != null ? options.getInt("lineHeight", 5) : 5;

			fontName = checkFontFileExist(fontName);
			int mFontSize;
			switch (fontSize) {
			case 0:
				mFontSize = DEF_FONT_SIZE_SMALL;
				break;
			case 1:
				mFontSize = DEF_FONT_SIZE;
				break;
			case 2:
				mFontSize = DEF_FONT_SIZE_BIG;
				break;
			default:
				mFontSize = DEF_FONT_SIZE;
				break;
			}

			// an explicit "fontSize" overrides the size picked by "font"
			if (options != null && options.containsKey("fontSize")) {
				int fontSizetmp = options.getInt("fontSize", 0);
				if (fontSizetmp != 0)
					mFontSize = fontSizetmp;
			}

			StringBuffer strBuf = new StringBuffer();
			float txtPaintWidth = 0;
			int len = content.length();
			int onePageWidth = MAX_PAGEWIDTH;
			Paint paint = getPaint(mFontSize, fontBold, false, fontName);
			// startPoint stays 0 for every wrapped piece; align is applied only to the final
			// piece.
			int startPoint = 0;
			for (int i = 0; i < len; i++) {
				strBuf.append(content.charAt(i));
				txtPaintWidth = paint.measureText(strBuf.toString());
				String nextChar = null;
				float nextPaintWidth = 0;
				if (i < len - 1) {
					nextChar = String.valueOf(content.charAt(i + 1));
					if (!TextUtils.isEmpty(nextChar)) {
						nextPaintWidth = paint.measureText(nextChar);
					}
				}
				if (txtPaintWidth + nextPaintWidth > onePageWidth) {
					currentYPoint += textLineDis
							+ mPrinter.drawTextEx(strBuf.toString(), startPoint,
									currentYPoint, MAX_PAGEWIDTH, -1, fontName,
									mFontSize, 0, fontBold == true ? 1 : 0, 1);
					strBuf.setLength(0);
					continue;
				} else {
					if (i < len - 1)
						continue;
					else {
						if (!TextUtils.isEmpty(strBuf.toString())) {

							// Example on the 384-dot page: a final piece 200 dots wide starts at
							// 92 when centred and at 184 when right-aligned, with no right margin.
							if (1 == align) {
								startPoint = (int) (onePageWidth - txtPaintWidth)
										/ 2;
							} else if (2 == align) {
								startPoint = (int) (onePageWidth - txtPaintWidth);
							}

							currentYPoint += textLineDis
									+ mPrinter.drawTextEx(strBuf.toString(),
											startPoint, currentYPoint,
											MAX_PAGEWIDTH, -1, fontName, mFontSize,
											0, fontBold == true ? 1 : 0, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * Maps a character to a class marker: any space character to '=', lowercase letters to 'a',
	 * uppercase to 'A', digits to '0'. '*' and every other character come back unchanged, and only
	 * ASCII ranges count as letters, so 'é' is returned as is.
	 */
	private char getCharSeat(char c) {
		if (Character.isSpaceChar(c)) {
			return '=';
		} else if (c >= 'a' && c <= 'z') {
			return 'a';
		} else if (c >= 'A' && c <= 'Z') {
			return 'A';
		} else if (c >= '0' && c <= '9') {
			return '0';
		} else if (c == '*') {
			return '*';
		}
		return c;
	}

	/**
	 * Adds line single-space lines via addText with default options, each moving the cursor by 5
	 * plus the drawn height; zero or negative counts add nothing. Passing -1 or 0 also stores that
	 * value in the feedLine field, which decides whether startPrint adds its three trailing blank
	 * lines.
	 */
	public void feedLine(int line) {
		for (int i = 0; i < line; i++) {
			addText(null, " ");
		}
		if (line == -1 || line == 0) {
			this.feedLine = line;
		}
	}

	/**
	 * Draws bm with its left edge at margin_left and its top at the cursor, returning drawBitmap's
	 * result. It returns -1 when no printer is open or bm is null. The cursor moves down by the
	 * bitmap height only when drawBitmap returns 0.
	 */
	public int appendImage(int margin_left, Bitmap bm) {
		int ret = -1;
		if (null == mPrinter) {
			return -1;
		}

		if (mPrinter != null && bm != null) {
			if (initPage == false) {
				mPrinter.setupPage(-1, -1);
				initPage = true;
			}
			int bheight = bm.getHeight();
			int bwidth = bm.getWidth();
			ret = mPrinter.drawBitmap(bm, margin_left, currentYPoint);
			if (ret == 0)
				currentYPoint += bheight;
		}
		return ret;
	}

	/**
	 * Recycles bm after drawing, even if the draw failed, so the caller must not use it
	 * afterwards. bm must not be null, since recycle is called on it directly.
	 */
	public void addBitmap(Bitmap bm, int mLeft) {
		appendImage(mLeft, bm);
		bm.recycle();
	}

	/**
	 * Draws a CODE_128 barcode sized by "width" (default 300) and "height" (default 100), placed
	 * by "align", then prints content centred in the small font below it. opts must not be null
	 * because its getInt is called without a check. A missing "align" reads as 0, left.
	 */
	public void addBarCode(Bundle opts, String content) {
		if (mPrinter == null || content == null)
			return;
		if (mPrinter != null) {
			if (initPage == false) {
				mPrinter.setupPage(-1, -1);
				initPage = true;
			}
			int align = opts.getInt("align");
			int mWidth = opts.getInt("width", 300);
			int mHeight = opts.getInt("height", 100);

			Bitmap bitmap = EncodingHandler.creatBarcode(mContext, content, 1, 100,
					false, 1, BarcodeFormat.CODE_128); // 最后一个参数控制条形的宽度大小

			// Three left columns are cropped, the rest is scaled to width + 8, and four more
			// columns are cropped. The drawn barcode is therefore width + 4 dots wide: 304 by 100
			// with the defaults.
			int mBorder = 3;
			// 去除左侧白边
			Bitmap bmp = Bitmap.createBitmap(bitmap, mBorder, 0, bitmap.getWidth()
					- mBorder, bitmap.getHeight(), null, false);

			// 放大图片
			bmp = Bitmap.createScaledBitmap(bmp, mWidth + 8, mHeight, true);
			// 去除左侧白线
			bmp = Bitmap.createBitmap(bmp, 4, 0, bmp.getWidth() - 4,
					bmp.getHeight(), null, false);
			// appendBitmap adds 10-dot gaps above and below the barcode before the text line.
			appendBitmap(bmp, align);

			// 文本
			Bundle opts2 = new Bundle();
			opts2.putInt("font", 0);
			opts2.putInt("align", 1);
			opts2.putBoolean("newLine", true);
			addText(opts2, content);
		}
	}

	/**
	 * Draws bitmap at the cursor plus 10 dots: left for align 0, right for 2, centred for 1. Any
	 * other align draws nothing and returns -1. A bitmap at least 384 dots wide is drawn at x 0
	 * whatever the align. On success the cursor moves down by height + 10.
	 */
	public int appendBitmap(Bitmap bitmap, int align) {
		int ret = -1;
		int xPoint = 0;
		int startY = 10;

		// The 10-dot gap is added before the null-printer check, so the cursor moves even when
		// nothing is drawn.
		currentYPoint = currentYPoint + startY;
		if (null == mPrinter) {
			return ret;
		}

		if (mPrinter != null) {

			if (bitmap != null) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				if (align == 0) {// left
					ret = mPrinter.drawBitmap(bitmap, 0, currentYPoint);
				} else if (align == 2) {// right
					// Example for a 304-dot bitmap: right alignment puts it at x 80, and centring
					// at (384 - 304) / 2 = 40.
					if (width < MAX_PAGEWIDTH)
						xPoint = MAX_PAGEWIDTH - width;
					ret = mPrinter.drawBitmap(bitmap, xPoint, currentYPoint);
				} else if (align == 1) {
					if (width < MAX_PAGEWIDTH)
						xPoint = (MAX_PAGEWIDTH - width) / 2;
					ret = mPrinter.drawBitmap(bitmap, xPoint, currentYPoint);
				}
				if (ret == 0)
					currentYPoint += height + 10;
				Log.d("koolPOS", " appendBitmap curHeigth= " + currentYPoint
						+ "==xPoint= " + xPoint);
			}
		}
		return ret;
	}

	/**
	 * Decodes imgbuf with BitmapFactory and draws the result through appendImage at the "offset"
	 * left margin, at its decoded size, then recycles it. An empty buffer or bytes that do not
	 * decode draw nothing.
	 */
	public void addImage(Bundle opts, byte[] imgbuf) {

		if (imgbuf == null)
			return;

		int mLeft = 0;
		int align = 0;
		int mWidth = 300;
		int mHeight = 100;

		if (opts != null) {

			align = opts.getInt("align", 0);
			mWidth = opts.getInt("width", mWidth);
			mHeight = opts.getInt("height", mHeight);
			// getInt without a default gives 0 when "offset" is absent.
			mLeft = opts.getInt("offset");

		}
		if (imgbuf != null && imgbuf.length > 0) {
			Bitmap imageBitmap = BitmapFactory.decodeByteArray(imgbuf, 0,
					imgbuf.length);// 从imgbuf中加载图像
			if (imageBitmap != null) {
				appendImage(mLeft, imageBitmap);
				imageBitmap.recycle();
			}
		}

	}

	/**
	 * Packs bitmap into one bit per dot with generateBitmapArrayGSV_MSB and sends it with
	 * drawBitmapEx at x 0. A PrinterManager without drawBitmapEx raises NoSuchMethodError, and the
	 * plain drawBitmap path is used instead. On success the cursor moves down by height + 20.
	 */
	public int appendImage(Bitmap bitmap) throws RemoteException {
		int ret = -1;
		int xPoint = 0;
		int startY = 20;

		Log.d(TAG, " appendImage Status: " + mStatus);

		if (null == mPrinter) {
			return ret;
		}

		if (mPrinter != null) {

			if (bitmap != null) {
				int height = bitmap.getHeight();
				byte[] arrImg = generateBitmapArrayGSV_MSB(bitmap, 0, 0);
				if (arrImg == null) {
					Log.e(TAG, "error generateBitmapArrayGSV_MSB bitmap byte ");
					return -1;
				}
				// The buffer holds 48 bytes per row, so rows equals the bitmap height.
				int rows = arrImg.length / WIDTH;
				Log.d(TAG, height + " generateBitmapArrayGSV_MSB bitmap " + rows);

				try {
					ret = mPrinter.drawBitmapEx(arrImg, 0, currentYPoint,
							BIT_WIDTH, rows);
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
					ret = mPrinter.drawBitmap(bitmap, 0, currentYPoint);
				}
				if (ret == 0)
					currentYPoint += height + 20;

				Log.d(TAG, " appendImage curHeigth= " + currentYPoint + "==xPoint= "
						+ xPoint);
			}
		}
		return ret;
	}

	/**
	 * Packs the bitmap into rows of 48 bytes, most significant bit leftmost. A bit is set for a
	 * dark pixel: any channel under 0x80, or luminance under 128. Alpha plays no part, pixels at
	 * column 384 or beyond are dropped, and xPos/yPos shift the image inside the buffer.
	 */
	private byte[] generateBitmapArrayGSV_MSB(Bitmap bmp, int xPos, int yPos) {
		int i;
		int j;
		int color;
		int color_alpha;
		int color_red;
		int color_green;
		int color_blue;
		byte bit_flag;
		byte[] arrBmpBuf = null;
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		int bmpBufSize = (bmpHeight + yPos) * WIDTH;
		arrBmpBuf = new byte[bmpBufSize];

		for (i = 0; i < bmpHeight; i++) {
			for (j = 0; j < bmpWidth; j++) {
				color = bmp.getPixel(j, i);
				color_alpha = Color.alpha(color);
				color_red = Color.red(color);
				color_green = Color.green(color);
				color_blue = Color.blue(color);
				if (j + xPos >= BIT_WIDTH)
					break;
				// a dark channel marks the pixel as black
				if ((color_red < 0x80) || (color_green < 0x80)
						|| (color_blue < 0x80)) {
					// Example: pixel x 10 with offset 0 lands in byte 10 / 8 = 1 of its row, with
					// mask 0x80 >> 2 = 0x20.
					bit_flag = (byte) (0x80 >> ((j + xPos) - (((j + xPos) / 8) * 8)));
					arrBmpBuf[(((i + yPos) * WIDTH) + ((j + xPos) / 8))] |= bit_flag;
				}

				double gray = (color_red * 0.2999 + color_green * 0.5870 + color_blue * 0.1140);
				if (gray < 128) {
					bit_flag = (byte) (0x80 >> ((j + xPos) - (((j + xPos) / 8) * 8)));
					arrBmpBuf[(((i + yPos) * WIDTH) + ((j + xPos) / 8))] |= bit_flag;
				}

			}
		}
		return arrBmpBuf;
	}

	/**
	 * Draws a QR code of side "expectedHeight" (default 100) at left margin "offset" (default 0).
	 * A side of 384 or more is clamped to 384 and the offset forced to 0, so the code fits the
	 * page. Empty content draws nothing, and exceptions are printed and swallowed.
	 */
	public void addQrCode(Bundle opts, String mContent) {
		int mWidth = 100;
		int mLeft = 0;
		if (opts != null) {
			mLeft = opts.getInt("offset", 0);
			mWidth = opts.getInt("expectedHeight", 100);
		}
		if (mWidth >= MAX_PAGEWIDTH) {
			mWidth = MAX_PAGEWIDTH;
			mLeft = 0;
		}
		try {
			if (mContent != null && mContent.length() != 0) {
				Bitmap qrCodeBitmap = getQRCodeBitmap(mContent, mLeft, mWidth);
				if (qrCodeBitmap != null) {
					appendImage(mLeft, qrCodeBitmap);
					qrCodeBitmap.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clamps the level to -6..6 before passing it on, so 9 becomes 6 and -10 becomes -6. Nothing
	 * happens with no printer open.
	 */
	public void setGray(int gray) {
		if (gray < -6) {
			gray = -6;
		}
		if (gray > 6) {
			gray = 6;
		}
		if (mPrinter != null)
			mPrinter.setGrayLevel(gray);
	}

	/**
	 * Prints the page built so far and starts a fresh one, returning the resulting mStatus: 0, an
	 * ERROR_ value, or a raw driver code. With no printer or a negative cursor it returns
	 * ERROR_BUSY straight away, and mStatus is left as ERROR_BUSY.
	 */
	public int startPrint() {

		int iError = ERROR_BUSY;

		int status = 0;
		// mStatus stays ERROR_BUSY until printing finishes.
		mStatus = ERROR_BUSY;
		if (mPrinter == null)
			return iError;

		if (currentYPoint < 0) {
			return iError;
		}

		// Unless feedLine was set to -1, three newline lines in the default 24-size font are drawn
		// to leave blank paper after the content.
		if (feedLine == 0) {
			int tmpheight;

			String blankLine = "\n";

			tmpheight = mPrinter.drawTextEx(blankLine, 0, currentYPoint,
					MAX_PAGEWIDTH, -1, fontName_default, DEF_FONT_SIZE, 0, 0, 0);
			currentYPoint += tmpheight;

			tmpheight = mPrinter.drawTextEx(blankLine, 0, currentYPoint,
					MAX_PAGEWIDTH, -1, fontName_default, DEF_FONT_SIZE, 0, 0, 0);
			currentYPoint += tmpheight;

			tmpheight = mPrinter.drawTextEx(blankLine, 0, currentYPoint,
					MAX_PAGEWIDTH, -1, fontName_default, DEF_FONT_SIZE, 0, 0, 0);
			currentYPoint += tmpheight;

		}

		Log.e("PrintManager", "" + mPrinter.getStatus());
		// printPage's result is kept in nStatus and used only when the status read afterwards is
		// 0.
		int nStatus = mPrinter.printPage(0);

		feedLine = 0;

		initPage = true;
		// The printed page is reset and cleared right away, so the next add calls draw on an empty
		// page from y 0.
		mPrinter.setupPage(-1, -1);
		mPrinter.clearPage();
		// The loop below polls getStatus with no pause until it stops returning -4, so this call
		// blocks for as long as the printer reports busy.
		status = mPrinter.getStatus();
		// wait while the printer reports busy
		while (status == -4) {
			status = mPrinter.getStatus();
			if (status != -4) {
				break;
			}
		}
		currentYPoint = 0;
		// A non-zero status read after printing wins over the printPage result, and unmapped codes
		// are stored as they are. For example, status 0 with printPage -1 gives ERROR_PAPERENDED
		// (240), while status -3 gives ERROR_LOWVOL (225) whatever printPage returned.
		if (status != 0) {
			if (status == -1) {
				mStatus = ERROR_PAPERENDED;
			} else if (status == -2) {
				mStatus = ERROR_OVERHEAT;
			} else if (status == -3) {
				mStatus = ERROR_LOWVOL;
			} else if (status == -4) {
				mStatus = ERROR_BUSY;
			} else if (status == -256) {
				mStatus = ERROR_MOTORERR;
			} else if (status == -257) {
				mStatus = ERROR_HARDERR;
			} else {
				mStatus = status;
			}
		} else {
			mStatus = 0;
			if (nStatus == -1) {
				mStatus = ERROR_PAPERENDED;
			} else if (nStatus == -2) {
				mStatus = ERROR_OVERHEAT;
			} else if (nStatus == -3) {
				mStatus = ERROR_LOWVOL;
			} else if (nStatus == -4) {
				mStatus = ERROR_BUSY;
			} else if (nStatus == -256) {
				mStatus = ERROR_MOTORERR;
			} else if (nStatus == -257) {
				mStatus = ERROR_HARDERR;
			} else {
				mStatus = nStatus;
			}
		}
		return mStatus;
	}

	/**
	 * Returns a new black anti-aliased Paint at fontSize, which the wrap loops use to measure text
	 * widths. When fontName differs from the cached name, the Typeface is loaded from the font
	 * file. It falls back to the default typeface when the name is empty, the file is missing or
	 * loading throws; otherwise the cached Typeface is reused. The cache is updated on every call,
	 * and bold is applied as fake bold.
	 */
	private Paint getPaint(int fontSize, boolean bFauxBold, boolean bFauxItalic,
			String fontName) {
		Paint paint = new Paint();
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.BLACK);
		Typeface tf = null;

		try {
			if (!TextUtils.equals(mFontNameLast, fontName) || mTypefaceLast == null) {
				File fFont = null;
				int style = Typeface.NORMAL;
				if (!TextUtils.isEmpty(fontName)) {
					fFont = new File(fontName);
				}
				if (fFont == null || !fFont.exists()) {
					tf = Typeface.defaultFromStyle(style);
				} else {
					tf = Typeface.create(Typeface.createFromFile(fontName), style);
				}

			} else {
				tf = mTypefaceLast;
			}
		} catch (Exception e) {
			e.printStackTrace();
			tf = Typeface.defaultFromStyle(Typeface.NORMAL);
		}
		mTypefaceLast = tf;
		mFontNameLast = fontName;

		paint.setTypeface(tf);
		paint.setFakeBoldText(bFauxBold);
		paint.setUnderlineText(false);
		paint.setStrikeThruText(false);
		paint.setTextSize(fontSize);
		paint.setFakeBoldText(bFauxBold);
		return paint;
	}

	/**
	 * Resolves a font path. Empty input becomes fontName_default, and a name equal to the cached
	 * mFontNameLast is returned without a file check. Otherwise a missing file falls back to
	 * fontName_default, then fontName_default_2, then the bare name "simsun". Example: a missing
	 * "/sdcard/a.ttf" on a device that has only the second path returns fontName_default_2. Since
	 * "simsun" is not a file path, getPaint then measures with the default typeface.
	 */
	public String checkFontFileExist(String fontName) {
		if (TextUtils.isEmpty(fontName)) {
			fontName = fontName_default;
		}
		// file cache
		if (TextUtils.equals(fontName, mFontNameLast))
			return fontName;
		// check default font
		try {
			File fFont = new File(fontName);
			if (fFont == null || !fFont.exists()) {
				fontName = fontName_default;
				fFont = new File(fontName);
				if (fFont == null || !fFont.exists()) {
					fontName = fontName_default_2;
					fFont = new File(fontName);
					if (fFont == null || !fFont.exists()) {
						fontName = "simsun";// backup simsun font name
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			fontName = "simsun";
		}
		return fontName;
	}

	/**
	 * paintview jar draw text or bitmap
	 * 
	 * @param content  items to draw
	 * @param view     view that renders the items
	 * @param maxWidth width passed to the view
	 * @return the rendered bitmap, or null when there is nothing to draw
	 */
	public Bitmap drawPrintBitmap(List<PrintContentBean> content, PaintView view,
			int maxWidth) {
		if (content == null || content.size() == 0)
			return null;
		view.init(maxWidth);

		// Drawing starts 30 below the top of the view. Each QR code moves this offset down by its
		// height, and each text item by the value view.drawText returns.
		int marginV = 30;
		for (int i = 0; i < content.size(); i++) {
			PrintContentBean stringBean = content.get(i);
			// Null entries are skipped without moving the offset.
			if(stringBean == null) continue;
			String con = stringBean.getContent();
			int fontSize = stringBean.getFontSize();
			int align = stringBean.getAlign();
			boolean isBold = stringBean.isBold();
			String fontName = stringBean.getFontName();
			if (stringBean.getPrintType() == 1) {
				// A QR item (print type 1) uses its height as the QR side length and its offset as
				// the x position.
				Bitmap map = getQRCodeBitmap(con, stringBean.getOffset(),
						stringBean.getHeight());
				view.drawBitmap(map, stringBean.getOffset(), marginV, align);
				marginV += stringBean.getHeight();
			} else {
				// alignments 3 and 4 draw on the current line without advancing
				if (align == 3 || align == 4) {
					view.drawText(stringBean, marginV);
				} else {
					marginV += view.drawText(stringBean, marginV);
				}
			}
		}
		return view.getBitmap();
	}

	/**
	 * create QRCode
	 * 
	 * @param qrCodeStr  content to encode
	 * @param ofSet      horizontal offset
	 * @param imageWidth side length of the image, at most MAX_PAGEWIDTH
	 * @return the QR code bitmap, or null
	 */
	public Bitmap getQRCodeBitmap(String qrCodeStr, int ofSet, int imageWidth) {
		Bitmap qrCodeBitmap = null;
		// Sides wider than 384 are clamped so the code fits the page. Encoding exceptions are
		// printed and null is returned, as it is for null or empty content.
		if (imageWidth > MAX_PAGEWIDTH) {
			imageWidth = MAX_PAGEWIDTH;
		}
		try {
			if (qrCodeStr != null && qrCodeStr.length() != 0)
				qrCodeBitmap = EncodingHandler.createQRImage(qrCodeStr, imageWidth,
						imageWidth);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qrCodeBitmap;
	}
}
