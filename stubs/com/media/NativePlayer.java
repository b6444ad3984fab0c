// Stand-in for com.media.NativePlayer of the Letv video SDK (not served by any registry): the
// SDK's MediaPlayer over its native H.264/m3u8 decoder. No decoder is rebuilt: the stand-in is the
// platform MediaPlayer.
package com.media;

import android.media.MediaPlayer;

public class NativePlayer extends MediaPlayer {
}
