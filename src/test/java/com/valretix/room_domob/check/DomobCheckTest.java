/*
 * Checks that every class DomobCheck names can be loaded and every activity it names is declared
 * in the app's manifest. Class.forName and getActivityInfo throw otherwise, failing the test.
 */
package com.valretix.room_domob.check;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DomobCheckTest {

    @Test
    public void namedClassesLoadAndNamedActivityIsDeclared() throws Exception {
        DomobCheck check = new DomobCheck();
        for (String name : check.getClassName()) {
            Class.forName(name);
        }
        Context app = RuntimeEnvironment.getApplication();
        for (String activity : check.getManifestDeclare()) {
            app.getPackageManager().getActivityInfo(new ComponentName(app, activity), PackageManager.GET_META_DATA);
        }
    }
}
