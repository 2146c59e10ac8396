package unnamed

/** The JavaScript API objects made for one profile's portal windows. */
interface JsApiComponent {
    val interfaces: List<JsInterface>
}

class JsApiComponentImpl : JsApiComponent {
    private val added = ArrayList<JsInterface>()

    override val interfaces: List<JsInterface>
        get() = synchronized(added) { ArrayList(added) }

    fun addInterface(jsInterface: JsInterface) {
        synchronized(added) { added.add(jsInterface) }
    }
}
