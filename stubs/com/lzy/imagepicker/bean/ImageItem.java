// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served): only what this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Local file path, or an http URL for images the app adds itself. */
    public String path;
    public int width;
}
