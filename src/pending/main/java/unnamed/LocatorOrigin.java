/*
 * Describes where a LocatedElement came from: the class name plus @line:column from its SAX
 * locator, or just the class name when there is no locator.
 */
package unnamed;

import org.xml.sax.Locator;

public final class LocatorOrigin extends OriginAware
{
    public LocatorOrigin(OriginContext descriptor, LocatedElement element) {
        super(descriptor, element);
    }

    @Override
    public Object getOrigin() {
        // The origin stored in the superclass must be a LocatedElement, or this cast throws.
        Locator locator = ((LocatedElement) super.getOrigin()).locator;
        return locator != null
                ? LocatedElement.class.getName() + "@" + locator.getLineNumber() + ":" + locator.getColumnNumber()
                : LocatedElement.class.getName().concat("");
    }
}
