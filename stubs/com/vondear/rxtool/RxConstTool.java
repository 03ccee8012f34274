// Stand-in for RxTool (com.vondear.rxtool, not served): only the members this app calls.
package com.vondear.rxtool;

public class RxConstTool {
    /** Units for RxTimeTool.getIntervalTime. */
    public enum TimeUnit {
        MSEC(1L), SEC(1000L), MIN(60000L), HOUR(3600000L), DAY(86400000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
