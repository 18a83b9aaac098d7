package com.example.administrator.data_sdk;

import static org.junit.Assert.assertEquals;

import com.example.administrator.data_sdk.util.ActivityUtils;

import org.junit.Test;

public class ActivityUtilsTest
{
    @Test
    public void speedsShowInKbOrMbAndBlanksStay()
    {
        assertEquals("512KB/s", ActivityUtils.formatSpeed("512"));
        assertEquals("1.5MB/s", ActivityUtils.formatSpeed("1536"));
        assertEquals("", ActivityUtils.formatSpeed(""));
        assertEquals("", ActivityUtils.formatSpeed(null));
    }
}
