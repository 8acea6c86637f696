/*
 * An Exception that carries a separate critical string alongside its message.
 */
package com.prinonex.core.domain.exception

class CriticalException(message: String, val critical: String) : Exception(message)
