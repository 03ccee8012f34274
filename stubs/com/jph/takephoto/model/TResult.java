// Stand-in for the TakePhoto library (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> list = new ArrayList<>();
        list.add(image);
        return new TResult(list);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    /** The first image, or null when there is none. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    /** All images, also for a single pick. */
    public ArrayList<TImage> getImages() {
        return images;
    }
}
