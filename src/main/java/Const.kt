/**
 * Builds nine public address constants by appending a distinct six-digit suffix to one private
 * base address.
 */
private const val URL = "https://portal.example/art/"
const val URL_RU = URL + "000019"
const val URL_EN = URL + "000020"
const val URL_MN = URL + "000021"
const val URL_BG = URL + "000022"
const val URL_HY = URL + "000023"
const val URL_KA = URL + "000024"
const val URL_KK = URL + "000025"
const val URL_RO = URL + "000026"
const val URL_UZ = URL + "000027"
