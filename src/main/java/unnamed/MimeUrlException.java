/*
 * An IOException that also carries a MIME type and a URL, which toString appends after the
 * standard message.
 */
package unnamed;

import java.io.IOException;

public class MimeUrlException extends IOException {
	public String mimeType;
	public String url;
	
	public MimeUrlException(String err_msg,String mime_type,String url){
		super(err_msg);
		this.mimeType = mime_type;
		this.url = url;
	}
	@Override
	public String toString() {
		return super.toString()+". "+"Mimetype="+mimeType+", URL="+url;
	}
}
