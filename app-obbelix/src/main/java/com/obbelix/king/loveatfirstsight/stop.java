/*
 * The home screen: the events near a signed-in user, which local shows, under the name that
 * foo, loginsignup, meh, moo and MessageItemClickListener open.
 */
package com.obbelix.king.loveatfirstsight;

public class stop extends local
{
}
