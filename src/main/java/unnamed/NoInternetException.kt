/*
 * ApiException with code 10002 and the default sub-code 0, raised for a lost connection.
 */
package unnamed

class NoInternetException : ApiException(10002, message = "Lost Ineternet Connection")
