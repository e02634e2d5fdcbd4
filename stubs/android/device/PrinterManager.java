// Stand-in for the POS terminal's receipt printer, which exists only on the device: it keeps one page
// as a Bitmap and prints it as page-N.png into the folder that the system property printer.out names
// (target/printer when unset). The system property printer.status is the printer's status, 0 (ready)
// when unset: -1 paper out, -2 overheated, -3 low voltage, -4 busy, -256 motor, -257 hardware fault.
package android.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrinterManager {

    private static final String TAG = "PrinterManager";
    private static final int DEFAULT_WIDTH = 384;

    private Bitmap mPage;
    /** True when the page is as tall as what is drawn on it. */
    private boolean mGrows;
    /** The lowest line drawn on the page. */
    private int mBottom;

    public void open() {
    }

    public void close() {
        mPage = null;
    }

    /** Starts an empty page; -1 is the default: 384 dots wide, as tall as what is drawn. */
    public void setupPage(int width, int height) {
        mGrows = height < 0;
        mPage = Bitmap.createBitmap(width < 0 ? DEFAULT_WIDTH : width,
                mGrows ? DEFAULT_WIDTH : height, Bitmap.Config.ARGB_8888);
        clearPage();
    }

    public void clearPage() {
        if (mPage != null)
            mPage.eraseColor(Color.WHITE);
        mBottom = 0;
    }

    public int getStatus() {
        return Integer.getInteger("printer.status", 0);
    }

    /** Draws the text wrapped within width dots and returns the height it took. */
    public int drawTextEx(String text, int x, int y, int width, int height, String fontName,
            int fontSize, int rotate, int style, int format) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize);
        paint.setFakeBoldText(style == 1);
        if (fontName != null && new File(fontName).exists())
            paint.setTypeface(Typeface.createFromFile(fontName));
        StaticLayout layout = new StaticLayout(text, paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        Canvas canvas = canvasDownTo(y + layout.getHeight());
        canvas.translate(x, y);
        layout.draw(canvas);
        return layout.getHeight();
    }

    public int drawBitmap(Bitmap bitmap, int x, int y) {
        canvasDownTo(y + bitmap.getHeight()).drawBitmap(bitmap, x, y, null);
        return 0;
    }

    /** Draws a 1-bit image: rows of width/8 bytes, most significant bit first, a set bit black. */
    public int drawBitmapEx(byte[] raster, int x, int y, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int row = i / width;
            int column = i % width;
            boolean black = (raster[row * (width / 8) + column / 8] & (0x80 >> (column % 8))) != 0;
            pixels[i] = black ? Color.BLACK : Color.WHITE;
        }
        Bitmap image = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        drawBitmap(image, x, y);
        image.recycle();
        return 0;
    }

    /** Writes the page, down to the lowest thing drawn, as the next page-N.png. */
    public int printPage(int rotate) {
        File dir = new File(System.getProperty("printer.out", "target/printer"));
        dir.mkdirs();
        File file = new File(dir, "page-1.png");
        for (int n = 2; file.exists(); n++)
            file = new File(dir, "page-" + n + ".png");
        Bitmap printed = Bitmap.createBitmap(mPage, 0, 0, mPage.getWidth(), Math.max(1, mBottom));
        try (FileOutputStream out = new FileOutputStream(file)) {
            printed.compress(Bitmap.CompressFormat.PNG, 100, out);
            Log.i(TAG, "printed " + file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "can't write " + file.getAbsolutePath(), e);
        }
        return getStatus();
    }

    public void setGrayLevel(int level) {
        Log.i(TAG, "gray level " + level);
    }

    /** A canvas on the page, grown where it may grow to reach bottom. */
    private Canvas canvasDownTo(int bottom) {
        if (mGrows && bottom > mPage.getHeight()) {
            Bitmap taller = Bitmap.createBitmap(mPage.getWidth(),
                    Math.max(bottom, mPage.getHeight() * 2), Bitmap.Config.ARGB_8888);
            taller.eraseColor(Color.WHITE);
            new Canvas(taller).drawBitmap(mPage, 0, 0, null);
            mPage.recycle();
            mPage = taller;
        }
        mBottom = Math.min(Math.max(mBottom, bottom), mPage.getHeight());
        return new Canvas(mPage);
    }
}
