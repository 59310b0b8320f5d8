/*
 * Holds one network result; success is judged only by errorType being SUCCESS.
 */
package remote.common.network

data class ResponseBean<T>(
    val data: T?,
    val responseCode: Int?,
    val errorMessage: String?=null,
    val errorType: ErrorType?,
) {
    val isSuccess: Boolean
        get() = errorType == ErrorType.SUCCESS

}
