/*
 * Screen that, on creation, runs the standard Activity setup and then shows the people layout.
 */
package com.example.king.loveatfirstsight;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Spinner;

public class meh extends Activity {
    private Spinner mealRating;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.people);



    } }
