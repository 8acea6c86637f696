package com.prinonex.core.device

/**
 * Токен пользователя
 */
internal const val TOKEN = "user_token"

/**
 * Номер телефона пользователя
 */
internal const val PHONE = "user_phone"

/**
 * Флаг о том авторизован ли пользователь
 */
internal const val IS_AUTH_SUCCESS = "isAuthorizeSuccess"

/**
 * Флаг о том залогинился ли пользователь
 */
internal const val IS_LOGGED_IN = "is_user_logged_in"

/**
 * Время последней отправки запроса на обновление
 */
internal const val LAST_SEND_REQUEST_UPDATE = "last_send_req_update"

/**
 * Флаг о доступности обновления приложения
 */
internal const val ALLOW_REQUEST_UPDATE = "allow_requestUpdate"

/**
 * Флаг о разрешении на сохранение логов
 */
internal const val ALLOW_LOG = "allow_log"

/**
 * Время отправки запроса на регистрацию телефона
 */
internal const val TIME_SEND_REQUEST_REG_PHONE = "time_send_request_reg_phone"

/**
 * Тип операционной системы
 */
internal const val OS_TYPE = "os_type"

/**
 * Токен для PUSH уведомлений
 */
internal const val PUSH_TOKEN = "push_token"

// region события, отображающиеся на экранах

internal const val CMDC = "cmdc"
/**
 * Values here mix snake_case, camelCase and capitals. Each must stay exactly as written, because a
 * change in case alone makes a different key that no longer matches entries stored under the old
 * one.
 */
internal const val CODE_KEY_NEW_MAIN_KEY = "code_key_new_main_key"
internal const val CODE_MP = "codeMP"
internal const val DATE_LAST_ASSESSMENT = "dateLastAssessment"
internal const val DATE_INSTALL_OR_UPDATE_APP = "dateInstallOrUpdateApp"
internal const val ENABLE_BACKSTACK = "backstackEnabled"
internal const val FIMG = "FIMG"
internal const val FIRST_ACCESS_SETTINGS_SCREEN = "firstAccessSettingsScreen"
internal const val GET_ALL_NOTIFICATIONS = "getAllNotifications"
/**
 * L2 and L6 have uppercase values, while L3, L4, L8 and L9 are lowercase. Match each value
 * character for character, not the constant's name.
 */
internal const val L2 = "L2"
internal const val L3 = "l3"
internal const val L4 = "l4"
internal const val L6 = "L6"
internal const val L8 = "l8"
internal const val L9 = "l9"


internal const val COUNTER_SUCCESSFUL_EVENTS = "counterSuccessfulEvents"

// endregion

/**
 * Версия приложения
 */
internal const val VERSION_APP = "versionApp"

/**
 * Язык приложения
 */
internal const val LANGUAGE_APP = "language_setting"

// region Настройки приложения

/**
 * Переключатель состояния отображения данных ключа
 */
internal const val SWITCH_STATE_DETAILS = "switch_state_details"

/**
 * Количество посещений приложения
 */
internal const val NUMBER_VISIT_APP = "number_visit_app"

//endregion

// region Разрешения приложения
const val PERMISSION_BLUETOOTH = "bluetooth_permissions"
/**
 * This and PERMISSION_BLUETOOTH have no internal modifier, so code outside this module can
 * reference them. The same holds for CLOUD_MESSAGING_SERVICE and RESUBSCRIBED.
 */
const val PERMISSION_FULL_SCREEN = "full_screen_permissions"

//endregion

const val CLOUD_MESSAGING_SERVICE = "cloud_service"

/**
 * Время последней разблокировки приложения
 */
internal const val LAST_UNLOCK_TIME = "last_unlock_time"

/**
 * Разблокировано ли приложение пользователем
 */
internal const val UNLOCK_APPLICATION = "unlock_application"

/**
 * Настройки аутентификации пользователя
 */
internal const val USER_AUTH = "userAuthorization"

/**
 * Словарь парметров вызова
 */
internal const val AWA_CALL_PARAMS = "awaCallParams"

/**
 * Параметры видеозвонка
 */
internal const val VIDEO_CALL_PARAMS = "videoCallParams"

/**
 * Параметры фото
 */
internal const val PHOTO_PARAMS = "photoParams"

/**
 * MapOpenCards
 */
internal const val MAP_OF_OPEN_CARDS = "map_of_open_cards"

/**
 * Сохраненное фото
 */
internal const val SAVED_IMAGE_MAP = "map_of_saved_images"

/**
 * Кэш различных нстроек
 */
internal const val CACHE_SETTINGS = "cacheSettings"

/**
 * Словарь предупреждений
 */
internal const val MAP_OF_WARNINGS = "warningMap"

/**
 * Виджет QR кодом
 */
internal const val CODE_KEY_WIDGET = "codeKeyWidget"

/**
 * Включение/выключение кнопки выхода
 */
internal const val SWITCH_STATE_LOGOUT = "switch_state_logout"

/**
 * Список локальных уведомдений
 */
internal const val LIST_WARNING_NOTIFICATIONS = "list_warning_notifications"

/**
 * Сервис для открытия двери
 */
internal const val OPEN_DOOR = "open_door"

/**
 * Push сервер
 */
internal const val PUSH_SERVER = "dpush"

/**
 * Public like the permission keys. Adding internal would hide it from code outside the module.
 */
const val RESUBSCRIBED = "resubscribed"
