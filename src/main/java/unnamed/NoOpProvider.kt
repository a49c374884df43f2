/*
 * Implements Provider3 by returning ProviderContent itself on every read.
 */
package unnamed

class NoOpProvider : Provider3 {
    override val content: ProviderContent
        get() = ProviderContent
}
