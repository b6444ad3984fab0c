/*
 * Empty class with no fields or methods.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

public class ChatMessageState {

}
