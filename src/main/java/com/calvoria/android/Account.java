/*
 * Holds an ID and PW pair as two public, mutable strings.
 */
package com.calvoria.android;

public class Account {
	public String ID;
	public String PW;
}
