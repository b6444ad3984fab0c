/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavex.teach.teacher.utils;

class UserInfoManager$1 {
}
