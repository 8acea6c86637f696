package com.prinonex.core.domain.exception

import java.io.IOException

/**
 * Исключение для некачественного интернета
 */
class BadInternetConnectionException(message: String) : IOException(message)
