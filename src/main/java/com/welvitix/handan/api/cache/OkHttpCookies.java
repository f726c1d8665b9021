/*
 * Keeps an OkHttp Cookie in a form Java serialization can store and restore. Both cookie fields
 * are transient, so default serialization writes nothing for them. writeObject writes nine values
 * in a fixed order, and readObject must read them back in that same order to rebuild the cookie.
 * getCookies hands out the rebuilt cookie when one exists, and otherwise the one given to the
 * constructor.
 */
package com.welvitix.handan.api.cache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 必须序列化，否则反序列会说没有实现序列化
 *
 */
public class OkHttpCookies implements Serializable {

    /**
     * The cookie passed to the constructor. Because it is transient, it comes back null in a
     * deserialized copy.
     */
    private transient final Cookie cookies;
    /**
     * Set only by readObject. It stays null on an instance that was built directly rather than
     * deserialized.
     */
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    //自定义序列化，否则运行时会报错
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes four strings, a long and four booleans, in this order. Any change here must be
        // mirrored in readObject, or the values will be read into the wrong fields.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * Reads the values in the exact order writeObject wrote them. The cookie itself cannot be
     * assigned back to the final field, so the rebuilt cookie goes into clientCookies.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        //persistent 读取后不再使用
        in.readBoolean();

        //使用build设置
        Cookie.Builder mCookieBuilder = new Cookie.Builder();
        // The expiry is restored as the raw millisecond value that was written.
        mCookieBuilder = mCookieBuilder.name(name).value(value).expiresAt(expiresAt);
        // hostOnlyDomain and domain are separate builder calls, so the hostOnly flag decides which
        // one restores the domain.
        mCookieBuilder = (hostOnly) ? mCookieBuilder.hostOnlyDomain(domain) : mCookieBuilder.domain(domain);
        mCookieBuilder = mCookieBuilder.path(path);
        // secure and httpOnly take no argument on the builder, so each is applied only when its
        // stored flag is true.
        mCookieBuilder = (secure) ? mCookieBuilder.secure() : mCookieBuilder;
        mCookieBuilder = (httpOnly) ? mCookieBuilder.httpOnly() : mCookieBuilder;
        clientCookies = mCookieBuilder.build();

    }

    //优先返回反序列化得到的cookie，否则返回原始的cookie
    public Cookie getCookies() {
        // On a deserialized copy, cookies is null and clientCookies is set. On a directly built
        // instance it is the other way round.
        Cookie cookie = cookies;
        if (clientCookies != null) {
            cookie = clientCookies;
        }
        return cookie;
    }

}
