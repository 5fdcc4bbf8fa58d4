/*
 * Abstract TLS adapter. configureTls takes the hostname and the protocols to set on a socket, and
 * getSelectedProtocol reads the outcome back from the same socket. toProtocolNames turns Protocol
 * values into the strings that ALPN lists use.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

/**
 * Sets up TLS extensions (ALPN) on a socket and reads the negotiated protocol; AlpnSocketAdapter
 * does it through reflected JDK methods.
 */
public abstract class SocketAdapterBase {

    public abstract String getSelectedProtocol(SSLSocket socket);

    public abstract void configureTls(SSLSocket socket, String hostname, List<Protocol> protocols);

    /**
     * ALPN names of the protocols, as OkHttp's platform gives them.
     */
    public static List<String> toProtocolNames(List<Protocol> protocols) {
        return Platform.alpnProtocolNames(protocols);
    }
}
