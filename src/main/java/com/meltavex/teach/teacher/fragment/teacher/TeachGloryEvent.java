/*
 * Holds a list of TeachGloryItem objects, starting empty.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import java.util.ArrayList;

public class TeachGloryEvent {
	
	ArrayList<TeachGloryItem> items = new ArrayList<TeachGloryItem>();
}
