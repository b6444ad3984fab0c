package com.meltavex.teach.teacher.fragment.teacher;

/**
 * One entry of a TeachGloryEvent's item list. Nothing reads or writes its contents yet.
 */
public class TeachGloryItem {
}
