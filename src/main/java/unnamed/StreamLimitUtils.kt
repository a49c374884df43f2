/*
 * Classifies an exception by searching its message for a fixed phrase.
 */
package unnamed

/**
 * 例外メッセージに基づき、サイズ制限超過例外かどうかを判定します。
 */
fun Exception.isSizeLimitExceeded(): Boolean {
    // A null message gives false.
    return message?.contains("InputStream exceeded maximum size") == true
}
