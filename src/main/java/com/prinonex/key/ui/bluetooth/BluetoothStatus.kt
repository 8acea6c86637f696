/*
 * Models Bluetooth states as a sealed hierarchy; every subclass may carry optional data of type T,
 * and only Error also carries an exception.
 */
package com.prinonex.key.ui.bluetooth

sealed class BluetoothStatus<T>(
    val data: T? = null,
    val exception: Exception? = null
) {
    class Send<T>(data: T? = null) : BluetoothStatus<T>(data)
    class Loading<T>(data: T? = null) : BluetoothStatus<T>(data)
    class Disconnected<T>(data: T? = null) : BluetoothStatus<T>(data)
    class Error<T>(exception: Exception, data: T?= null): BluetoothStatus<T>(data = data, exception = exception)
}
