/*
 * Holds an integer status code with a message, printed as the code, a colon and the message.
 */
package unnamed;

public class StatusResult {
	/** 状态码 */
	public int code;
	
	/** 用于表示状态结果的信息 */
	public String message;

	public StatusResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return code + ": " + message;
	}

	public StatusResult(int code, String format, Object... args) {
		// String.format throws if the arguments don't fit the format.
		this.message = String.format(format, args);
		this.code = code;
	}

}
