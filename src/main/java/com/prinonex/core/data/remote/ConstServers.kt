/*
 * Defines top-level string constants: field keys, command and event names, and request paths.
 * Because each is a `const val`, Kotlin inlines its value at every use site, so a changed value
 * only reaches code that is recompiled against it. Several names share one value. Some values
 * carry their own double quotes while others are bare, so picking the constant with the right form
 * matters more than its name.
 */
package com.prinonex.core.data.remote

/**
 * `PUSH_TOKEN` and `AD_ID` declare `String` explicitly; the rest rely on inference, which gives
 * the same `String` type for a const literal.
 */
const val PUSH_TOKEN: String = "tokenPush"
const val AD_ID: String = "id"
const val SSID = "ssid"
const val RTSP = "RTSP"
/**
 * `BROADCAST_CODE`, `KEY_CODE` and `CODE_REG` all hold Code with no quotes, while `CODE` holds it
 * wrapped in quotes, so the two forms never compare equal.
 */
const val BROADCAST_CODE = "Code"
const val BROADCAST_COLOR = "Color"
const val BROADCAST_ICON = "Icon"
const val BROADCAST_NICKNAME = "Nickname"
/**
 * Values such as `DATE` and `TIME` include literal double-quote characters, so each string is the
 * quoted key as it would appear inside JSON text. For example, `DATE` is six characters long
 * rather than the four of date alone.
 */
const val DATE = "\"date\""
const val TIME = "\"time\""
const val ANSWER = "\"answer\""
const val EVENT = "\"event\""
const val TOPIC = "\"topic\""
/**
 * Same value as `KEY_INDEX_NUMBER`, quotes included.
 */
const val BROADCAST_INDEX_NUMBER = "\"indexNumber\""
/**
 * `OPEN_DOOR` and `UNLOCK_TARGET` share openDoor. `OPEN_DOOR_CALL` differs only by its capital O,
 * and string equality is case-sensitive, so it is a separate key.
 */
const val OPEN_DOOR = "openDoor"
const val MOBILE: String = "mobile"
const val TIME_SEND_REQ = "\"timeSendReq\""
const val WEB_RTC = "WebRTC"
const val CODE = "\"Code\""
const val TIME_CALL = "timeCall"
const val AUTO_OPEN = "autoOpen"
const val TYPE_PANEL = "typePanel"
const val LIFE_AUTO_OPEN = "lifeAutoOpen"
const val EXPIRATION_DATE = "expirationDate"
const val MAX_COUNT_FORWARDS = "maxCountForwards"
const val PATH = "path"
const val KEY_TOPIC = "topic"
const val KEY_ICON = "Icon"
const val KEY_COLOR = "Color"
const val KEY_TITLE = "Nickname"
const val KEY_CODE ="Code"
const val KEY_INDEX_NUMBER = "\"indexNumber\""
const val KEY_COMMAND = "command"
const val VERSION = "version"
const val OS = "os"
const val LANG = "lang"
const val TYPE = "type"
const val ACTION = "action"
const val REQUEST = "request"
/**
 * `KEY_TYPE` holds key, not a type name, so use it by its value.
 */
const val KEY_TYPE = "key"
const val KEY_TYPE_AWA = "AWA"
/**
 * `TYPE_ERROR_GET_KEY` holds the same value as `GET_KEYS`, and `TYPE_ERROR_GOT_UPDATE` holds the
 * same value as `GOT_UPDATE` and `UPDATE_TYPE`.
 */
const val TYPE_ERROR_GET_KEY = "getKey"
const val TYPE_ERROR_REQUEST_UPDATE = "requestUpdate"
const val TYPE_ERROR_GOT_UPDATE = "gotUpdate"
const val TYPE_ERROR_GET_SERVERS = "getServers"
const val TYPE_ERROR_GET_VIDEO = "getVideo"
const val TYPE_ERROR_GET_ALL_OPTIONS = "getAllOptions"
const val TYPE_ERROR_GET_KEYS_AWA = "getKeysAwa"
const val HASH = "hash"
const val LOG = "log"
const val REG_PHONE = "regPhone"
const val SRV = "srv"
const val ENTRANCE = "entrance"
const val FORCED = "forced"
const val PIN = "pin"
const val LINK = "link"
const val ADDRESS = "address"
const val ID_ADDRESS = "ID_address"
const val NICKNAME = "nickname"
const val ROOM = "room"
const val TOKEN = "token"
const val DEL_ACCOUNT = "delAccount"
const val OPEN_DOOR_CALL = "OpenDoor"
const val OPTIONS_DEL = "options_del"
const val OPTIONS_ADD = "options_add"
const val OPTIONS = "options"
const val COUNT_RECORD = "countRecord"
const val DURATION_RECORD = "durationRecord"
const val PUSH_ID = "pushID"
const val COMMUNICATION = "communication"
const val PUSH_SERVICE = "pushService"
const val CHECK_CRITICAL = "checkCritical"
const val VERIFICATION_FOR_RECEIPT = "verificationForReceipt"
const val PUSH_STATUS = "pushStatus"
const val GMT = "gmt"
/**
 * Same value as `ID_ADDRESS`, so either constant produces ID_address.
 */
