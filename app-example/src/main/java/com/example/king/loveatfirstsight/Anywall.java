/*
 * Maps rows of the Parse class "Posts12" to a typed object: each getter reads and each setter
 * writes one of four string fields, text through text3, and getQuery starts a query typed to this
 * class.
 */
package com.example.king.loveatfirstsight;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Posts12")
public class Anywall extends ParseObject {
    /**
     * Returns null when the stored row has no "text" value.
     */
    public String getText() {
        return getString("text");
    }

    public void setText(String value) {
        put("text", value);
    }

    public String getText1() {
        return getString("text1");
    }

    public void setText1(String value) {
        put("text1", value);
    }
    public String getText2() {
        return getString("text2");
    }

    public void setText2(String value) {
        put("text2", value);
    }

    public String getText3() {
        return getString("text3");
    }

    public void setText3(String value) {
        put("text3", value);
    }

    /**
     * Parse only builds Anywall instances from this query if the subclass was registered with
     * Parse first.
     */
    public static ParseQuery<Anywall> getQuery() {
        return ParseQuery.getQuery(Anywall.class);
    }

}
