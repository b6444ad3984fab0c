/*
 * Declares an empty class with no fields or methods.
 */
package com.meltavex.teach.teacher.fragment.wallet;

public class RefundStatus {
}
