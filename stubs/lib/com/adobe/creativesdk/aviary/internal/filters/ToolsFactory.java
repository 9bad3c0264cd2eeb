// Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary), an outside editor no registry serves.
package com.adobe.creativesdk.aviary.internal.filters;

public class ToolsFactory {

    /** The editor's tool panels, as the callers list them. */
    public enum Tools {
        ENHANCE, EFFECTS, FRAMES, STICKERS, OVERLAYS, CROP, ADJUST, SHARPNESS, FOCUS, VIGNETTE,
        ORIENTATION, PERSPECTIVE, SPLASH, DRAW, BLEMISH, BLUR, REDEYE, WHITEN, LIGHTING, COLOR
    }
}
