/*
 * Launches the app through its launcher intent and checks where it lands. With nobody signed in it
 * lands on the sign-in form; with a user who signed up earlier it lands on the tab screen moo,
 * showing stop. foo on its own must finish and release its GPS listeners.
 */
package com.obbelix.king.loveatfirstsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the app as its launcher icon would, and prints the screen it comes up on. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    @Test
    public void startShowsTheSignInFormToNobody() throws Exception {
        Activity shown = Device.launch();
        // Prints the class and a dump of the screen so they can be read in the test output.
        System.out.println("== " + shown.getClass().getName() + "\n" + Device.screen(shown));
        assertEquals(loginsignup.class, shown.getClass());
        for (int id : new int[] {R.id.user, R.id.pass, R.id.signin, R.id.signup}) {
            assertNotNull(Device.view(shown, id));
        }
    }

    /**
     * The shadows from MooTest let the real tab classes start each tab's activity, so the home tab
     * exists to be checked.
     */
    @Test
    @Config(shadows = {MooTest.RealActivityGroup.class, MooTest.RealTabActivity.class, MooTest.RealTabHost.class,
            MooTest.RealTabSpec.class, MooTest.NoSandbox.class, MooTest.OneGps.class})
    public void startShowsTheTabsOnHomeToAUserSignedInEarlier() throws Exception {
        Device.account("ann");
        Activity shown = Device.launch();
        assertEquals(moo.class, shown.getClass());
        Activity home = ((moo) shown).getLocalActivityManager().getCurrentActivity();
        assertEquals(stop.class, home.getClass());
        assertNotNull(Device.view(home, R.id.listView4));
    }

    @Test
    public void fooFinishesOnceItForwardsAndItsGpsStopsWithIt() throws Exception {
        ActivityController<foo> entry = Robolectric.buildActivity(foo.class).setup();
        assertTrue(entry.get().isFinishing());
        entry.destroy();
        // After destroy, no location listener may stay registered.
        assertTrue(shadowOf(Device.gps()).getLocationUpdateListeners().isEmpty());
    }
}
