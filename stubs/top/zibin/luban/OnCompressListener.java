// Stand-in for Luban (top.zibin:Luban, not served): only what this app calls.
package top.zibin.luban;

import java.io.File;

/** All calls arrive on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
