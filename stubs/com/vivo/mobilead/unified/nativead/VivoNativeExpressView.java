/*
 * Stand-in for the vivo ad SDK, which is not part of this project (not vivo's code).
 * The view of a native template ad: here the placeholder block itself.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private MediaListener mediaListener;

    public VivoNativeExpressView(Context context) {
        super(context);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        mediaListener = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
