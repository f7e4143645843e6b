/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 */
package com.vivo.mobilead.listener;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    /** (the SDK's own spelling) */
    void suceess();

    void failed(VivoAdError vivoAdError);
}
