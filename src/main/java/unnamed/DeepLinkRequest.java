/*
 * Captures the data URI, action and MIME type of an Intent once, at construction, and prints them
 * in toString, where each null field is left out of the text.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class DeepLinkRequest {
    public final Uri uri;
    public final String action;
    public final String mimeType;

    public DeepLinkRequest(Intent intent) {
        Uri data = intent.getData();
        String action = intent.getAction();
        String type = intent.getType();
        this.uri = data;
        this.action = action;
        this.mimeType = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.startBuilder("NavDeepLinkRequest", "{");
        if (this.uri != null) {
            builder.append(" uri=").append(this.uri.toString());
        }

        if (this.action != null) {
            builder.append(" action=").append(this.action);
        }

        if (this.mimeType != null) {
            builder.append(" mimetype=").append(this.mimeType);
        }

        // The closing brace is added even when all three fields are null, so an empty request
        // still prints a matching pair of braces.
        builder.append(" }");
        return builder.toString();
    }
}
