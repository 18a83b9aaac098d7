package com.lanredor.router.common;

import android.app.Application;

import com.ixlalor.router.api.BlinkErrorNo;
import com.lanredor.router.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
    public void addressFormat() {
        assertTrue(ErrorHandler.isValidAddress("0.0.0.0"));
        assertTrue(ErrorHandler.isValidAddress("255.255.255.255"));
        assertFalse(ErrorHandler.isValidAddress("256.1.1.1"));
        assertFalse(ErrorHandler.isValidAddress("192.168.1"));
        assertFalse(ErrorHandler.isValidAddress("192.168.1.1.1"));
        assertFalse(ErrorHandler.isValidAddress("192.168.a.1"));
        assertFalse(ErrorHandler.isValidAddress(""));
    }

    @Test
    public void usableHostAddress() {
        assertTrue(ErrorHandler.isUsableIp("192.168.1.1"));
        assertTrue(ErrorHandler.isUsableIp("10.0.0.254"));
        assertFalse(ErrorHandler.isUsableIp("192.168.1.0"));
        assertFalse(ErrorHandler.isUsableIp("192.168.1.255"));
        assertFalse(ErrorHandler.isUsableIp("127.0.0.1"));
        assertFalse(ErrorHandler.isUsableIp("0.1.2.3"));
        assertFalse(ErrorHandler.isUsableIp("224.0.0.1"));
        assertFalse(ErrorHandler.isUsableIp("192.168.1.300"));
    }

    @Test
    public void subnetMask() {
        assertTrue(ErrorHandler.isMaskValid("255.255.255.0"));
        assertTrue(ErrorHandler.isMaskValid("255.255.255.252"));
        assertTrue(ErrorHandler.isMaskValid("128.0.0.0"));
        assertFalse(ErrorHandler.isMaskValid("255.255.0.255"));
        assertFalse(ErrorHandler.isMaskValid("255.255.255.255"));
        assertFalse(ErrorHandler.isMaskValid("0.0.0.0"));
        assertFalse(ErrorHandler.isMaskValid("255.255.255"));
    }

    @Test
    public void accountKinds() {
        assertEquals(0, ErrorHandler.getAccountType("13800138000"));
        assertEquals(1, ErrorHandler.getAccountType("user.name@mail.example"));
        assertEquals(2, ErrorHandler.getAccountType("1380013800"));
        assertEquals(2, ErrorHandler.getAccountType("user@mail"));
        assertEquals(2, ErrorHandler.getAccountType(null));
    }

    @Test
    public void errorCodeShowsItsToast() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorHandler.showError(app, BlinkErrorNo.DeviceOffline);
        assertEquals(app.getString(R.string.error_device_offline), ShadowToast.getTextOfLatestToast());
        ErrorHandler.showError(app, BlinkErrorNo.UdpError);
        assertEquals(app.getString(R.string.error_udp), ShadowToast.getTextOfLatestToast());
    }
}
