/*
 * ApiException with code 10001 and the sub-code supplied by the caller.
 */
package unnamed

class ServerException(subCode: Int) : ApiException(10001, subCode)
