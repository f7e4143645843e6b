/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * The placeholder ads play no video, so nothing calls this listener.
 */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoPlay();

    void onVideoError(VivoAdError vivoAdError);

    void onVideoCompletion();

    void onVideoCached();
}
