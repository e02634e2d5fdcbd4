/*
 * Switches pogo-pin OTG output on or off by writing single bytes to sysfs nodes, which it picks by
 * device model and a system property. set53GPIOEnabled opens one or two FileOutputStreams and
 * writes to them, returning true on success and false on any caught exception; the finally block
 * closes whichever streams were opened.
 */
package com.selderix.platformSDK.utils;

import android.device.DeviceManager;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class OTGUtilsCVR100 {

    private static final String NODE_53C_1 = "/sys/devices/soc/soc:sectrl/ugp_ctrl/gp_pogo_5v_ctrl/enable";
    private static final String NODE_53C_2 = "/sys/devices/soc/soc:sectrl/ugp_ctrl/gp_otg_en_ctrl/enable";
    private static final String NODE_53_1 = "/sys/devices/soc/c170000.serial/pogo_uart";
    private static final String NODE_53_2 = "/sys/devices/virtual/Usb_switch/usbswitch/function_otg_en";

    public static boolean set53GPIOEnabled(boolean enabled) {
        FileOutputStream fos_rt = null;
        FileOutputStream fos_tx = null;


        DeviceManager manager = new DeviceManager() ;
        // Read before the try block, so an exception thrown here reaches the caller instead of
        // producing false.
        String pogoFileNode = manager.getSettingProperty("persist.sys.pogopin.otg5v.en") ;

        byte[] rtOff = {0x30};
        byte[] txOff = {0x30};
        byte[] rtOn = {0x31};
        byte[] txOn = {0x31};
        byte[] UartOn = {0x32};
        try {
            // SQ53 and SQ53Q always use the fixed NODE_53 pair; when enabling, the second node
            // receives UartOn rather than txOn.
            if (TextUtils.equals(SelderixAndroidBuild.MODEL, SelderixAndroidBuild.SQ53Q )
                    || TextUtils.equals(SelderixAndroidBuild.MODEL, SelderixAndroidBuild.SQ53 )) {

                fos_rt = new FileOutputStream(NODE_53_1);
                if (enabled) {
                    fos_rt.write(rtOn);
                    fos_tx = new FileOutputStream(NODE_53_2);
                    fos_tx.write(UartOn) ;
                } else {
                    fos_rt.write(rtOff);
                    fos_tx = new FileOutputStream(NODE_53_2);
                    fos_tx.write(txOff) ;
                }
                return true;
            } else {
                // the node path may be configured through a system property
                if (!TextUtils.isEmpty(pogoFileNode)) {
                    // A non-empty property value names a single node, so only one byte is written
                    // and NODE_53C_2 is left untouched.
                    fos_rt = new FileOutputStream(pogoFileNode);
                    if (enabled) {
                        fos_rt.write(rtOn);
                    } else {
                        fos_rt.write(rtOff);
                    }
                    return true;
                } else {
                    // Used when the property is unset or empty: both NODE_53C nodes are written,
                    // first then second.
                    fos_rt = new FileOutputStream(NODE_53C_1);
                    if (enabled) {
                        fos_rt.write(rtOn);
                    } else {
                        fos_rt.write(rtOff);
                    }
                    fos_tx = new FileOutputStream(NODE_53C_2);
                    if (enabled) {
                        fos_tx.write(txOn);
                    } else {
                        fos_tx.write(txOff);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // A missing node or a permission error lands here and the method returns false; if the
            // first node fails, the second is never written.
            e.printStackTrace();
        } finally {
            try {
                if (fos_rt != null) {
                    fos_rt.close();
                }
                if (fos_tx != null) {
                    fos_tx.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
         return false;
    }

}
