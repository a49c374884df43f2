package unnamed

/**
 * Turns a value into its stored, encrypted form and back.
 */
interface Encryptor<T> {
    fun encrypt(value: T): T

    fun decrypt(value: T): T
}
