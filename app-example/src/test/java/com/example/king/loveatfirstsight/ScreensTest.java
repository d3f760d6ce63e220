/*
 * Checks that two screens open, and that the Anywall model round-trips through the cloud
 * Device.reset empties before each test. meh and nah must each show a listView. An Anywall saved
 * with four texts must come back through a ParseQueryAdapter with the same object id and texts.
 */
package com.example.king.loveatfirstsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import java.util.List;

import com.parse.ParseQueryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    @Test
    public void mehAndNahOpenThePeopleScreen() {
        for (Class<? extends Activity> screen : List.of(meh.class, nah.class)) {
            assertNotNull(Robolectric.buildActivity(screen).setup().get().findViewById(R.id.listView));
        }
    }

    @Test
    public void anAnywallKeepsItsTextsAndIsFoundAgain() {
        Anywall post = new Anywall();
        post.setText("a");
        post.setText1("b");
        post.setText2("c");
        post.setText3("d");
        post.saveInBackground();
        // Anywall::getQuery supplies the adapter's query, and the adapter is attached to a
        // ListView before reading, as in Device.find; item 0 is the saved post because reset left
        // the cloud empty.
        ParseQueryAdapter<Anywall> posts = new ParseQueryAdapter<>(RuntimeEnvironment.getApplication(), Anywall::getQuery);
        new ListView(RuntimeEnvironment.getApplication()).setAdapter(posts);
        Anywall found = posts.getItem(0);
        assertEquals(post.getObjectId(), found.getObjectId());
        assertEquals("abcd", found.getText() + found.getText1() + found.getText2() + found.getText3());
    }
}
