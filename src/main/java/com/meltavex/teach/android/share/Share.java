/*
 * Plain holder for one share: title, link, description, image, share type and access-token type,
 * all public fields.
 */
package com.meltavex.teach.android.share;

import android.graphics.Bitmap;

import com.meltavex.teach.android.utils.Variables.AccessTokenType;

public class Share {

  public String title;

  public String url;

  public String description;

  public Bitmap image;

  public ShareManager.ShareType shareType;

  public AccessTokenType accessTokenType;

}
