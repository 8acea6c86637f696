/*
 * Subclasses IOException with only a message, so any IOException handler also catches it.
 */
package com.prinonex.core.domain.exception

import java.io.IOException

class NotFoundServerException(message: String) : IOException(message)
