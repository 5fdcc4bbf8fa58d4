/*
 * A final class constructed from an ApiResponse and a Throwable; it declares no fields.
 */
package unnamed;

public final class ErrorResult<T> {
    public ErrorResult(ApiResponse<T> apiResponse, Throwable t) {

    }
}
