/*
 * Empty serializable type with no fields or behaviour.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import java.io.Serializable;

public class StudentSessionItem implements Serializable {
}
