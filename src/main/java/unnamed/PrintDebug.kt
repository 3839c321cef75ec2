package unnamed

import timber.log.Timber

/**
 * Writes a debug line to the log.
 */
fun printDebug(message: String) {
    Timber.d(message)
}
