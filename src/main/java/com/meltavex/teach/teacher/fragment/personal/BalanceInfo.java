/*
 * Empty type with no fields or methods.
 */
package com.meltavex.teach.teacher.fragment.personal;

public class BalanceInfo{
}
