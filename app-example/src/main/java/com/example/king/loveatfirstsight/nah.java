/*
 * Screen that only shows the people layout when created.
 */
package com.example.king.loveatfirstsight;

import android.app.Activity;
import android.os.Bundle;

public class nah extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework throws if an Activity's onCreate skips this super call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people);
    }


}
