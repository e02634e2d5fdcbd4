/*
 * Bridges a uni-app script to a receipt printer: each @UniJSMethod here runs off the UI thread and
 * drives PrinterProviderImpl in one order, getInstance, initPrint, getStatus (abort on non-zero),
 * queue content, startPrint, then close. startPrint turns each JSON item into a text, barcode, QR
 * code, image or line-feed command, while startPrintPaintView renders only the text items through
 * PaintView into one bitmap and prints that. Two test methods print fixed samples and
 * setPrinterGray changes print density. Results reach the script through the callback as a
 * JSONObject whose status sits under code or retCode, with retMsg taken from getPrinterMsg.
 */
package com.selderix.platformSDK;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selderix.platformSDK.print.PrinterProviderImpl;
import com.selderix.platformSDK.print.paint.PaintView;
import com.selderix.platformSDK.print.paint.PictureTool;
import com.selderix.platformSDK.print.paint.PrintContentBean;
import com.selderix.platformSDK.utils.LogHelper;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PlatformSDKPrinterManagerModule extends UniModule {

    /**
     * Tag for the LogHelper calls that pass one; several calls below log a message with no tag.
     */
    private final String TAG = "PlatformSDKPrinterManagerModule";

    /**
     * Prints a list of mixed items, each turned into its own printer command in list order; the
     * callback gets code 00 on success or for missing or empty printData, retCode on a printer
     * fault and code -1 when an exception escapes.
     */
    @UniJSMethod(uiThread = false)
    public void startPrint(Context context, JSONObject options, UniJSCallback callback) {

        LogHelper.e(TAG, "startPrint");
        try {
            // A null options map or an absent printData key is answered with code 00 and a message
            // saying the print data is empty.
            if (null != options && null != options.get("printData")) {

                // The cast is unchecked, so an element that is not a JSONObject only fails inside
                // the for loop, and the outer catch turns that into code -1.
                List<JSONObject> printData = (List<JSONObject>) options.get("printData");
                // An empty list gets its own empty-field message but the same code 00 as a
                // successful print, so the script must look at retMsg to tell them apart.
                if (null != printData && printData.size() > 0) {

                    LogHelper.e(TAG, printData.size() + "?printData==" + printData.toString());

                    // The provider comes from getInstance and is opened with initPrint before its
                    // status can be read; each completed print path closes it after startPrint.
                    PrinterProviderImpl printerProvider = PrinterProviderImpl.getInstance(context);
                    printerProvider.initPrint();
                    // Reading the status before queueing means a printer that is out of paper,
                    // overheated or busy rejects the job without any item being sent.
                    int retStatus = printerProvider.getStatus();
                    LogHelper.e(TAG, "Printer Status:" + retStatus);
                    // Any non-zero status aborts before anything is queued. A printer fault is
                    // answered under the key retCode with the raw status, the other outcomes of
                    // this method under the key code. The provider is not closed on this path.
                    if (retStatus != 0) {
                        if (null != callback) {
                            JSONObject object = new JSONObject();
                            object.put("retCode", "" + retStatus);
                            object.put("retMsg", getPrinterMsg(retStatus));
                            callback.invoke(object);
                        }
                        return;
                    }

                    // the font carries over to following items when not given again
                    int font = 1;
                    // Declared outside the loop but reset to null before each image is read, so
                    // one image's bytes never reach a later image item.
                    byte[] imageDataBytes = null;
                    // The font lives outside the loop, so it carries over from one item to the
                    // next. A text item without fontTextSize or fontSize reuses the last fontSize
                    // given, starting at 1. Each image item loads its own bytes.
                    for (JSONObject itemObj : printData) {

                        // A fresh Bundle per item keeps keys such as width or fontSize from
                        // leaking from one item into the next.
                        Bundle format = new Bundle();
                        // fastjson's getIntValue gives 0 for a missing key, so an item without
                        // type is printed as text and one without align gets align 0.
                        int printType = itemObj.getIntValue("type");
                        int align = itemObj.getIntValue("align");
                        format.putInt("align", align);
                        // lineHeight is passed for every item type, as 0 when the item has none.
                        format.putInt("lineHeight", itemObj.getIntValue("lineHeight"));

                        LogHelper.e("printType==" + printType);
                        // A type other than 0 to 4 matches no case, so the item is skipped
                        // silently.
                        switch (printType) {
                            case 0:
                                Object fontSizeObj = itemObj.get("fontTextSize");
                                LogHelper.e("fontSizeObj=" + fontSizeObj);
                                // fontTextSize wins over fontSize and goes under the Bundle key
                                // fontSize, while the fallback goes under key font; e.g. items
                                // {fontSize:2}, {}, {fontTextSize:24}, {} send font 2, font 2,
                                // fontSize 24 and then font 2 again.
                                if (fontSizeObj == null) {
                                    fontSizeObj = itemObj.get("fontSize");
                                    // A fractional or numeric string value is read as an int.
                                    if (fontSizeObj != null) font = itemObj.getIntValue("fontSize");
                                    format.putInt("font", font);
                                } else {
                                    // Read like fontSize. An explicit fontTextSize does not
                                    // update the carried font default.
                                    format.putInt("fontSize", itemObj.getIntValue("fontTextSize"));
                                }
                                // A missing fontBold reads as false.
                                format.putBoolean("fontBold", itemObj.getBooleanValue("fontBold"));
                                String fontName = itemObj.getString("fontName");
                                // Only a non-empty fontName is forwarded, so the provider keeps
                                // its own default face otherwise.
                                if (!TextUtils.isEmpty(fontName)) {
                                    format.putString("fontName", fontName);
                                }
                                // Align 3 prints leftText and rightText on one line and ignores
                                // text; each missing side becomes an empty string.
                                if (align == 3) {//两边
                                    String leftText = itemObj.getString("leftText");
                                    String rightText = itemObj.getString("rightText");
                                    if (TextUtils.isEmpty(leftText)) leftText = "";
                                    if (TextUtils.isEmpty(rightText)) rightText = "";
                                    printerProvider.addTextLeft_Right(format, leftText, rightText);
                                } else if (align == 4) {//三边
                                    String leftText = itemObj.getString("leftText");
                                    String centerText = itemObj.getString("centerText");
                                    String rightText = itemObj.getString("rightText");
                                    if (TextUtils.isEmpty(leftText)) leftText = "";
                                    if (TextUtils.isEmpty(centerText)) centerText = "";
                                    if (TextUtils.isEmpty(rightText)) rightText = "";
                                    printerProvider.addTextLeft_Center_Right(format, leftText, centerText, rightText);
                                } else {
                                    format.putInt("align", align);
                                    String text = itemObj.getString("text");
                                    if (TextUtils.isEmpty(text)) text = "";
                                    printerProvider.addText(format, text);
                                }
                                break;
                            case 1:
                                // The barcode content is read from the key barcode, and a missing
                                // value is sent as an empty string.
                                String barCode = itemObj.getString("barcode");
                                int width = itemObj.getIntValue("width");
                                int height = itemObj.getIntValue("height");
                                // A width or height that is missing or 0 falls back to 300 by 100;
                                // a negative value is passed through unchanged.
                                if (width == 0) width = 300;
                                format.putInt("width", width);
                                if (height == 0) height = 100;
                                format.putInt("height", height);
                                if (TextUtils.isEmpty(barCode)) barCode = "";
                                printerProvider.addBarCode(format, barCode);
                                break;
                            case 2:
                                // The QR code reads the same barcode key as type 1, but a missing
                                // value is passed on without the empty-string default.
                                String qrCode = itemObj.getString("barcode");//二维码数据
                                format.putInt("offset", itemObj.getIntValue("offset"));
                                int expectedHeight = itemObj.getIntValue("height");
                                // A missing or zero height gives an expectedHeight of 100.
                                if (expectedHeight == 0) expectedHeight = 100;
                                format.putInt("expectedHeight", expectedHeight);
                                printerProvider.addQrCode(format, qrCode);
                                break;
                            case 3:
                                //imageType:0base64，1图片路径
                                try {
                                    // imageType 0 means imageData holds base64 text, 1 means it
                                    // holds a file path, as the Chinese comments say.
                                    String imageData = itemObj.getString("imageData");//图片数据
                                    int imageType = itemObj.getIntValue("imageType");
                                    // This continue targets the for loop, not the switch, so an
                                    // item with no imageData is skipped and the next item runs.
                                    if (TextUtils.isEmpty(imageData)) continue;
                                    imageDataBytes = null;
                                    if (imageType == 0) {
                                        //如果imagetype为0，则传入的为base64字符
                                        imageDataBytes = PictureTool.base64ToBytes(imageData);
                                    } else if (imageType == 1) {
                                        //如果imagetype为1，则传入的为图片路径
                                        imageDataBytes = PictureTool.getImageBytesByPath(imageData);
                                    }
                                    // An imageType other than 0 or 1, or an image that can't be
                                    // read, skips the item.
                                    if (imageDataBytes == null) continue;
                                    LogHelper.e(TAG, "imageDataBytes:" + imageDataBytes.length);
                                    // offset and a height defaulting to 100 are set only after the
                                    // bytes load, so a skipped image queues nothing.
                                    format.putInt("offset", itemObj.getIntValue("offset"));
                                    int pictureHeight = itemObj.getIntValue("height");
                                    if (pictureHeight == 0) pictureHeight = 100;
                                    format.putInt("height", pictureHeight);
                                    printerProvider.addImage(format, imageDataBytes);
                                } catch (Exception e) {
                                    // Only image items have their own catch: a failure here is
                                    // logged and the loop moves on, while an exception in any
                                    // other item type reaches the outer catch and ends the whole
                                    // job with code -1.
                                    e.printStackTrace();
                                    LogHelper.e(TAG, "addImage Exception" + e.getMessage());
                                }
                                break;
                            case 4:
                                // A missing or zero feedLineCount feeds one line; a negative count
                                // is passed through.
                                int lineNumber = itemObj.getIntValue("feedLineCount");
                                if (lineNumber == 0) lineNumber = 1;
                                printerProvider.feedLine(lineNumber);
                                break;
                        }
                    }
                    // The printer runs only after every item has been queued. A fault while
                    // printing is answered like the one before it, under retCode.
                    int iRet = printerProvider.startPrint();
                    LogHelper.e(TAG, "Printer iRet:" + iRet);
                    // close runs only after startPrint has returned, so all queued items are
                    // printed before the provider is released.
                    printerProvider.close();
                    if (null != callback) {
                        JSONObject object = new JSONObject();
                        // Success is reported as code 00, a failure as retCode with the raw
                        // startPrint value, both with the getPrinterMsg text.
                        if (iRet != 0) object.put("retCode", "" + iRet); else object.put("code", "00");
                        object.put("retMsg", getPrinterMsg(iRet));
                        callback.invoke(object);
                    }
                } else {
                    if (null != callback) {
                        JSONObject object = new JSONObject();
                        object.put("code", "00");
                        object.put("retMsg", "printData字段为空");
                        callback.invoke(object);
                    }
                }
            } else {
                if (null != callback) {
                    JSONObject object = new JSONObject();
                    object.put("code", "00");
                    object.put("retMsg", "打印数据为空");
                    callback.invoke(object);
                }
            }
        } catch (Exception e) {
            // Any exception, including a bad cast of printData or a provider failure, is answered
            // with code -1 and the generic print-error message.
            e.printStackTrace();
            LogHelper.e("startPrint Exception:" + e.getMessage());
            if (null != callback) {
                JSONObject object = new JSONObject();
                object.put("code", "-1");
                object.put("retMsg", "打印出错");
                callback.invoke(object);
            }
        }
    }

    /**
     * Prints the text items of printData as one rendered bitmap instead of printer text commands;
     * only type 0 items are used, and every other type is dropped.
     */
    @UniJSMethod(uiThread = false)
    public void startPrintPaintView(Context context, JSONObject options, UniJSCallback callback) {

        LogHelper.e("startPrintBitmap");
        try {
            if (null != options && null != options.get("printData")) {

                List<JSONObject> printData = (List<JSONObject>) options.get("printData");
                if (null != printData && printData.size() > 0) {

                    LogHelper.e(TAG, printData.size() + "?printData==" + printData.toString());

                    PrinterProviderImpl printerProvider = PrinterProviderImpl.getInstance(context);
                    printerProvider.initPrint();
                    int retStatus = printerProvider.getStatus();
                    LogHelper.e(TAG, "Printer Status:" + retStatus);
                    // The same status check as startPrint, answered under retCode before anything
                    // is drawn.
                    if (retStatus != 0) {
                        if (null != callback) {
                            JSONObject object = new JSONObject();
                            object.put("retCode", "" + retStatus);
                            object.put("retMsg", getPrinterMsg(retStatus));
                            callback.invoke(object);
                        }
                        return;
                    }
                    // The same PaintView both measures each bean here and is handed to
                    // drawPrintBitmap, so heights and drawing use one set of paint settings.
                    PaintView paintView = PaintView.getInstance(context);
                    // The bitmap height is the sum of getTextHeight for every bean, so a
                    // three-column row adds three heights and a plain line adds one.
                    int contentHeight = 0;
                    List<PrintContentBean> printContentBeans = new ArrayList<>();

                    for (JSONObject itemObj : printData) {

                        int printType = itemObj.getIntValue("type");
                        int align = itemObj.getIntValue("align");
                        if (printType == 0) {
                            // Unlike startPrint there is no fontTextSize and no carried font: a
                            // missing fontSize is read as 0 for that item.
                            int fontSize = itemObj.getIntValue("fontSize");
                            boolean fontBold = itemObj.getBooleanValue("fontBold");
                            // A two-sided row becomes two beans, the left text with align 3 and
                            // the right text with align 2, both with the row's size and boldness.
                            if (align == 3) {//两边
                                String leftText = itemObj.getString("leftText");
                                String rightText = itemObj.getString("rightText");
                                PrintContentBean leftPrintBean = new PrintContentBean();
                                leftPrintBean.setContent(leftText);
                                leftPrintBean.setBold(fontBold);
                                leftPrintBean.setFontSize(fontSize);
                                leftPrintBean.setAlign(3);
                                printContentBeans.add(leftPrintBean);
                                contentHeight += paintView.getTextHeight(leftPrintBean);

                                PrintContentBean rightPrintBean = new PrintContentBean();
                                rightPrintBean.setContent(rightText);
                                rightPrintBean.setBold(fontBold);
                                rightPrintBean.setFontSize(fontSize);
                                rightPrintBean.setAlign(2);
                                printContentBeans.add(rightPrintBean);
                                contentHeight += paintView.getTextHeight(rightPrintBean);

                            } else if (align == 4) {//三边
                                // leftText, centerText and rightText are stored as read, without
                                // the empty-string default used for plain text.
                                String leftText = itemObj.getString("leftText");
                                String centerText = itemObj.getString("centerText");
                                String rightText = itemObj.getString("rightText");

                                PrintContentBean leftPrintBean = new PrintContentBean();
                                leftPrintBean.setContent(leftText);
                                leftPrintBean.setFontSize(fontSize);
                                leftPrintBean.setAlign(3);
                                leftPrintBean.setBold(fontBold);
                                printContentBeans.add(leftPrintBean);

                                contentHeight += paintView.getTextHeight(leftPrintBean);

                                PrintContentBean centerPrintBean = new PrintContentBean();
                                centerPrintBean.setContent(centerText);
                                centerPrintBean.setFontSize(fontSize);
                                centerPrintBean.setAlign(4);
                                centerPrintBean.setBold(fontBold);
                                printContentBeans.add(centerPrintBean);

                                contentHeight += paintView.getTextHeight(centerPrintBean);

                                PrintContentBean rightPrintBean = new PrintContentBean();
                                rightPrintBean.setContent(rightText);
                                rightPrintBean.setFontSize(fontSize);
                                rightPrintBean.setAlign(2);
                                rightPrintBean.setBold(fontBold);
                                printContentBeans.add(rightPrintBean);
                                contentHeight += paintView.getTextHeight(rightPrintBean);
                            } else {
                                String text = itemObj.getString("text");
                                PrintContentBean contentBean = new PrintContentBean();
                                contentBean.setBold(fontBold);
                                contentBean.setFontSize(fontSize);
                                contentBean.setAlign(align);
                                if (TextUtils.isEmpty(text)) text = "";
                                contentBean.setContent(text);
                                printContentBeans.add(contentBean);
                                contentHeight += paintView.getTextHeight(contentBean);
                            }
                        }
                    }
                    // All beans are drawn in list order into one bitmap whose height is the summed
                    // contentHeight.
                    Bitmap bitmap = printerProvider.drawPrintBitmap(printContentBeans, paintView, contentHeight);

                    // The whole receipt is queued as a single bitmap command, so startPrint prints
                    // it in one piece.
                    printerProvider.addBitmap(bitmap, 0);
                    int iRet = printerProvider.startPrint();
                    LogHelper.e(TAG, "Printer iRet:" + iRet);
                    printerProvider.close();
                    // The bitmap is recycled only after the print has run and the provider is
                    // closed.
                    bitmap.recycle();
                    if (null != callback) {
                        JSONObject object = new JSONObject();
                        // This method reports the startPrint result under retCode even on success,
                        // where startPrint answers code 00.
                        object.put("retCode", "" + iRet);
                        object.put("retMsg", getPrinterMsg(iRet));
                        callback.invoke(object);
                    }

                } else {
                    if (null != callback) {
                        JSONObject object = new JSONObject();
                        // Missing or empty printData is answered exactly as in startPrint, with
                        // code 00 and an empty-data message.
                        object.put("code", "00");
                        object.put("retMsg", "printData字段为空");
                        callback.invoke(object);
                    }
                }
            } else {
                if (null != callback) {
                    JSONObject object = new JSONObject();
                    object.put("code", "00");
                    object.put("retMsg", "打印数据为空");
                    callback.invoke(object);
                }
            }

        } catch (Exception e) {
            // Unlike startPrint this catch does not print the stack trace; the callback still gets
            // code -1.
            LogHelper.e("startPrint Exception:" + e.getMessage());
            if (null != callback) {
                JSONObject object = new JSONObject();
                object.put("code", "-1");
                object.put("retMsg", "打印出错");
                callback.invoke(object);
            }
        }
    }

    /**
     * Sets print density with its own open and close of the provider; the value is passed
     * unchecked, there is no callback, and an exception is not caught here.
     */
    @UniJSMethod(uiThread = false)
    public void setPrinterGray(Context context, int print_gray) {
        LogHelper.e("setPrinterGray:" + print_gray);
        PrinterProviderImpl printerProvider = PrinterProviderImpl.getInstance(context);
        printerProvider.initPrint();
        printerProvider.setGray(print_gray);
        printerProvider.close();
    }

    /**
     * Prints a fixed sample through the same bitmap path as startPrintPaintView, skipping
     * printData, to check bean alignment and sizing.
     */
    @UniJSMethod(uiThread = false)
    public void startPrintPaintViewTest(Context context, UniJSCallback callback) {

        LogHelper.e("startPrintPaintViewTest");
        try {


            PrinterProviderImpl printerProvider = PrinterProviderImpl.getInstance(context);
            printerProvider.initPrint();
            int retStatus = printerProvider.getStatus();
            LogHelper.e(TAG, "Printer Status:" + retStatus);
            if (retStatus != 0) {
                if (null != callback) {
                    JSONObject object = new JSONObject();
                    object.put("retCode", "" + retStatus);
                    object.put("retMsg", getPrinterMsg(retStatus));
                    callback.invoke(object);
                }
                return;
            }
            // Eight beans are measured and summed below, so the bitmap is as tall as their eight
            // text heights together.
            int contentHeight = 0;
            List<PrintContentBean> printContentBeans = new ArrayList<>();
            PaintView paintView = PaintView.getInstance(context);
            // align 1, 0 and 2 are used with CENTER, LEFT and RIGHT text, at size 2 for the first
            // line and size 1 after it.
            PrintContentBean contentBean = new PrintContentBean();
            contentBean.setContent("CENTERCENTERCENTER");
            contentBean.setFontSize(2);
            contentBean.setAlign(1);
            contentBean.setBold(false);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            contentBean = new PrintContentBean();
            contentBean.setContent("LEFTLEFTLEFTLEFT");
            contentBean.setFontSize(1);
            contentBean.setAlign(0);
            contentBean.setBold(true);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            contentBean = new PrintContentBean();
            contentBean.setContent("RIGHTRIGHTRIGHT");
            contentBean.setFontSize(1);
            contentBean.setAlign(2);
            contentBean.setBold(true);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            // A two-sided row as startPrintPaintView builds it: a bean with align 3 followed by
            // one with align 2.
            contentBean = new PrintContentBean();
            contentBean.setContent("LEFTLEFT");
            contentBean.setFontSize(1);
            contentBean.setAlign(3);
            contentBean.setBold(false);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            contentBean = new PrintContentBean();
            contentBean.setContent("RIGHTRIGHT");
            contentBean.setFontSize(1);
            contentBean.setAlign(2);
            contentBean.setBold(false);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            // A three-sided row: beans with align 3, 4 and 2 in that order.
            contentBean = new PrintContentBean();
            contentBean.setContent("LEFT");
            contentBean.setFontSize(1);
            contentBean.setAlign(3);
            contentBean.setBold(false);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            contentBean = new PrintContentBean();
            contentBean.setContent("CENTER");
            contentBean.setFontSize(1);
            contentBean.setAlign(4);
            contentBean.setBold(false);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            contentBean = new PrintContentBean();
            contentBean.setContent("RIGHT");
            contentBean.setFontSize(1);
            contentBean.setAlign(2);
            contentBean.setBold(false);
            printContentBeans.add(contentBean);
            contentHeight += paintView.getTextHeight(contentBean);

            Bitmap bitmap = printerProvider.drawPrintBitmap(printContentBeans, paintView, contentHeight);

            printerProvider.addBitmap(bitmap, 0);
            // The result is reported under retCode whether or not printing succeeded.
            int iRet = printerProvider.startPrint();
            LogHelper.e(TAG, "Printer iRet:" + iRet);
            printerProvider.close();
            bitmap.recycle();
            if (null != callback) {
                JSONObject object = new JSONObject();
                object.put("retCode", "" + iRet);
                object.put("retMsg", getPrinterMsg(iRet));
                callback.invoke(object);
            }
        } catch (Exception e) {
            LogHelper.e("startPrint Exception:" + e.getMessage());
            if (null != callback) {
                JSONObject object = new JSONObject();
                object.put("code", "-1");
                object.put("retMsg", "打印出错");
                callback.invoke(object);
            }
        }
    }

    /**
     * Prints a fixed command sample: three text lines, a barcode, a QR code and a three-line feed,
     * queued in that order.
     */
    @UniJSMethod(uiThread = false)
    public void startPrintTest(Context context, UniJSCallback callback) {
        LogHelper.e("startPrint");
        try {
            PrinterProviderImpl printerProvider = PrinterProviderImpl.getInstance(context);
            printerProvider.initPrint();
            // The same status gate as the other print methods, returning before any sample command
            // is queued.
            int retStatus = printerProvider.getStatus();
            LogHelper.e(TAG, "Printer Status:" + retStatus);
            if (retStatus != 0) {
                if (null != callback) {
                    JSONObject object = new JSONObject();
                    object.put("retCode", "" + retStatus);
                    object.put("retMsg", getPrinterMsg(retStatus));
                    callback.invoke(object);
                }
                return;
            }

            // The font file path is built from external storage and passed as fontName; whether
            // the file exists is not checked here.
            String path = Environment.getExternalStorageDirectory() + "/fonts/consolas.ttf";

            Bundle format = new Bundle();//配置参数

            // Text uses font 1 with align 0, 1 and 2 for the left, center and right lines; only
            // the first line sets lineHeight, at 10.
            format.putInt("font", 1);
            format.putInt("align", 0);
            format.putBoolean("fontBold", false);
            format.putString("fontName", path);
            format.putInt("lineHeight", 10);
            printerProvider.addText(format, "LEFT(左对齐)");


            format = new Bundle();//配置参数

            format.putInt("font", 1);
            format.putInt("align", 1);
            format.putBoolean("fontBold", true);
            format.putString("fontName", path);
            printerProvider.addText(format, "CENTER(中间对齐)");

            format = new Bundle();//配置参数

            format.putInt("font", 1);
            format.putInt("align", 2);
            format.putBoolean("fontBold", true);
            format.putString("fontName", path);
            printerProvider.addText(format, "RIGHT(右对齐)");


            format = new Bundle();//配置参数

            // The barcode sample uses the same 300 by 100 size that startPrint falls back to.
            format.putInt("align", 1);//排版方向
            format.putInt("width", 300);//条形码的宽度
            format.putInt("height", 100);//条形码的高度

            printerProvider.addBarCode(format, "70050020020");

            format = new Bundle();//配置参数


            // The QR code is offset 20 and sized 300 under "expectedHeight", as startPrint sends it.
            format.putInt("offset", 20);
            format.putInt("expectedHeight", 300);
            printerProvider.addQrCode(format, "222222222222222222222");

            // Three feed lines follow the QR code so the printed sample clears the print head.
            printerProvider.feedLine(3);

            int iRet = printerProvider.startPrint();
            LogHelper.e(TAG, "Printer iRet:" + iRet);
            printerProvider.close();
            if (null != callback) {
                JSONObject object = new JSONObject();
                // Like the bitmap test, the result goes under retCode even on success.
                object.put("retCode", "" + iRet);
                object.put("retMsg", getPrinterMsg(iRet));
                callback.invoke(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e("startPrint Exception:" + e.getMessage());
            if (null != callback) {
                JSONObject object = new JSONObject();
                object.put("code", "-1");
                object.put("retMsg", "打印出错");
                callback.invoke(object);
            }
        }
    }

    /**
     * Loads a drawable resource as a Bitmap; the cast throws ClassCastException when the resource
     * is not a BitmapDrawable.
     */
    private Bitmap getLogoBitmap(Context context, int logoid) {
        Resources res = context.getResources();
        return ((BitmapDrawable) res.getDrawable(logoid)).getBitmap();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100; a failure is logged and null returned, so callers
     * must check for null.
     */
    private byte[] getBitmapBytes(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a provider status or startPrint result to a Chinese message: success, battery too low,
     * out of paper, overheated or busy for the five named PrinterProviderImpl constants, and the
     * generic print-error text for any other value.
     */
    private String getPrinterMsg(int retStatus) {
        String msg = "打印出错";
        switch (retStatus) {
            case PrinterProviderImpl.ERROR_NONE:
                msg = "打印成功";
                break;
            case PrinterProviderImpl.ERROR_LOWVOL:
                msg = "电量过低";
                break;
            case PrinterProviderImpl.ERROR_PAPERENDED:
                msg = "打印机缺纸";
                break;
            case PrinterProviderImpl.ERROR_OVERHEAT:
                msg = "打印机过热";//打印机过热
                break;
            case PrinterProviderImpl.ERROR_BUSY:
                msg = "打印机忙";//打印机忙
                break;
        }
        return msg;
    }
}
