/*
 * Defines string constants for action names and data keys, plus the notification channel and id
 * that UniversalNotificationWorker uses. The worker reads its payload from input data under JSON,
 * builds its notification on CHANNEL_ID, registers that channel under CHANNEL_NAME, and posts it
 * with NOTIFICATION_ID.
 */
package com.prinonex.key.service

const val ACTION = "action"
const val PHOTO_ACTION = "PhotoAction"
const val TEXT_ACTION = "TextAction"
const val WARNING_ACTION = "WarningAction"
const val ARCHIVE_ACTION = "archiveAction"
const val PDF_ACTION = "pdf"

const val DATE = "date"
const val DAYS = "days"
const val LOCAL_TIME = "localTime"
const val NAME_FILE = "nameFile"
const val PATH = "path"
const val SIZE_FILE = "sizeFile"
const val HASH = "hash"
const val SRV = "srv"
const val UID = "uid"
const val TITLE = "title"
const val PDF = "pdf"
const val PHOTO_CALL = "Photo"
const val VIDEO_ARCHIVE = "VideoArchive"
const val PDF_TEXT_MESSAGE = "message"
const val RECEIVE_CALL = "receiveCall"
const val TEXT_LINK = "TextLink"
const val TEXT_LINK_ACTION = "textLinkAction"
const val TEXT_NOTIFICATION = "Text"
const val TEXT_MESSAGE = "Message"
const val LINK = "link"
const val LINK_TEXT = "linkText"
const val AWA_CALL = "AWACall"
const val AWA_CALL_ACTION = "awaCallAction"
const val CALL_ID = "callId"
const val SIP_STATUS = "sipStatus"
const val PHOTO_CALL_ACTION = "PhotoCallAction"
const val CODE_MP = "codeMP"
const val FS_KEY_ID = "Code"
const val FS_LINK = "Image"
const val FS_CALLER = "fsCaller"
const val FS_LOGIN = "fsLogin"
const val FS_PASSWORD = "fsPass"
const val FS_GROUP = "fsGroup"
const val FS_OUTBOUND = "fsOutbound"
const val VS_LOGIN = "vsLogin"
const val VS_PASS = "vsPass"
const val VS_PROTOCOL = "vsProtocol"
const val VS_MESSAGE = "vsMessage"
const val VS_URL = "vsUrl"
const val VS_STREAM = "vsStream"
const val VS_OUTBOUND = "vsOutbound"
const val DATE_START = "dateStart"
const val DURATION = "duration"
const val PHOTO_CALL_NEW = "photoCall"
const val KEY_CODE = "key"
const val ID_ROWS = "idRows"
const val NOTIFICATION_ACTION = "NotificationAction"
const val NOTIFICATION_CODE = "Notification_ID"
/**
 * Key under which UniversalNotificationWorker reads the serialized UniversalPushDto JSON from its
 * inputData, so whoever enqueues the worker must store the payload under this same key.
 */
const val JSON = "JsonData"
const val DATETIME = "dateTime"

const val UPDATE_ACTION = "updateAction"
const val PUSH_ID = "pushID"
const val PUSH_GET_UPDATE = "pushGetUpdate"


/**
 * The worker both builds its notification with CHANNEL_ID and creates the channel under it, so
 * that notification posts to the channel it registers.
 */
internal const val CHANNEL_ID = "com.prinonex.channel"
internal const val CHANNEL_NAME = "OtherChannelService"
/**
 * Fixed id passed to notify, so each new post replaces the earlier notification with this id
 * instead of adding another one.
 */
const val NOTIFICATION_ID = 414
