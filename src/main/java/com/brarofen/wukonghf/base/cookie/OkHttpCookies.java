/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. writeObject streams the
 * cookie's fields one by one, and readObject reads them back in the same order and rebuilds a
 * Cookie into clientCookies. getCookies prefers that rebuilt cookie, so a deserialized instance
 * returns it, while an instance made with the constructor returns the cookie it was given.
 */
package com.brarofen.wukonghf.base.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * OkHttp Cookie的实体类
 * <p>
 * 主要是为了实现 {@link Serializable} 与 OKhttp 本身并未实现 {@link Serializable}
 * 导致不能被持久化存储 Cookie 的问题
 */
public class OkHttpCookies implements Serializable {

    @SuppressWarnings({"NonSerializableFieldInSerializableClass"})
    private final transient Cookie cookies;
    /**
     * Set only by readObject; a non-null value marks an instance that came from a stream.
     */
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * The field order and types written here are the stream format; readObject must read the same
     * nine values in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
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

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 由 expiresAt 决定，这里只跳过
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // A host-only cookie must be rebuilt with hostOnlyDomain so the flag survives;
        // Builder.domain would make it match subdomains as well.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
