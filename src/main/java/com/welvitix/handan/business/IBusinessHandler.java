/*
 * Handler contract: enabled reports whether a BaseItemModel can be handled, and doHandler
 * processes it.
 */
package com.welvitix.handan.business;

public interface IBusinessHandler {

    /**
     * 判断能否处理
     *
     * @return true:可以处理，反之false
     */
    boolean enabled(BaseItemModel model);


    void doHandler(BaseItemModel model);

}
