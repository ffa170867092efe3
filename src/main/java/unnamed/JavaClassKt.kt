@file:JvmName("JavaClassKt")

package unnamed

/**
 * Returns the runtime class of the receiver.
 */
inline fun <T : Any> T.javaClass(): Class<T> {
    // Resolves to the standard library javaClass property, not this function.
    return this.javaClass
}
