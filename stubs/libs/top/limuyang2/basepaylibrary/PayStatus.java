// Stand-in for FastPay (top.limuyang2.basepaylibrary) PayStatus, only what this app uses.
package top.limuyang2.basepaylibrary;

public enum PayStatus {
    SUCCESS, FAILED, CANCEL
}
