package com.prinonex.core.domain.exception

import java.io.IOException

/**
 * Исключение для отсутствия интернет соединения
 */
class NoInternetConnectionException(message: String) : IOException(message)
