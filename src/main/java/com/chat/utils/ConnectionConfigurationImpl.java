package com.chat.utils;

import org.jivesoftware.smack.ConnectionConfiguration;

public class ConnectionConfigurationImpl extends ConnectionConfiguration {

    /**
     * Thin subclass only to reach the protected ConnectionConfiguration constructor.
     */
    protected ConnectionConfigurationImpl(Builder<?, ?> builder) {
        super(builder);
    }
}
