/*
 * Robolectric tests that check the generated R ids against the packaged resources and the
 * manifest. The first test reflects over each nested class of R. It checks that every id resolves
 * back to the same type and entry name, loads that resource in the way its type needs, and then
 * pins the dev-server host and port. The second test checks that the manifest's label, theme and
 * icon are the ones R names.
 */
package com.syratia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdResolvesToItsResourceAndLoads() throws Exception {
        // One theme serves both the themed color and drawable lookups and the style applications
        // below.
        Resources.Theme theme = res.newTheme();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R fields are static, so the receiver passed is null.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Dots in resource names become underscores in R field names, so the entry
                // "AppTheme.Dark" would match the field AppTheme_Dark.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                switch (type.getSimpleName()) {
                    case "color": res.getColor(id, theme); break;
                    case "integer": res.getInteger(id); break;
                    // The stream is closed at once, so the test checks only that the raw resource
                    // opens.
                    case "raw": res.openRawResource(id).close(); break;
                    case "string": res.getString(id); break;
                    // Passing true forces each style's attributes to override those applied
                    // earlier to the shared theme.
                    case "style": theme.applyStyle(id, true); break;
                    // Every other type, such as mipmap or drawable, is loaded as a drawable and
                    // must not be null.
                    default: assertNotNull(res.getDrawable(id, theme));
                }
            }
        }
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void hostLoadsTheAppFromItsManifest() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(res.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
        assertEquals(R.style.AppTheme, info.theme);
        assertEquals(R.mipmap.ic_launcher, info.icon);
    }
}
