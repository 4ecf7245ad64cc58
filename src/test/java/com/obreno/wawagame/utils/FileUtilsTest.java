package com.obreno.wawagame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;

/**
 * J18 text files in the app's external files dir.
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
}
