/*
 * Tests the tab screen moo and the Anywall post class. The empty shadows replace Robolectric's own
 * shadows of the tab classes, so the framework code runs. NoSandbox and OneGps cover what that
 * code then reaches. LauncherTest uses the same set.
 */
package com.obbelix.king.loveatfirstsight;

import static org.junit.Assert.assertEquals;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TabHost;

import com.parse.ParseQueryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class MooTest {
    /** Empty shadows, so that the real tab classes start each tab's activity. */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * The class is named as a string because it is outside the public SDK; no intent is treated as
     * a sandbox activity intent.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** One GPS for the whole phone: a tab's own context reads the fix that Device set. */
    @Implements(LocationManager.class)
    public static class OneGps extends ShadowLocationManager {
        /**
         * This is the LocationManager that the shadow belongs to; a tab's context may have a
         * manager of its own.
         */
        @RealObject
        LocationManager real;

        @Implementation
        protected Location getLastKnownLocation(String provider) {
            LocationManager phone = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            // The application's manager answers from its own stored fix, the one Device.moveTo
            // set. Any other manager asks the application's manager, which then takes the first
            // branch, so the call ends after one hop.
            return phone == real ? super.getLastKnownLocation(provider) : phone.getLastKnownLocation(provider);
        }
    }

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    @Test
    @Config(shadows = {RealActivityGroup.class, RealTabActivity.class, RealTabHost.class, RealTabSpec.class, NoSandbox.class,
            OneGps.class})
    public void eachTabOpensItsScreen() throws Exception {
        Device.account("ann");
        moo tabs = Device.open(moo.class);
        TabHost host = tabs.getTabHost();
        // Tabs 0 to 3 map in this order to home, create, agenda and settings.
        Class<?>[] screens = {stop.class, top.class, meh.class, settings.class};
        for (int i = 0; i < screens.length; i++) {
            host.setCurrentTab(i);
            assertEquals(screens[i], tabs.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    @Test
    public void anAnywallKeepsItsTextsAndIsFoundAgain() {
        Anywall post = new Anywall();
        post.setText("a");
        post.setText1("b");
        post.setText2("c");
        post.setText3("d");
        // The save stores a copy of the fields under a new id, so the post found later is a
        // separate object with that id.
        post.saveInBackground();
        ParseQueryAdapter<Anywall> posts = new ParseQueryAdapter<>(RuntimeEnvironment.getApplication(), Anywall::getQuery);
        new ListView(RuntimeEnvironment.getApplication()).setAdapter(posts);
        Anywall found = posts.getItem(0);
        assertEquals(post.getObjectId(), found.getObjectId());
        // The four texts come back in order as "abcd".
        assertEquals("abcd", found.getText() + found.getText1() + found.getText2() + found.getText3());
    }
}
