package com.selderix.platformSDK.print.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.selderix.platformSDK.print.PrinterProviderImpl;

/**
 * Draws PrintContentBean items into one page-wide bitmap, which is then printed as an image.
 */
public class PaintView {

	/** PrinterProviderImpl.drawPrintBitmap starts drawing this far down. */
	private static final int MARGIN_TOP = 30;
	/**
	 * One instance for the whole process, so the page started by init is the one later draw calls
	 * reach.
	 */
	private static PaintView mPaintView = null;
	private Bitmap mBitmap;

	public static PaintView getInstance(Context context) {
		if (mPaintView == null)
			mPaintView = new PaintView();
		return mPaintView;
	}

	/**
	 * The height of the bean's text wrapped to the page.
	 */
	public int getTextHeight(PrintContentBean bean) {
		// Builds the same layout as drawText, so a height measured first matches what is drawn
		// later.
		return getLayout(bean).getHeight();
	}

	/**
	 * Starts a new white page, tall enough for contentHeight below the top margin.
	 */
	public void init(int contentHeight) {
		// Always the full page width. A contentHeight of 500 gives a 530 px tall bitmap.
		mBitmap = Bitmap.createBitmap(PrinterProviderImpl.MAX_PAGEWIDTH,
				contentHeight + MARGIN_TOP, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap is transparent; erasing it makes every undrawn area print white.
		mBitmap.eraseColor(Color.WHITE);
	}

	/**
	 * Draws the bean's text at y and returns its height.
	 */
	public int drawText(PrintContentBean bean, int y) {
		StaticLayout layout = getLayout(bean);
		Canvas canvas = new Canvas(mBitmap);
		// The layout draws from x 0 across the whole page width; getLayout's alignment places the
		// text within it.
		canvas.translate(0, y);
		layout.draw(canvas);
		return layout.getHeight();
	}

	/**
	 * Draws the bitmap at y: at offset for align 0, centred for 1, at the right for 2.
	 */
	public void drawBitmap(Bitmap bitmap, int offset, int y, int align) {
		int x = offset;
		if (align == 1) {
			// For a 384 px page and a 100 px bitmap, x is 142. A wider bitmap gets a negative x
			// and is clipped on both sides.
			x = (mBitmap.getWidth() - bitmap.getWidth()) / 2;
		} else if (align == 2) {
			// offset is used only with align 0.
			x = mBitmap.getWidth() - bitmap.getWidth();
		}
		new Canvas(mBitmap).drawBitmap(bitmap, x, y, null);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	/**
	 * Align 0 and 3 lay the text out at the left, 1 and 4 in the centre, 2 at the right.
	 */
	private StaticLayout getLayout(PrintContentBean bean) {
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setFakeBoldText(bean.isBold());
		// Any fontSize other than 0 or 2 gets the normal size.
		switch (bean.getFontSize()) {
		case 0:
			paint.setTextSize(PrinterProviderImpl.DEF_FONT_SIZE_SMALL);
			break;
		case 2:
			paint.setTextSize(PrinterProviderImpl.DEF_FONT_SIZE_BIG);
			break;
		default:
			paint.setTextSize(PrinterProviderImpl.DEF_FONT_SIZE);
			break;
		}
		// Align 3, and any value not handled below, stays at the left.
		Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
		if (bean.getAlign() == 1 || bean.getAlign() == 4) {
			alignment = Layout.Alignment.ALIGN_CENTER;
		} else if (bean.getAlign() == 2) {
			alignment = Layout.Alignment.ALIGN_OPPOSITE;
		}
		// Null content is laid out as empty text.
		String content = bean.getContent() == null ? "" : bean.getContent();
		// A spacing multiplier of 1, no added spacing and no font padding keep measured heights
		// exact, so the heights of items can be summed.
		return new StaticLayout(content, paint, PrinterProviderImpl.MAX_PAGEWIDTH, alignment,
				1f, 0f, false);
	}
}
