/*
 * Checks SDKConst.SDKEnum.main by capturing System.out: it must print one line per enum constant
 * in ordinal order, each listing that SDK's charge types.
 */
package com.obreno.wawagame.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * J21 the SDK table printout: plain Java, as the README's command runs it.
 */
public class SDKConstTest {

    @Test
    public void mainPrintsEachSdksChargeTypes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            SDKConst.SDKEnum.main(new String[0]);
        } finally {
            // Restored in finally, so a throwing main cannot leave later output going into the
            // buffer.
            System.setOut(console);
        }
        // \R matches any line break, so both \n and \r\n output split the same way.
        List<String> lines = Arrays.asList(out.toString(StandardCharsets.UTF_8).split("\\R"));
        assertEquals(SDKConst.SDKEnum.values().length, lines.size());
        // The line for GOOGLE must be exactly the single-item list shown, not merely contain it.
        assertEquals("[GOOGLENEW]", lines.get(SDKConst.SDKEnum.GOOGLE.ordinal()));
        assertTrue(lines.get(SDKConst.SDKEnum.VIVOUNION.ordinal()).contains("BUBUGAO_ALIPAY"));
    }
}
