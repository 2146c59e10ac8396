package unnamed

/**
 * The XMLHttpRequest of the Ajax fix: the page's requests go through the app's HTTP client (see
 * XMLHttpRequestHelper).
 */
class FixAjaxInjection : JsInterfaceInjection {
    override fun interfaceName(): String = "stbXmlHttpRequest"

    override fun interfaceClass(): Class<*> = XmlHttpRequestFactory::class.java

    override fun toString(): String = "FixAjaxInjection(${interfaceName()})"
}
