package app.fetch;

/**
 * Held by FetchClient, which stores any one instance at most once.
 */
public interface OnFetchResultListener {
    /**
     * 在提取完成后调用.
     *
     * @param status 提取结果
     */
    void onFetchResult(boolean status);
}
