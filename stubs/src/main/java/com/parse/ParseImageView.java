/*
 * Stand-in for ParseUI's image view (see README.md): an ImageView that shows a ParseFile's image.
 */
package com.parse;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParseImageView extends ImageView {
    private ParseFile file;

    public ParseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParseFile(ParseFile file) {
        this.file = file;
    }

    public void loadInBackground() {
        if (file != null) {
            setImageBitmap(BitmapFactory.decodeByteArray(file.data, 0, file.data.length));
        }
    }
}
