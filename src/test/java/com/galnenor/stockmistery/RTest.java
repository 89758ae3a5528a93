/*
 * Robolectric tests that check the generated R table against the packaged resources, the manifest,
 * the splash theme and the dev-server settings. Every test reads the Resources of the application
 * Context. The helper themed turns a theme attribute into the resource id it points to.
 */
package com.galnenor.stockmistery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // Each nested class of R, such as string or drawable, must have the same simple name as the
    // resource type of its ids.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots, while fields use underscores, so an entry named a.b maps
        // to field a_b.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (field.getName().startsWith("node_modules")) {
          // The field name serves as the failure message.
          assertTrue(field.getName(), res.openRawResource(id).available() > 100);
        }
      }
    }
  }

  @Test
  public void manifestAndThemesUseTheResources() {
    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    assertEquals(R.style.AppTheme, app.theme);
    Resources.Theme theme = res.newTheme();
    // Passing true lets the splash style override attributes the new theme already sets.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    assertEquals(R.drawable.splashscreen_logo, themed(theme, android.R.attr.windowSplashScreenAnimatedIcon));
    assertEquals(R.color.splashscreen_background, themed(theme, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.color.colorPrimary, themed(theme, android.R.attr.colorPrimary));
    assertEquals(R.drawable.rn_edit_text_material, themed(theme, android.R.attr.editTextBackground));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  private static int themed(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    // Passing true follows references to the final resource; an unresolved attribute leaves
    // resourceId at 0.
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
