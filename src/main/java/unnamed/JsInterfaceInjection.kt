package unnamed

/**
 * One entry of a firmware's JavaScript API: the name the page knows the object by, and its class,
 * which has a public constructor taking the window ([ChromaKeyPlayerHolder]).
 */
interface JsInterfaceInjection {
    fun interfaceName(): String

    fun interfaceClass(): Class<*>
}
