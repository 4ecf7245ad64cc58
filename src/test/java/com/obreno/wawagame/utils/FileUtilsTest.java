package com.obreno.wawagame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.obreno.wawagame.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;

/**
 * J18 text files in the app's external files dir, and in Downloads from the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void whatIsWrittenReadsBackAndAMissingFileThrows() throws Exception {
        FileUtils.writeFileToExternal("ids/uuid.txt", "first-and-longer");
        FileUtils.writeFileToExternal("ids/uuid.txt", "second");
        assertEquals("second", FileUtils.readFileFromExternal("ids/uuid.txt"));
        try {
            FileUtils.readFileFromExternal("ids/none.txt");
            fail("a missing file was read");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void downloadsFilesReadBackTheirOwnTextAndAnUnwrittenNameIsNull() {
        Activity game = new Device().launchAndFollow();
        FileUtils.writeFileToDownloads(game, "uuid.txt", "abc-123");
        FileUtils.writeFileToDownloads(game, "device.txt", "phone-9");
        assertEquals("abc-123", FileUtils.readFileFromDownloads(game, "uuid.txt"));
        assertEquals("phone-9", FileUtils.readFileFromDownloads(game, "device.txt"));
        assertNull(FileUtils.readFileFromDownloads(game, "never.txt"));
    }
}
