package com.galrelio.comm.config;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void initReadsTheServerSettingsFromTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        Res.iniRes(context);
        Config.init(context);

        assertFalse(Config.isPrd);
        assertEquals("127.0.0.1:18723", Config.debugIpRes);
        assertEquals("http://127.0.0.1:18723", Config.debugIP);
    }
}
