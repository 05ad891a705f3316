// Stand-in for the UMeng share SDK's image media: keeps the image file it is given (other sources and texts are dropped); not the real SDK.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    private File file;

    public UMImage(Context context, File file) {
        this.file = file;
    }

    /**
     * Drops the bitmap, unlike UMeng's UMImage.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public File getFile() {
        return file;
    }
}
