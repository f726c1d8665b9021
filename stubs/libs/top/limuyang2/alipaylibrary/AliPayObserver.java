// Stand-in for FastPay (top.limuyang2.alipaylibrary) AliPayObserver.
package top.limuyang2.alipaylibrary;

import top.limuyang2.basepaylibrary.BasePayObserver;

public interface AliPayObserver extends BasePayObserver {
}
