/*
 * Lists the kinds of chat row: text, image, voice and rich text, each in a to and a from form,
 * plus info.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

public enum ChatItemType {

	CHAT_ITEM_TEXT_TO,
	CHAT_ITEM_TEXT_FROM,
	
	CHAT_ITEM_IMAGE_TO,
	CHAT_ITEM_IMAGE_FROM,

	CHAT_ITEM_VOICE_TO,
	CHAT_ITEM_VOICE_FROM,
	
	CHAT_ITEM_RICHTEXT_TO,
	CHAT_ITEM_RICHTEXT_FROM,
	
	CHAT_ITEM_INFO,

}
