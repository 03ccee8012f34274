// Stand-in for the TakePhoto library (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.compress;

/** maxSize: largest JPEG in bytes; maxPixel: longest side in pixels. 0 means no limit. */
public class CompressConfig {
    private int maxSize, maxPixel;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
