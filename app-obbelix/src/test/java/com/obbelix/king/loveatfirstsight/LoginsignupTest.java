/*
 * Tests sign-in and sign-up on loginsignup, and the settings screen. form clears the current user
 * and launches, so a test can sign an account up with Device.account and still land on the form.
 * subscribed counts the installations on a channel, to check which rating channel a choice picked.
 */
package com.obbelix.king.loveatfirstsight;

import static com.obbelix.king.loveatfirstsight.Device.click;
import static com.obbelix.king.loveatfirstsight.Device.count;
import static com.obbelix.king.loveatfirstsight.Device.nextStarted;
import static com.obbelix.king.loveatfirstsight.Device.type;
import static com.obbelix.king.loveatfirstsight.Device.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginsignupTest {
    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    static int subscribed(String channel) {
        return count(ParseQuery.<ParseObject>getQuery("_Installation").whereEqualTo("channels", channel));
    }

    /** The sign-in form that foo shows when nobody is signed in. */
    static Activity form() throws Exception {
        // Device.account leaves the new user signed in, and launch would then go on to the tabs.
        Device.setStatic(ParseUser.class, "currentUser", null);
        return Device.launch();
    }

    @Test
    public void signInOpensTheTabsOrToastsOnAWrongPassword() throws Exception {
        Device.account("ann");
        Activity activity = form();
        type(activity, R.id.user, "ann");
        type(activity, R.id.pass, "nope");
        click(activity, R.id.signin);
        // A wrong password leaves the activity on the form with a toast; the right one, pw as set
        // by Device.account, starts moo.
        assertEquals("There was an error logging in.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.pass, "pw");
        click(activity, R.id.signin);
        assertEquals(moo.class.getName(), nextStarted(activity));
    }

    static Activity signUp(String name, int rating) throws Exception {
        Activity activity = form();
        // signup is clicked first, and slig then submits the name, the password and the rating.
        click(activity, R.id.signup);
        type(activity, R.id.trig, name);
        type(activity, R.id.nig, "pw");
        Device.<Spinner>view(activity, R.id.spinner3).setSelection(rating);
        click(activity, R.id.slig);
        return activity;
    }

    @Test
    public void signUpSubscribesToTheRatingAndOpensTheTabsOrToastsATakenName() throws Exception {
        Activity activity = signUp("ann", 2);
        // Spinner position 2 subscribes to rating_3, so the channel number is the position plus
        // one.
        assertEquals(1, subscribed("rating_3"));
        assertEquals(moo.class.getName(), nextStarted(activity));

        // ann now exists in the cloud, so signing up again under that name gives a toast.
        signUp("ann", 0);
        assertEquals("The user name ann is already taken.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSubscribeToTheChosenChannel() throws Exception {
        Device.account("ann");
        Activity activity = Device.open(settings.class);
        Device.<Spinner>view(activity, R.id.spinner3).setSelection(3);
        click(activity, R.id.save);
        // Position 3 gives rating_4, the same position-plus-one rule as at sign-up.
        assertEquals(1, subscribed("rating_4"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
