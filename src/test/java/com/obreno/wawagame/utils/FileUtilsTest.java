/*
 * Writes text files through FileUtils and reads them back. One test works under the app's external
 * files dir without launching the game. The other works in Downloads with the game launched and
 * uses ShadowCloseGuard to see whether the reads leave resources open.
 */
package com.obreno.wawagame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.obreno.wawagame.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.FileNotFoundException;

/**
 * J18 text files in the app's external files dir, and in Downloads from the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void whatIsWrittenReadsBackAndAMissingFileThrows() throws Exception {
        FileUtils.writeFileToExternal("ids/uuid.txt", "first-and-longer");
        // The shorter second write must replace the first entirely, leaving no tail of the longer
        // text.
        FileUtils.writeFileToExternal("ids/uuid.txt", "second");
        assertEquals("second", FileUtils.readFileFromExternal("ids/uuid.txt"));
        FileUtils.writeFileToExternal("ids/name.txt", "Zoë 玩家");
        // Non-ASCII text survives the round trip unchanged.
        assertEquals("Zoë 玩家", FileUtils.readFileFromExternal("ids/name.txt"));
        try {
            FileUtils.readFileFromExternal("ids/none.txt");
            fail("a missing file was read");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void downloadsFilesReadBackTheirOwnTextAndAnUnwrittenNameIsNull() {
        Activity game = new Device().launchAndFollow();
        // Clears close-guard reports left from the launch, so only those from the calls below are
        // checked.
        ShadowCloseGuard.reset();
        FileUtils.writeFileToDownloads(game, "uuid.txt", "abc-123");
        FileUtils.writeFileToDownloads(game, "device.txt", "phone-9");
        assertEquals("abc-123", FileUtils.readFileFromDownloads(game, "uuid.txt"));
        assertEquals("phone-9", FileUtils.readFileFromDownloads(game, "device.txt"));
        // A name that was never written reads as null rather than throwing.
        assertNull(FileUtils.readFileFromDownloads(game, "never.txt"));
        // No cursor or stream that the reads open is left open.
        for (Throwable opened : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement frame : opened.getStackTrace()) {
                // A leak report whose stack passes through readFileFromDownloads fails the test.
                assertNotEquals("readFileFromDownloads", frame.getMethodName());
            }
        }
    }
}
