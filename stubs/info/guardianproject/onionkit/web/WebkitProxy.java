// Stand-in for onionkit's WebkitProxy (not served by any registry): points this process's http
// and https proxy at host:port through the standard Java system properties.
package info.guardianproject.onionkit.web;

import android.content.Context;

public class WebkitProxy {

    /**
     * appClass names the app's Application class and must load, or nothing is set; context is not
     * needed here. Returns true once the proxy is set.
     */
    public static boolean setProxy(String appClass, Context context, String host, int port) throws ClassNotFoundException {
        Class.forName(appClass);
        String portText = String.valueOf(port);
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", portText);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", portText);
        return true;
    }
}
