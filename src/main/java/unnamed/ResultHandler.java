/*
 * Single callback that receives a RestApiClient through onResult.
 */
package unnamed;

public interface ResultHandler {
    void onResult(RestApiClient apiClient);
}
