/*
 * Handler whose enabled always returns false and whose doHandler does nothing.
 */
package com.welvitix.handan.business.implement;

import com.welvitix.handan.business.BaseItemModel;
import com.welvitix.handan.business.IBusinessHandler;

public class TestHandler implements IBusinessHandler {
    @Override
    public boolean enabled(BaseItemModel model) {
        return false;
    }

    @Override
    public void doHandler(BaseItemModel model) {

    }
}
