package com.telvovia.stbemu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        assertEquals("STB Emulator", RuntimeEnvironment.getApplication().getString(com.telvovia.stb.emu.pro.R.string.application_name));
    }
}
