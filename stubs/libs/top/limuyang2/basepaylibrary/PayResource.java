// Stand-in for FastPay (top.limuyang2.basepaylibrary) PayResource, only what this app uses.
package top.limuyang2.basepaylibrary;

public class PayResource {
    public final PayStatus status;
    public final String message;

    public PayResource(PayStatus status, String message) {
        this.status = status;
        this.message = message;
    }
}
