/*
 * Checks LSign.getFileMD5 against the known lowercase-hex MD5 of "abc".
 */
package main.box.logical;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LSignTest {
    @Test
    public void md5OfUtf8InLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", LSign.getFileMD5("abc"));
    }
}
