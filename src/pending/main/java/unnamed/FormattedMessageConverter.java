/*
 * Turns a logging event into its formatted message; the Object overload casts and delegates, so
 * other types throw ClassCastException.
 */
package unnamed;

public final class FormattedMessageConverter extends ConverterBase
{
    public String convert(final LoggingEvent loggingEvent) {
        return ((LoggerContextHolder)loggingEvent).getFormattedMessage();
    }

    @Override
    public String convert(final Object o) {
        return convert((LoggingEvent)o);
    }
}
