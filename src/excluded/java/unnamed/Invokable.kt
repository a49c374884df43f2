/*
 * Declares a reflective view of a callable member that can be inspected through its signature and
 * modifiers, and invoked either positionally or with a map of parameters.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

internal interface Invokable<out R> : AnnotationHolder {

    val name: String
    
    val parameters: List<Parameter>
    
    val returnType: Invocation
    
    val typeParameters: List<TypeParameter2>

    fun call(vararg args: Any?): R
 
    @Throws(
        CloneNotSupportedException::class,
        InstantiationException::class,
        InvocationTargetException::class,
        CallableAccessException::class
    )
    /**
     * Binds arguments by Parameter key instead of by position.
     */
    fun callBy(args: Map<Parameter, Any?>): R
 
    val visibility: Visibility?
 
    val isFinal: Boolean
 
    val isOpen: Boolean
 
    val isAbstract: Boolean

    val isSuspend: Boolean
}
