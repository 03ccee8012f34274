/*
 * Reports one of three payment outcomes: success, failure or cancellation.
 */
package fancy.hyypaysdk.pay;

public interface PayCallBack {
    void paySuccess();
    void payFaild();
    void payCancle();
}
