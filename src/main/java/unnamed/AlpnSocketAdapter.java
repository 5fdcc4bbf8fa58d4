/*
 * Sets up and reads ALPN protocol negotiation on an SSLSocket through two reflected Method
 * handles, so the caller supplies whichever setter and getter the runtime offers. configureTls
 * turns the OkHttp Protocol list into name strings, passes them to the setter on the socket's
 * SSLParameters, and writes those parameters back to the socket. getSelectedProtocol later calls
 * the getter on the same socket. It treats a missing, empty or unsupported result as null.
 * Reflection failures of any other kind are rethrown as AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class AlpnSocketAdapter extends SocketAdapterBase {
    public final Method setAlpnProtocolsMethod;
    public final Method getAlpnSelectedProtocolMethod;

    public AlpnSocketAdapter(Method setAlpnProtocolsMethod, Method getAlpnSelectedProtocolMethod) {
        this.setAlpnProtocolsMethod = setAlpnProtocolsMethod;
        this.getAlpnSelectedProtocolMethod = getAlpnSelectedProtocolMethod;
    }

    @Override // unnamed.SocketAdapterBase
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String protocol = (String) this.getAlpnSelectedProtocolMethod.invoke(socket);
            // An empty string is folded into null, so callers only have to test for one "nothing
            // negotiated" case.
            if (protocol == null || protocol.equals("")) {
                return null;
            }
            return protocol;
        } catch (IllegalAccessException e) {
            throw new AssertionError("failed to get ALPN selected protocol", e);
        } catch (InvocationTargetException e2) {
            // A runtime that does not support the getter reports no protocol instead of failing
            // the connection.
            if (e2.getCause() instanceof UnsupportedOperationException) {
                return null;
            }
            throw new AssertionError("failed to get ALPN selected protocol", e2);
        }
    }

    @Override // unnamed.SocketAdapterBase
    public void configureTls(SSLSocket socket, String hostname, List<Protocol> list) {
        try {
            SSLParameters sslParameters = socket.getSSLParameters();
            List<String> protocolNames = SocketAdapterBase.toProtocolNames(list);
            // The String array is wrapped in an Object array so that invoke passes it as one
            // argument rather than spreading it as varargs.
            this.setAlpnProtocolsMethod.invoke(sslParameters, new Object[]{protocolNames.toArray(new String[protocolNames.size()])});
            // The parameters are written back so the protocol list edited on that object applies
            // to the socket.
            socket.setSSLParameters(sslParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError("failed to set SSL parameters", e);
        }
    }
}
