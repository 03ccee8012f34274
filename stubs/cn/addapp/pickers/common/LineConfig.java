// Stand-in for android-pickers (cn.addapp.pickers, not served): only what this app calls.
package cn.addapp.pickers.common;

/** Divider line settings; kept by the pickers (NumberPicker has no public divider colour). */
public class LineConfig {
    private int color = 0xFF83CDE6, alpha = 220;
    private float ratio = 1f / 6f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getColor() {
        return color;
    }
}
