// Stand-in for ExoPlayer 2 (not served; a renderer is not rebuilt): the player interface.
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
    interface EventListener extends Player.EventListener {
    }
}
