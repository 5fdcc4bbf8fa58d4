/*
 * Request body that sends a slice of an existing byte array, byteCount bytes starting at offset.
 * The declared length is byteCount, so the slice must lie inside the array for writeTo to match
 * contentLength.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class PayloadFrame extends RequestBody {
  public final MediaType contentType;
  public final int byteCount;
  public final byte[] bytes;
  public final int offset;

  public PayloadFrame(MediaType contentType, int byteCount, byte[] bytes, int offset) {
    this.contentType = contentType;
    this.byteCount = byteCount;
    this.bytes = bytes;
    this.offset = offset;
  }


  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // The array is written as-is at send time, so later changes to it would change the body.
    sink.write(bytes, offset, byteCount);
  }

  @Override
  public MediaType contentType() {
    return contentType;
  }

  @Override
  public long contentLength() {
    return byteCount;
  }
}