const val ID_ADD = "ID_address"
const val IT_WORK = "itWork"
const val MESSENGER = "messenger"
const val PHONES = "calls"
/**
 * A path-like value that contains a slash but has no leading slash, like `SET_PARAM` and the other
 * app/ entries.
 */
const val LETS_CALL = "app/call"
const val ADD_MESSENGER_FOR_AUTH = "addMessengerForAuth"
const val SAVE_ORDER = "saveOrder"
const val PROBLEM = "problem"
const val GOT_UPDATE = "gotUpdate"
const val REQUEST_UPDATE = "requestUpdate"
const val GET_ADDRESSES = "getAddresses"
const val BLOCK_FROM = "blockFrom"
const val BLOCK_TO = "blockTo"
const val VPN_EVENT = "VPN"
const val IT_WORK_EVENT = "itWork"
const val OPEN_DOOR_BLE_EVENT = "openDoorBle"
const val EDIT_CHILD_KEY = "editChildKey"
const val DEL_CHILD_KEY = "delChildKey"
const val ADD_CHILD_KEYS = "addChildKey"
const val CHANGE_SETTING_KEY = "changeSettingKey"
const val ADD_OPEN_LINK = "addOpenLink"
const val DEL_OPEN_LINK = "delOpenLink"
const val ADD_OPEN_CALL = "addOpenCall"
const val ADD_CHILD_KEY_AWA = "addChildKeyAWA"
const val NOTIFIE_AUTO_OPEN_AWA = "notifieAutoOpenAWA"
const val EDIT_CHILD_KEY_AWA = "editChildKeyAWA"
const val DEL_CHILD_KEY_AWA = "delChildKeyAWA"
const val DEL_MASTER_KEY_AWA = "delMasterKeyAWA"
const val CHANGE_SETTING_KEY_AWA = "changeSettingKeyAWA"
const val DEL_OPEN_CALL = "delOpenCall"
const val HOUSE = "house"
const val ROOM_NUMBER = "roomNumber"
const val GET_ADDRESSES_FOR_DIGITAL_INTERCOM = "getAddressesForDigitalIntercom"
const val IS_DIGITAL_INTERCOM = "isDigitalIntercom"
const val GET_NEW_VIDEO = "getNewVideo"
const val CALL_ID = "callID"
const val DEL_VIDEO_TRANSLATE = "delVideoTranslate"
const val UID = "uid"
/**
 * Starts with a slash, as do `GET_RECORD_STORAGE_PERIOD`, the `FIXED_` paths,
 * `GET_VIDEO_BROADCAST_BY_PROTOCOL`, `GET_ALL`, `GET_UNREAD`, `UPDATE` and
 * `GET_VIDEO_ARCHIVE_RECORD`, unlike the app/ entries without one.
 */
const val PDF = "/file/getSverka"
const val TYPE_OPPORTUNITY = "type_opportunity"
/**
 * `PASSWORD` holds otp, while `PASS` holds pass.
 */
const val PASSWORD = "otp"
const val PASS = "pass"
const val PERSONAL_ACCOUNT = "personal_account"
const val FIO = "FIO"
const val SET_PARAM = "app/setParam"
const val GET_PARAM = "app/getParam"
const val SET_WIFI = "app/setWifi"
const val AUTO_OPEN_ADD = "app/autoOpenAdd"
const val GET_FILE_PHOTO = "getFilePhoto"
const val GET_FILE_VIDEO = "getFileVideo"
const val GET_FILE_MARKETING = "getFileMarketing"
const val MOD_LANGUAGE = "modLanguage"
const val NEW_LANG = "newLang"
const val LOGOUT = "logOut"
const val MOD_SETTING_VIDEO = "modSettingVideo"
const val IS_AUDIO = "isAudio"
/**
 * `IS_VIDEO` holds ViewVideo, matching the form of `VIEW_PHOTO` rather than that of `IS_AUDIO`.
 */
