/*
 * Runtime exception whose message is a response body read as text, or a fixed fallback when there
 * is no body.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ResponseException extends RuntimeException {

    public ResponseException(ResponseBody body) {
        super(messageOf(body));
    }

    private static String messageOf(ResponseBody responseBody) {
        if (responseBody != null) {
            String message;
            BodySource body = responseBody.source();
            try {
                Charset charset = StandardCharsets.UTF_8;
                MediaType type = responseBody.contentType();
                if (type != null) {
                    try {
                        // Uses the content type's charset when it names one; an unknown or
                        // malformed name keeps UTF-8.
                        charset = type.charsetName == null ? charset : Charset.forName(type.charsetName);
                    } catch (IllegalArgumentException ignored) {

                    }
                }
                message = body.readString(ByteSource.selectCharset(body, charset));
            } catch (Throwable e) {
                // On failure the body is still closed, with the original error passed along,
                // before that error is rethrown.
                if (body != null) {
                    ResponseBody.closeFinally(e, body);
                }
                throw e;
            }
            ResponseBody.closeFinally(null, body);
            return message;
        }
        return "服务器错误";
    }
}
