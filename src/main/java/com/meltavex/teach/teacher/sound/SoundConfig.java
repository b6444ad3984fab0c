/*
 * Declares an empty final class with no members.
 */
package com.meltavex.teach.teacher.sound;

public final class SoundConfig
{
}
