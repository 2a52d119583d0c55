/*
 * Checks the app's resources under Robolectric: every id in the generated R classes maps back to
 * its own type and name, the dev server settings point at localhost on port 8081 with cleartext
 * traffic allowed only to that host, and every raw file, drawable and mipmap can be loaded.
 */
package com.elvetor.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.security.net.config.ApplicationConfig;
import android.security.net.config.XmlConfigSource;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static, so the field is read with a null receiver.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // R field names replace dots in resource names with underscores, so the entry name
                // is mapped the same way; for example Theme.App.SplashScreen becomes
                // Theme_App_SplashScreen.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void devServerIsThisMachineAndCleartextReachesIt() {
        String host = res.getString(R.string.react_native_dev_server_ip);
        assertEquals("localhost", host);
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        int config = app.getApplicationInfo().networkSecurityConfigRes;
        assertEquals(R.xml.network_security_config, config);
        // Parses the referenced XML into the platform's network policy, so the test checks the
        // rule that takes effect rather than the file's text.
        ApplicationConfig policy = new ApplicationConfig(new XmlConfigSource(app, config, app.getApplicationInfo()));
        assertTrue(policy.isCleartextTrafficPermitted(host));
        // A host that is not listed must stay blocked.
        assertFalse(policy.isCleartextTrafficPermitted("example.com"));
    }

    @Test
    public void bundledAssetsLoad() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // Opening throws if the raw file cannot be read; closing releases the stream.
            res.openRawResource(field.getInt(null)).close();
        }
        for (Class<?> images : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (Field field : images.getFields()) {
                assertNotNull(app.getDrawable(field.getInt(null)));
            }
        }
    }
}
