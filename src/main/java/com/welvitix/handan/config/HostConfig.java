package com.welvitix.handan.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址与 XMPP 账号配置：先读同名系统属性，否则读 classpath 下的 /hosts.properties
 */
public class HostConfig {
    private static Properties props;

    /**
     * A system property always wins over the file. Returns null when neither defines the key.
     */
    public static String get(String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        return load().getProperty(key);
    }

    /**
     * Loaded at most once and cached. A missing or unreadable file caches whatever was read,
     * possibly nothing, and is never retried.
     */
    private static synchronized Properties load() {
        if (props == null) {
            Properties p = new Properties();
            InputStream in = HostConfig.class.getResourceAsStream("/hosts.properties");
            if (in != null) {
                try {
                    p.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            props = p;
        }
        return props;
    }
}
