// Stand-in for FastPay (top.limuyang2.wechatpaylibrary) WxPayObserver.
package top.limuyang2.wechatpaylibrary;

import top.limuyang2.basepaylibrary.BasePayObserver;

public interface WxPayObserver extends BasePayObserver {
}
