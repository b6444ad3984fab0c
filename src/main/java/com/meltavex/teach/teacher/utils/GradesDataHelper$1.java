/*
 * Declares an empty package-private class with no members.
 */
package com.meltavex.teach.teacher.utils;

class GradesDataHelper$1 {
}
