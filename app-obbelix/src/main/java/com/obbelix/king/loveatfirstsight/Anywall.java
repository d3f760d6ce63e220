/*
 * Typed Parse object bound to the server class named in the annotation. It exposes four string
 * columns, text, text1, text2 and text3, as getter/setter pairs over the object's key-value store.
 */
package com.obbelix.king.loveatfirstsight;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Posts12")
public class Anywall extends ParseObject 

{

	public String getText()
	{
		return getString("text");
	
	}
	
	public void setText(String value)
	{
		put("text", value);
	}
	public String getText1()
	{
		return getString("text1");
	}
	public void setText1(String value)
	{
		put("text1", value);
	}
	
	public String getText2()
	{
		return getString("text2");
	}
	public void setText2(String value)
	{
		put("text2",value);
	}
	
	public String getText3()
	{
		return getString("text3");
	}
	
	public void setText3(String value)
	{
		put("text3", value);
	}
			
	
	/**
	 * Returns a query already bound to this subclass, so its results come back as Anywall
	 * instances rather than plain ParseObjects.
	 */
	public static ParseQuery<Anywall> getQuery()

    
    {
        return ParseQuery.getQuery(Anywall.class);
    }
	
}
