/*
 * Robolectric tests of small device helpers. SignFiles saves signature JPEGs into a per-day folder
 * under signPhotoPath and deletes older day folders. OTGUtilsCVR100 writes the OTG power flag to
 * the node whose path the OTG_NODE system property holds, so the test points that property at a
 * temporary file. ReadIDStatus maps codes to messages.
 */
package com.selderix.platformSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.selderix.platformSDK.print.DateUtil;
import com.selderix.platformSDK.print.paint.SignFiles;
import com.selderix.platformSDK.utils.OTGUtilsCVR100;
import com.selderix.platformSDK.utils.ReadIDStatus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    /**
     * The system property holding the file path that set53GPIOEnabled writes to.
     */
    private static final String OTG_NODE = "persist.sys.pogopin.otg5v.en";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void signFilesAreSavedAsJpegInTodaysFolder() throws IOException {
        Bitmap sign = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        String today = SignFiles.signPhotoPath + DateUtil.getDateTime3(new Date());

        // Without a name the file gets a generated one, so only its parent folder is checked.
        String stamped = SignFiles.createSignFile(sign);
        String named = SignFiles.createSignFile("sign.jpeg", sign);

        assertEquals(new File(today), new File(stamped).getParentFile());
        assertEquals(today + "/sign.jpeg", named);
        for (String path : new String[] {stamped, named}) {
            byte[] jpeg = Files.readAllBytes(new File(path).toPath());
            // Every JPEG file starts with the bytes FF D8, so both files are JPEG whatever their
            // names.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
    }

    @Test
    public void deleteOldFilesBeforeRemovesEarlierDaysOnly() throws IOException {
        File today = new File(SignFiles.signPhotoPath, DateUtil.getDateTime3(new Date()));
        // getDate(-3) is three days back, so this folder's eight-digit name sorts before today's.
        File earlier = new File(SignFiles.signPhotoPath, DateUtil.getDateTime3(DateUtil.getDate(-3)));
        today.mkdirs();
        earlier.mkdirs();
        new File(earlier, "sign.jpeg").createNewFile();

        // With -1, the folder from three days back falls before the cutoff and goes along with its
        // file, while today's folder stays.
        SignFiles.deleteOldFilesBefore(-1);

        assertFalse(earlier.exists());
        assertTrue(today.exists());

        // a folder that can't be made holds nothing to delete
        String photos = SignFiles.signPhotoPath;
        // A path under a plain file can't be made into a folder, and the call must still return
        // without throwing.
        SignFiles.signPhotoPath = folder.newFile("not-a-folder").getPath() + "/printImg/";
        try {
            SignFiles.deleteOldFilesBefore(-1);
        } finally {
            SignFiles.signPhotoPath = photos;
        }
    }

    @Test
    public void otgPowerIsWrittenToTheConfiguredNode() throws IOException {
        File node = folder.newFile("otg5v");
        System.setProperty(OTG_NODE, node.getPath());
        try {
            assertTrue(OTGUtilsCVR100.set53GPIOEnabled(true));
            assertEquals("1", new String(Files.readAllBytes(node.toPath()), StandardCharsets.US_ASCII));
            assertTrue(OTGUtilsCVR100.set53GPIOEnabled(false));
            assertEquals("0", new String(Files.readAllBytes(node.toPath()), StandardCharsets.US_ASCII));
        } finally {
            // Cleared in finally so the node path doesn't leak into the unset case below or into
            // other tests.
            System.clearProperty(OTG_NODE);
        }
        // unset, the default nodes are written, and this machine has none
        assertFalse(OTGUtilsCVR100.set53GPIOEnabled(true));
    }

    @Test
    public void readIdStatusMessages() {
        assertEquals(" Card auth fail.", ReadIDStatus.getMapMsg(ReadIDStatus.CARD_AUTHE_FAIL));
        // A code that has no message maps to unknown error.
        assertEquals("unknown error", ReadIDStatus.getMapMsg(5));
    }
}
