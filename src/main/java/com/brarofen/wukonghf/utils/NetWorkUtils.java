/*
 * Tests reachability by opening a TCP connection to the base URL's host and port within two
 * seconds; any exception, including a timeout, gives false.
 */
package com.brarofen.wukonghf.utils;

import com.brarofen.wukonghf.base.BaseContent;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Network checks.
 */
public class NetWorkUtils {
    /** True when the API host answers on its port. */
    public static boolean isAvailableByPing() {
        try (Socket socket = new Socket()) {
            URL url = new URL(BaseContent.baseUrl);
            // A URL with no port written gives -1, so the scheme's default port is used, such as
            // 443 for https.
            int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            socket.connect(new InetSocketAddress(url.getHost(), port), 2000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
