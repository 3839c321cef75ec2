/*
 * Base for API errors that carry a numeric code and a sub-code, both defaulting to 0, plus an
 * optional message.
 */
package unnamed

abstract class ApiException(val code: Int = 0, val subCode: Int = 0, message: String = "") : Throwable(message)
