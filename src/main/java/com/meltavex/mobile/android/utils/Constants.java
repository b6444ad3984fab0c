/*
 * Empty class with no members or behaviour.
 */
package com.meltavex.mobile.android.utils;

public class Constants {

}
