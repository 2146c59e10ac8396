package unnamed

/** A plain name-to-class entry of a firmware's interface list. */
data class JsInterfaceEntry(val name: String, val type: Class<*>) : JsInterfaceInjection {
    override fun interfaceName() = name

    override fun interfaceClass() = type
}
