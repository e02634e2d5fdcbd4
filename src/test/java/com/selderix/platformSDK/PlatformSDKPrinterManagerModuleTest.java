/*
 * Robolectric tests of the printer uni-app module, driven through its JS entry points with a
 * recording callback. Pages are read back from the printer.out folder, where PrinterManager writes
 * each printed page as page-N.png, and printer.status sets the status that PrinterManager reports.
 * tearDown clears both properties so that no test sees another test's printer. Assertions check
 * the answer codes and count dark pixels in regions of the saved page instead of comparing exact
 * images.
 */
package com.selderix.platformSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selderix.platformSDK.print.PrinterProviderImpl;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.RecordingCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKPrinterManagerModuleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File pages;
    private Activity activity;
    private PlatformSDKPrinterManagerModule module;
    private final RecordingCallback callback = new RecordingCallback();

    @Before
    public void setUp() throws Exception {
        // A fresh folder per test makes page-1.png the first page this test printed.
        pages = folder.newFolder("pages");
        System.setProperty("printer.out", pages.getPath());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new PlatformSDKPrinterManagerModule();
        // The module reaches the activity through mUniSDKInstance, as it does under the host.
        module.mUniSDKInstance = new UniSDKInstance(activity);
    }

    @After
    public void tearDown() {
        System.clearProperty("printer.out");
        System.clearProperty("printer.status");
    }

    @Test
    public void startPrintPrintsEveryItemType() throws Exception {
        // A solid black 40x40 PNG, used both as Base64 data and as a file on disk for the two
        // image forms.
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        File imageFile = folder.newFile("square.png");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            out.write(png.toByteArray());
        }
        // One item of each type: type 0 text in every align, including the column rows 3 and 4;
        // type 1 a barcode; type 2 a QR code; type 3 images from Base64 (imageType 0) and from a
        // path (imageType 1); and type 4 with a feedLineCount of 2.
        JSONObject options = JSON.parseObject("{printData:["
                + "{type:0,align:0,fontSize:0,text:'LEFT'},"
                + "{type:0,align:1,fontTextSize:30,fontBold:true,text:'CENTER'},"
                + "{type:0,align:2,fontSize:2,lineHeight:8,text:'RIGHT'},"
                + "{type:0,align:3,leftText:'L',rightText:'R'},"
                + "{type:0,align:4,leftText:'L',centerText:'C',rightText:'R'},"
                + "{type:1,barcode:'6901234567892',width:300,height:80},"
                + "{type:2,barcode:'二维码',offset:20,height:150},"
                + "{type:3,imageType:0,offset:10,imageData:'"
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "'},"
                + "{type:3,imageType:1,offset:100,imageData:'" + imageFile.getPath() + "'},"
                + "{type:4,feedLineCount:2}]}");

        module.startPrint(activity, options, callback);

        // startPrint answers with code 00 on success, while the paint-view and test-page entry
        // points answer with a retCode of 0.
        assertEquals("00", callback.last().getString("code"));
        assertEquals("打印成功", callback.last().getString("retMsg"));
        Bitmap page = page(1);
        // 384 dots is the page width that PrinterManager uses by default.
        assertEquals(384, page.getWidth());
        // text, columns, barcode, QR code and both images lie one below the other
        assertTrue(page.getHeight() > 400);
        // More than 5000 dark pixels shows that the items were drawn, not just a blank page of the
        // right size.
        assertTrue(darkPixels(page, 0, page.getHeight(), 0, 384) > 5000);
    }

    @Test
    public void startPrintPaintViewPrintsTheTextAsOneImage() throws IOException {
        JSONObject options = JSON.parseObject("{printData:["
                + "{type:0,align:1,fontSize:2,text:'TITLE'},"
                + "{type:0,align:3,leftText:'L',rightText:'R'},"
                + "{type:0,align:4,leftText:'L',rightText:'R'}]}");

        // This entry point draws the text through PaintView into one bitmap and prints that bitmap
        // as an image.
        module.startPrintPaintView(activity, options, callback);

        assertEquals("0", callback.last().getString("retCode"));
        assertEquals("打印成功", callback.last().getString("retMsg"));
        assertTrue(darkPixels(page(1), 0, page(1).getHeight(), 0, 384) > 100);
    }

    @Test
    public void setPrinterGrayClampsTheLevel() {
        // Levels outside -6 to 6 are clamped: -10 becomes -6 and 10 becomes 6, while 3 passes
        // unchanged.
        module.setPrinterGray(activity, -10);
        module.setPrinterGray(activity, 3);
        module.setPrinterGray(activity, 10);

        StringBuilder levels = new StringBuilder();
        // PrinterManager logs each level under its own tag, so the log shows what reached the
        // printer.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PrinterManager")) {
            levels.append(item.msg).append(';');
        }
        assertEquals("gray level -6;gray level 3;gray level 6;", levels.toString());
    }

    @Test
    public void startPrintTestPrintsTheTestPage() throws IOException {
        module.startPrintTest(activity, callback);

        assertEquals("0", callback.last().getString("retCode"));
        // the QR code, 300 dots as asked, reaches below the 400th row
        assertTrue(darkPixels(page(1), 400, 480, 0, 384) > 0);
    }

    @Test
    public void startPrintPaintViewTestPrintsTheTestPage() throws IOException {
        module.startPrintPaintViewTest(activity, callback);

        assertEquals("0", callback.last().getString("retCode"));
        // the last row: LEFT at the left, CENTER in the middle, nothing in between
        Bitmap page = page(1);
        assertTrue(darkPixels(page, 150, 180, 0, 60) > 0);
        // A blank band from x 60 to 140 shows that the two texts are placed apart, not run
        // together from the left.
        assertEquals(0, darkPixels(page, 150, 180, 60, 140));
        assertTrue(darkPixels(page, 150, 180, 140, 240) > 0);
    }

    @Test
    public void aPrinterFaultAnswersItsCodeAndPrintsNothing() {
        // PrinterManager reports -1 as paper out, and the module answers that with retCode 240
        // before any page is written.
        System.setProperty("printer.status", "-1");

        module.startPrint(activity, JSON.parseObject("{printData:[{type:0,text:'A'}]}"), callback);

        assertEquals("240", callback.last().getString("retCode"));
        assertEquals("打印机缺纸", callback.last().getString("retMsg"));
        // No page file means the fault stopped the job before printPage.
        assertFalse(new File(pages, "page-1.png").exists());
    }

    @Test
    public void paperRunningOutWhilePrintingIsAnswered() {
        Properties properties = System.getProperties();
        // ready when asked before printing, out of paper from then on
        System.setProperties(new Properties(properties) {
            // Flips on the first status read, so only that read sees 0.
            private boolean asked;

            @Override
            public String getProperty(String key) {
                if (!"printer.status".equals(key)) return super.getProperty(key);
                String status = asked ? "-1" : "0";
                asked = true;
                return status;
            }
        });
        try {
            module.startPrint(activity, JSON.parseObject("{printData:[{type:0,text:'A'}]}"), callback);
        } finally {
            // Restored in finally so later tests read the real properties again.
            System.setProperties(properties);
        }

        // The fault that shows up only after the first read is still answered with 240.
        assertEquals("240", callback.last().getString("retCode"));
        assertEquals("打印机缺纸", callback.last().getString("retMsg"));
    }

    @Test
    public void aBusyPrinterIsAskedAgain() {
        PrinterProviderImpl printer = PrinterProviderImpl.getInstance(activity);
        // While closed, the provider answers startPrint with ERROR_BUSY until initPrint opens it
        // again.
        printer.close();
        assertEquals(PrinterProviderImpl.ERROR_BUSY, printer.startPrint());
        printer.initPrint();
        assertEquals(0, printer.getStatus());

        // A status of -4 from the printer is reported as the provider's ERROR_BUSY.
        System.setProperty("printer.status", "-4");
        assertEquals(PrinterProviderImpl.ERROR_BUSY, printer.getStatus());
        System.clearProperty("printer.status");
        assertEquals(0, printer.getStatus());
        printer.close();
    }

    @Test
    public void emptyOrMissingPrintDataIsAnswered() {
        // An empty printData array and a missing one are answered with different messages.
        module.startPrint(activity, JSON.parseObject("{printData:[]}"), callback);
        assertEquals("printData字段为空", callback.last().getString("retMsg"));

        module.startPrint(activity, new JSONObject(), callback);
        assertEquals("打印数据为空", callback.last().getString("retMsg"));
        // Neither case reaches the printer, so no page is written.
        assertFalse(new File(pages, "page-1.png").exists());
    }

    @Test
    public void aFailingItemAnswersPrintError() {
        // A plain string where an item object belongs makes the item fail, which is answered with
        // code -1 and the print-error message.
        module.startPrint(activity, JSON.parseObject("{printData:['A']}"), callback);

        assertEquals("-1", callback.last().getString("code"));
        assertEquals("打印出错", callback.last().getString("retMsg"));
    }

    /**
     * Decodes saved page n, and fails with its path if that page was not printed.
     */
    private Bitmap page(int n) throws IOException {
        File file = new File(pages, "page-" + n + ".png");
        assertTrue(file + " was not printed", file.exists());
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /**
     * Counts pixels with a red value below 0x80 inside the rectangle, so black (0) counts and
     * white (0xFF) doesn't. bottom is clipped to the page height but right is not, so right must
     * stay within the page width.
     */
    private static int darkPixels(Bitmap page, int top, int bottom, int left, int right) {
        int dark = 0;
        for (int y = top; y < Math.min(bottom, page.getHeight()); y++) {
            for (int x = left; x < right; x++) {
                if (Color.red(page.getPixel(x, y)) < 0x80) dark++;
            }
        }
        return dark;
    }
}
