// Replacement for HiFrameAnimation's FrameDrawable: one frame, an image file shown for a duration in ms.
package org.limlee.hiframeanimationlib;

public class FrameDrawable {

    private final String path;
    private final int duration;

    public FrameDrawable(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
