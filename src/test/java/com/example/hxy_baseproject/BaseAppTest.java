/*
 * Runs under Robolectric, which builds the application named in the manifest, and checks that it
 * is a MyApp and that BaseApp.getApplication() returns that very instance.
 */
package com.example.hxy_baseproject;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garvoto.homestead.employee.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    @Test
    public void manifestCreatesMyAppAsTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getApplication());
    }
}