const val IS_VIDEO = "ViewVideo"
const val DESCRIPTION = "description"
const val DATE_CLOSE = "dt_close"
const val VIDEO_TYPE = "video"
const val VIEW_PHOTO = "ViewPhoto"
const val LOG_APP = "logApp"
const val SEND_PIN = "sendPin"
const val SEND_PUSH_PARENTAL_CONTROL = "sendPushParentalControl"
const val FIND_MOBILE_IN_DB = "findMobileInDB"
const val GET_DATA_OPTION = "getDataOption"
const val CHILD_MOBILE = "childMobile"
const val CODE_KEY = "codeKey"
const val CODE_REG = "Code"
const val REG_DEVICE_AWA = "regDeviceAWA"
const val REG_KEY_BY_PIN_CODE = "regKeyByPinCode"
const val REG_KEY_ACTIVATION_14_CODE = "regKeyActivation14Code"
const val GET_INFO_BY_PIN_CODE = "getInfoByPinCode"
const val GET_RECORD_STORAGE_PERIOD = "/app/getRecordStoragePeriod"
const val FS_GROUP = "fsGroup"
const val FIXED_VIDEO_TRANSLATE = "/app/fixedVideoTranslate"
const val FIXED_CALL = "/app/fixedCall"
const val GET_VIDEO = "getVideo"
const val FROM_DATE_TIME = "fromDateTime"
/**
 * These are paired request and answer event names, and each answer differs from its request only
 * in the suffix after the hyphen.
 */
const val VIDEO_BROADCAST_REQ_EVENT = "getVideoBroadcast-req"
const val VIDEO_BROADCAST_ANSWER_EVENT = "getVideoBroadcast-answer"
const val OPEN_DOOR_REQ_EVENT = "openDoor-req"
const val OPEN_DOOR_ANSWER_EVENT = "openDoor-answer"
const val OPTION = "option"
const val ORDER = "order"
const val INDEX = "index"
const val CODE_MP = "codeMP"
const val GET_SERVERS = "getServers"
const val HOURS = "hours"

/**
 * Explicitly typed like `PUSH_TOKEN`. Its value, status_call, uses an underscore where most keys
 * here use camel case.
 */
const val CALL_STATUS: String = "status_call"
const val ACCEPT_CALL: String = "AcceptCall"
const val RINGING = "ringing"
const val VIDEO_TRANSLATE_EVENT = "VideoTranslateCode"
const val GET_VIDEO_BROADCAST_BY_PROTOCOL = "/app/getVideoBroadcastByProtocol"
const val PROTOCOL = "protocol"
const val GET_ALL = "/notification/getAll"
const val GET_UNREAD = "/notification/getUnread"
const val UPDATE = "/notification/update"
const val GET_ICONS = "getIcons"
const val GET_POSSIBILITY = "getPossibility"
const val GET_NEW_KEY = "getNewKey"
const val NUMBER_ROOM = "numberRoom"
const val ADD_TOKEN_FOR_VOIP_PUSH = "addTokenForVoipPush"
const val GET_KEYS = "getKey"
const val GET_KEYS_AWA = "getKeysAWA"
const val GET_CHILD_KEYS = "getChildKeys"
const val GET_CHILD_KEYS_AWA = "getChildKeysAWA"
/**
 * Same string as `OPEN_DOOR`.
 */
const val UNLOCK_TARGET: String = "openDoor"
const val ID_SUB = "ID_sub"
const val GET_ALL_OPTIONS: String = "getAllOptions"
const val GET_PARAMS_BY_KEY: String = "getParamsByKey"
const val GET_VIDEO_ARCHIVE_RECORD: String = "/app/getVideoArchiveRecord"
const val GET_OPPORTUNITY = "getOpportunity"

const val DEL_MASTER_KEY ="delMasterKey"

const val GET_POSSIBILITY_BY_MP ="getPossibilityByMP"

const val GET_PHONES_AND_ADDRESSES_FOR_DIGITAL_INTERCOM = "getPhonesAndAddressesForDigitalIntercom"
const val GET_PHONES_FOR_DIGITAL_INTERCOM = "getPhonesForDigitalIntercom"
const val VERSION_OS: String = "versionOS"

/**
 * Third constant holding gotUpdate, alongside `GOT_UPDATE` and `TYPE_ERROR_GOT_UPDATE`.
 */
const val UPDATE_TYPE: String ="gotUpdate"
