/*
 * Tests ErrorHandler's static MAC and IPv4 checks under Robolectric with a plain Application, so
 * the app's own application class is not created. formatMac must give one upper-case,
 * colon-separated form for dashed, bare and colon input, and pass null through. The address cases
 * pin the edges of isValidAddress, isUsableIp and isMaskValid.
 */
package com.lanredor.router.common;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorHandlerTest {

    @Test
    public void formatMacGivesOneFormForEverySpelling() {
        assertEquals("AA:BB:CC:0D:EE:FF", ErrorHandler.formatMac("aa-bb-cc-0d-ee-ff"));
        assertEquals("AA:BB:CC:0D:EE:FF", ErrorHandler.formatMac("aabbcc0deeff"));
        assertEquals("AA:BB:CC:0D:EE:FF", ErrorHandler.formatMac("AA:BB:CC:0D:EE:FF"));
        assertNull(ErrorHandler.formatMac(null));
    }

    @Test
    public void addressChecks() {
        assertTrue(ErrorHandler.isValidAddress("0.0.0.0"));
        assertTrue(ErrorHandler.isValidAddress("255.255.255.255"));
        // An octet above 255, three or five parts, a letter, or an empty string all fail.
        assertFalse(ErrorHandler.isValidAddress("256.1.1.1"));
        assertFalse(ErrorHandler.isValidAddress("192.168.1"));
        assertFalse(ErrorHandler.isValidAddress("192.168.1.1.1"));
        assertFalse(ErrorHandler.isValidAddress("192.168.a.1"));
        assertFalse(ErrorHandler.isValidAddress(""));

        assertTrue(ErrorHandler.isUsableIp("192.168.1.1"));
        assertTrue(ErrorHandler.isUsableIp("10.0.0.254"));
        assertFalse(ErrorHandler.isUsableIp("192.168.1.0"));
        assertFalse(ErrorHandler.isUsableIp("192.168.1.255"));
        assertFalse(ErrorHandler.isUsableIp("127.0.0.1"));
        assertFalse(ErrorHandler.isUsableIp("0.1.2.3"));
        assertFalse(ErrorHandler.isUsableIp("224.0.0.1"));
        assertFalse(ErrorHandler.isUsableIp("192.168.1.300"));

        assertTrue(ErrorHandler.isMaskValid("255.255.255.0"));
        assertTrue(ErrorHandler.isMaskValid("255.255.255.252"));
        assertTrue(ErrorHandler.isMaskValid("128.0.0.0"));
        assertFalse(ErrorHandler.isMaskValid("255.255.0.255"));
        assertFalse(ErrorHandler.isMaskValid("255.255.255.255"));
        assertFalse(ErrorHandler.isMaskValid("0.0.0.0"));
        assertFalse(ErrorHandler.isMaskValid("255.255.255"));
    }
}
