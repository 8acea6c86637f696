/*
 * Drives one BLE unlock session. It runs a low-power scan filtered on BLUETOOTH_LE_SERVICE, opens
 * a GATT connection and discovers services, then enables notifications on the info characteristic.
 * It then writes the password and the open key in 20-character chunks. Control passes from
 * searchDevices and connectDevice into bluetoothGattCallback, whose write acknowledgements pull
 * each next chunk from the shared sendStack and, after the last password chunk, start the key. The
 * device's "Open" or "Timeout" notification ends the session. Each failure site sets its own
 * errorCode, publishes BluetoothStatus.Error through _state, calls disableBle and stores a log
 * row, and most also disconnect.
 */
package com.prinonex.key.ui.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.view.Gravity
import android.widget.Toast
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.device.manager.LocalisationManager
import com.prinonex.key.R
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import timber.log.Timber

/**
 * One instance keeps the fields of a single session; connectDevice replaces device and
 * bluetoothGatt, and the send flags and sendStack are shared by the password and key steps.
 */
class BluetoothManager @Inject constructor(
    private val localDataSource: LocalDataSource,
    @ApplicationContext private val context: Context
) {
    private var services: List<BluetoothGattService>? = null
    private var bluetoothScanner: BluetoothLeScanner? = null
    /**
     * Cleared by searchDevices and not set true anywhere in this class, so the 2500 ms timeout
     * there reports error 0.1 unless a caller sets it first.
     */
    internal var status: Boolean = false
    val bleError = context.getString(R.string.enableBle)
    val errorWithUuids = context.getString(R.string.bleError)
    /**
     * Short code naming the failing step, such as "0.1.5" when connectGatt returns null; it
     * prefixes the Error message and is stored as the log answer by sendLogError.
     */
    private var errorCode = ""
    private val scope = CoroutineScope(Dispatchers.Default + Job())
    private var device: BluetoothDevice? = null
    /**
     * When true, disableBle turns the adapter off after every error and after a successful open;
     * when false the adapter is left as it is.
     */
    internal var autoBle = false
    private var bluetoothGatt: BluetoothGatt? = null
    private var scanCallback: ScanCallback? = null
    /**
     * True while a chunked write sequence runs; sendToWritePassword and startSendOpenKey refuse to
     * start while it is set, and onCharacteristicWrite only advances while it is set. The
     * disconnect callback resets it.
     */
    private var isWriting = false
    /**
     * Copied from the device on each connection state change; disconnectDevice does nothing while
     * it equals BOND_BONDING.
     */
    private var bondState: Int = BluetoothDevice.BOND_NONE
    private val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    private var startSending: () -> Unit = {}
    /**
     * Tells onCharacteristicWrite that the chunks being acknowledged belong to the password, so
     * the open key starts after the password's last chunk.
     */
    private var startSendingPass = false
    private var startSendingOpenKey: () -> Unit = {}
    private var startSendKey = false
    /**
     * Queue of pending text chunks; sendNextStackData takes from the front and
     * onCharacteristicWrite calls it again on each acknowledgement until the queue is empty.
     */
    private val sendStack = mutableListOf<String>()
    private fun disableBle() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (autoBle) {
            bluetoothAdapter.disable()
        }
    }


    /**
     * Starts an LE scan that reports matches to the caller's scanCallback and arms a 2500 ms
     * timeout. A successful scan is not stopped here; connectDevice stops it once a GATT handle
     * exists.
     */
    internal fun searchDevices(
        bluetoothAdapter: BluetoothAdapter,
        scanCallback: ScanCallback
    ) {
        LocalisationManager(context).changeLanguage(Locale.getDefault())
        status = false
        // The toast is only a hint; the scan still starts when the GPS provider is off.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val	toast =	Toast.makeText(context, context.getString(R.string.offBleOrLocation), Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        bluetoothScanner = bluetoothAdapter.bluetoothLeScanner
        this.scanCallback = scanCallback
        // Low-power mode with aggressive matching, one advertisement per match and no report
        // delay, so each matching advertisement reaches scanCallback at once.
        val settings: ScanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
            .setReportDelay(0L)
            .build()
        val uuids = arrayOf(BLUETOOTH_LE_SERVICE)
        val filters: MutableList<ScanFilter> = mutableListOf()
        val scanFilter: ScanFilter = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid(uuids[0]))
            .build()
        filters.add(scanFilter)
        // After 2.5 s with status still false, the GATT link and the scan are stopped and error
        // 0.1 is published and logged.
        val time = scope.launch{
            delay(2500)
            Timber.d("State findBle $status")
            if(!status){
                errorCode = "0.1"
                bluetoothGatt?.disconnect()
                bluetoothScanner?.stopScan(scanCallback)
                _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
                Timber.d("State ${_state.value}")
                disableBle()
                sendLogError()
            }
        }
        time.start()
        // startScan runs on the Default dispatcher of scope, with the single service filter built
        // above.
        val bleBeacon = scope.async{
            bluetoothScanner?.startScan(filters, settings, scanCallback)
        }
        bleBeacon.start()
    }

    /**
     * Stops the scan started by searchDevices using the same callback object, then drops the
     * reference.
     */
    private fun stopSearchingDevices() {
        bluetoothScanner?.stopScan(scanCallback)
        scanCallback = null
    }

    /**
     * Opens a direct LE GATT connection (autoConnect false); results arrive in
     * bluetoothGattCallback, not here.
     */
    internal fun connectDevice(device: BluetoothDevice) {
        this.device = device
        bluetoothGatt = device.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE)
        Timber.d("Connected!")
        if (bluetoothGatt == null) {
            Timber.e("Gatt connect error!")
            errorCode = "0.1.5"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            disconnectDevice()
            disableBle()
            sendLogError()
            return
        }
        stopSearchingDevices()

    }

    /**
     * Leaves the link up while bonding is in progress; otherwise it disconnects, and the
     * STATE_DISCONNECTED callback then closes the GATT.
     */
    private fun disconnectDevice() {
        if (bluetoothGatt != null && bondState != BluetoothDevice.BOND_BONDING) {
            bluetoothGatt?.disconnect()
            disableBle()
        }
    }

    /**
     * Enables notifications on the info characteristic so the device's "Open" and "Timeout"
     * replies reach onCharacteristicChanged. If the service or characteristic is missing, this
     * step is skipped with no error.
     */
    private fun getInfo(bluetoothGatt: BluetoothGatt) {
        val service = bluetoothGatt.getService(BLUETOOTH_LE_SERVICE)
        val gattCharacteristic = service?.getCharacteristic(BLUETOOTH_LE_CHARACTERISTIC_INFO)
        Timber.d("GetInfo")
        gattCharacteristic?.let { setNotify(it) }
    }

    /**
     * Checks that no write is running and that the service list, the service and the connect
     * characteristic exist, with codes 0.1.6 to 0.1.9 for each failed check, then queues the
     * password.
     */
    private fun sendToWritePassword() {
        Timber.i("Send Password")
        val message = TEST_PASSWORD
        startSendingPass = true
        val uuid = BLUETOOTH_LE_CHARACTERISTIC_CONNECT
        if (isWriting) {
            errorCode = "0.1.6"
            _state.value = BluetoothStatus.Error(Exception(("$errorCode ${context.getString(R.string.bleError)}")))
            startSendingPass = false
            disconnectDevice()
            disableBle()
            sendLogError()
            bluetoothGatt?.disconnect()
            return
        }
        if (services == null) {
            Timber.e("GattServices Error")
            errorCode = "0.1.7"
            _state.value = BluetoothStatus.Error(Exception(("$errorCode ${context.getString(R.string.bleError)}")))
            disconnectDevice()
            disableBle()
            startSendingPass = false
            sendLogError()
            return
        }
        val gattService: BluetoothGattService? = bluetoothGatt?.getService(BLUETOOTH_LE_SERVICE)
        if (gattService == null) {
            Timber.e("GattService pass Error!")
            errorCode = "0.1.8"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            startSendingPass = false
            disconnectDevice()
            disableBle()
            sendLogError()
            return
        }
        val gattCharacteristic = gattService.getCharacteristic(uuid)
        if (gattCharacteristic == null) {
            Timber.e("GattCharacteristic Error!")
            startSendingPass = false
            errorCode = "0.1.9"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            disconnectDevice()
            disableBle()
            sendLogError()
            return
        }
        // Blocks the calling callback thread for 500 ms after getInfo has issued its descriptor
        // write, then replaces sendStack with the password's chunks. A 45-character password
        // becomes chunks of 20, 20 and 5 characters, each written after the previous one is
        // acknowledged.
        startSending = {
            Thread.sleep(500)
            isWriting = true
            sendStack.clear()
            sendStack.addAll(message.chunked(SEND_LIMIT))
            Timber.i("Sending password (${message.length} chars)")
            sendNextStackData(gattCharacteristic)
        }
        startSending.invoke()
    }
    /**
     * setCharacteristicNotification only registers the notification with the local stack; the
     * descriptor write is what reaches the device. An exception from either call is reported as
     * 0.3.3.
     */
    private fun setNotify(characteristic: BluetoothGattCharacteristic) {
        Timber.d("SetNotify")
        if (bluetoothGatt != null) {
            try{
                bluetoothGatt?.setCharacteristicNotification(characteristic, true)
                // The device sends its notifications only once its client configuration
                // descriptor enables them.
                characteristic.getDescriptor(CLIENT_CONFIG_UUID)?.let { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    bluetoothGatt?.writeDescriptor(descriptor)
                }
            }catch (e: Exception){
                errorCode = "0.3.3"
                _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
                bluetoothGatt?.disconnect()
                disableBle()
                sendLogError()
            }
        }
    }

    /**
     * The time is cut at its decimal point, so "12:30:05.123" is stored as "12:30:05" after the
     * current date.
     */
    private fun sendLogError(){
        // Fails if the device name was never set
        insertLog(LogEntity(event = "openDoorBle", answer = "Error $errorCode", topic = NAME_DEVICE,
            dateStart = "${LocalDate.currentDate} ${LocalTime.currentTime.toString().substringBefore('.')}"))
    }

    /**
     * Pops the first chunk and writes it as UTF-8; chunk length is counted in characters, not
     * bytes. An empty queue is reported as error 0.2 and returns false.
     */
    private fun sendNextStackData(characteristic: BluetoothGattCharacteristic) : Boolean{
        Timber.d("Send stack data: ${sendStack.size} chunks")
        if (sendStack.isEmpty()) {
            errorCode = "0.2"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            disconnectDevice()
            disableBle()
            sendLogError()
            return false
        }
        val nextKey = sendStack.first()
        sendStack.removeAt(0)
        val dataBytes = nextKey.toByteArray(Charsets.UTF_8)
        characteristic.value = dataBytes
        // An exception from the write is reported as 0.2.1; this path calls disableBle and logs
        // but does not disconnect.
        try{
            bluetoothGatt?.writeCharacteristic(characteristic)
        }catch (exception: Exception){
            errorCode = "0.2.1"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            disableBle()
            sendLogError()
        }
        return true
    }

    /**
     * Runs the insert on scope without waiting.
     */
    private fun insertLog (log : LogEntity) : Job {
        return scope.launch {
            localDataSource.insertLog(log)
        }
    }


    private val bluetoothGattCallback = object : BluetoothGattCallback(){
        // Only transitions reported with GATT_SUCCESS are acted on; any other status becomes error
        // 0.1.1 and the GATT is closed here.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        bondState = device!!.bondState
                        // Discovery is skipped while bonding is in progress. When the device is
                        // already bonded on API 24 or lower, discovery is posted 500 ms later on
                        // the main looper; otherwise it starts at once. For example, BOND_BONDED
                        // on API 23 gives a 500 ms delay, and on API 30 gives 0.
                        if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDED) {
                            val delayWhenBonded = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) 500 else 0
                            val delay = if (bondState == BluetoothDevice.BOND_BONDED) delayWhenBonded.toLong() else 0
                            if (delay == 0L) {
                                gatt.discoverServices()
                            } else {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        gatt.discoverServices()
                                    },
                                    delay
                                )
                            }
                        }
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        bondState = device!!.bondState
                        // Closing here releases the GATT client after every successful disconnect,
                        // including those requested by the open and error paths.
                        gatt.close()
                        Timber.i("Disconnected")
                        isWriting = false
                        device = null
                    }
                    else -> {
                        return
                    }
                }
            } else {
                errorCode = "0.1.1"
                _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
                disconnectDevice()
                Timber.e("Gatt status error: $status")
                gatt.close()
                disableBle()
                sendLogError()
                return
            }
        }

        // Only GATT_INTERNAL_ERROR is treated as failure (0.1.2); any other status proceeds.
        // Notification setup is requested before the password write starts.
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            if(status == GATT_INTERNAL_ERROR){
                gatt?.disconnect()
                errorCode = "0.1.2"
                _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
                disableBle()
                sendLogError()
                return
            }
            services = gatt?.services
            Timber.i("Connected")
            getInfo(gatt!!)
            sendToWritePassword()
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            // The payload is compared as a UTF-8 string; only "Open" and "Timeout" are handled,
            // and any other text is ignored.
            val result = characteristic!!.value.decodeToString()
            Timber.d("Data notification: $result")
            when (result) {
                "Open" -> {
                    // On success the link is dropped, Send is published and an OK row is logged
                    // with the same date format as sendLogError.
                    bluetoothGatt?.disconnect()
                    disableBle()
                    _state.value = BluetoothStatus.Send()
                    insertLog(LogEntity(event = "openDoorBle", answer = "OK", topic = NAME_DEVICE,
                        dateStart = "${LocalDate.currentDate} ${LocalTime.currentTime.toString().substringBefore('.')}"))
                }
                "Timeout" -> {
                    errorCode = "0.3.2"
                    _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
                    bluetoothGatt?.disconnect()
                    disableBle()
                    sendLogError()
                }
            }

        }

        // Each acknowledged chunk drives the next step: remaining chunks are sent first, and once
        // the password's queue is empty the open key is started.
        override fun onCharacteristicWrite(gatt: BluetoothGatt?,
                                           characteristic: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            if (isWriting){
                Timber.i("Data send!")
                if (sendStack.isNotEmpty() && characteristic != null) {
                    sendNextStackData(characteristic)
                    return
                }
                if (startSendingPass) {
                    startSendingPass = false
                    isWriting = false
                    startSendOpenKey()
                }
                if (startSendKey) {
                    startSendingPass = false
                    startSendKey = false
                    isWriting = false
                }
            }
        }
    }

    /**
     * Runs the same checks as the password path, with codes 0.2.3 to 0.2.6, and writes
     * TEST_KEY_TO_OPEN to the open characteristic. sendStack is already empty when
     * onCharacteristicWrite calls this, so the key's chunks make up the whole queue.
     */
    private fun startSendOpenKey() {
        Timber.d("Start send key")
        startSendingPass = false
        val message = TEST_KEY_TO_OPEN
        val uuid = BLUETOOTH_LE_CHARACTERISTIC_OPEN
        if (isWriting) {
            Timber.e("Writing Error")
            errorCode = "0.2.3"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            startSendKey = false
            disconnectDevice()
            disableBle()
            sendLogError()
            return
        }
        if (services == null) {
            Timber.e("Services Error")
            errorCode = "0.2.4"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            startSendKey = false
            disconnectDevice()
            disableBle()
            sendLogError()
            return
        }
        val gattService: BluetoothGattService? = bluetoothGatt?.getService(BLUETOOTH_LE_SERVICE)
        if (gattService == null) {
            Timber.e("GattService key Error!")
            errorCode = "0.2.5"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            disconnectDevice()
            disableBle()
            sendLogError()
            startSendKey = false
            return
        }
        val gattCharacteristic = gattService.getCharacteristic(uuid)
        if (gattCharacteristic == null) {
            errorCode = "0.2.6"
            _state.value = BluetoothStatus.Error(Exception("$errorCode ${context.getString(R.string.bleError)}"))
            startSendKey = false
            Timber.e("GattCharacteristic Error!")
            disconnectDevice()
            disableBle()
            sendLogError()
            return
        }
        startSendKey = true
        startSendingOpenKey = {
            isWriting = true
            sendStack.addAll(message.chunked(SEND_LIMIT))
            Timber.i("Sending open key (${message.length} chars)")
            sendNextStackData(gattCharacteristic)
        }
        startSendingOpenKey.invoke()
    }

    /**
     * SEND_LIMIT is the chunk length in characters. The lateinit values have no defaults and must
     * be assigned before searchDevices runs, because reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private const val SEND_LIMIT = 20
        const val GATT_INTERNAL_ERROR = 129
        /**
         * Descriptor UUID that setNotify writes to enable notifications.
         */
        private val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        internal lateinit var TEST_PASSWORD: String
        internal lateinit var TEST_KEY_TO_OPEN: String
        internal lateinit var NAME_DEVICE: String
        internal lateinit var BLUETOOTH_LE_SERVICE: UUID
        internal lateinit var BLUETOOTH_LE_CHARACTERISTIC_INFO: UUID
        internal lateinit var BLUETOOTH_LE_CHARACTERISTIC_CONNECT: UUID
        internal lateinit var BLUETOOTH_LE_CHARACTERISTIC_OPEN: UUID
    }


    /**
     * Starts as Disconnected; every success and error step in this class writes into it, and state
     * is the read-only view for observers.
     */
    internal val _state: MutableStateFlow<BluetoothStatus<String>> =
        MutableStateFlow(BluetoothStatus.Disconnected("Disconnected"))
    internal var state: StateFlow<BluetoothStatus<String>> = _state.asStateFlow()
}
