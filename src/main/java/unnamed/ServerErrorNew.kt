/*
 * Holds a server error's type, code and messages together with its Context. The Builder collects
 * values through chained setters, and build copies them into an instance.
 */
package unnamed

import android.content.Context

@Suppress("Unused")
data class ServerErrorNew(
  val context: Context,
  val type: ErrorType,
  val code: String,
  private val serverMessage: String?,
  val userTitle: String?,
  private val userMessage: String?
) {
  /**
   * Both messages are private constructor properties, so they are read through these getters.
   */
  fun getUserMessage(): String? {
    return userMessage
  }

  fun getServerMessage(): String? {
    return serverMessage
  }

  class Builder(private val context: Context) {
    private var serverMessage: String? = null
    private var userTitle: String? = null
    private var userMessage: String? = null

    /**
     * Defaults are type SERVICE and code "SERVICE". setType does not touch code, so
     * Builder(ctx).setType(t).build() keeps code "SERVICE".
     */
    private var code = ErrorType.SERVICE.name
    private var type = ErrorType.SERVICE

    fun setCode(code: String): Builder {
      this.code = code
      return this
    }

    fun setType(type: ErrorType): Builder {
      this.type = type
      return this
    }

    fun setServerMessage(serverMessage: String?): Builder {
      this.serverMessage = serverMessage
      return this
    }

    fun setUserTitle(userTitle: String?): Builder {
      this.userTitle = userTitle
      return this
    }

    fun setUserMessage(userMessage: String?): Builder {
      this.userMessage = userMessage
      return this
    }

    fun build(): ServerErrorNew {
      return ServerErrorNew(
        context = this.context,
        type = this.type,
        code = this.code,
        serverMessage = this.serverMessage,
        userTitle = this.userTitle,
        userMessage = this.userMessage
      )
    }
  }
}
