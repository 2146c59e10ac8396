/*
 * Protocol-buffer-lite message holding an optional int version and a repeated list of longs; bit
 * 0x1 of bitField tracks whether version is present. The static setVersion and addAllValues
 * helpers change an instance directly. dynamicMethod answers the runtime's requests for new
 * instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

import java.util.List;

public final class VersionedValues extends GeneratedMessageLite
{
	private static volatile Parser PARSER;
	private static final VersionedValues DEFAULT_INSTANCE = new VersionedValues();
	private int bitField;
	private int version;
	/**
	 * Starts as the shared LongArrayList.EMPTY. Whenever the held list is not mutable,
	 * addAllValues swaps in a mutable copy before appending.
	 */
	private LongList values = LongArrayList.EMPTY;
	
	static
	{
		GeneratedMessageLite.registerDefaultInstance( VersionedValues.class, DEFAULT_INSTANCE );
	}
	
	public static void setVersion( final VersionedValues $this$setVersion, final int version )
	{
		// Setting the bit makes hasVersion true even when version is 0.
		$this$setVersion.bitField = ( 0x1 | $this$setVersion.bitField );
		$this$setVersion.version = version;
	}
	
	public static void addAllValues( final VersionedValues instance, final List $this$addAllValues )
	{
		final LongList old;
		final LongList values$info = old = instance.values;
		// Copy the list before adding when it is immutable
		if ( !( ( AbstractProtobufList ) old ).isMutable )
		{
			instance.values = GeneratedMessageLite.mutableCopy( values$info );
		}
		AbstractMessageLite.addAll( $this$addAllValues, instance.values );
	}
	
	public static VersionedValuesBuilder newBuilder()
	{
		return (VersionedValuesBuilder) VersionedValues.DEFAULT_INSTANCE.createBuilder();
	}
	
	public final boolean hasVersion()
	{
		return ( this.bitField & 0x1 ) != 0x0;
	}
	
	public final int getVersion()
	{
		return this.version;
	}
	
	public final List getValuesList()
	{
		return this.values;
	}
	
	public final int getValuesCount()
	{
		return this.values.size();
	}
	
	public final long getValues( final int index )
	{
		// Reads the backing array directly after ensureIndexInRange checks the index; the list
		// must be a LongArrayList, or the cast throws.
		final LongArrayList list = ( LongArrayList ) this.values;
		list.ensureIndexInRange( index );
		return list.array[ index ];
	}
	
	@Override
	public final Object dynamicMethod( final int n )
	{
		switch ( MessageMethodMap2.SWITCH_MAP[n - 1] )
		{
			case 1:
				return new VersionedValues();
			case 2:
				return new VersionedValuesBuilder( DEFAULT_INSTANCE );
			case 3:
				return new RawMessageInfo2( VersionedValues.DEFAULT_INSTANCE, "", new Object[] { "", "", "" } );
			case 4:
				return VersionedValues.DEFAULT_INSTANCE;
			case 5:
			{
				Parser parser;
				// Double-checked locking on the volatile PARSER creates one parser that all
				// callers share.
				if ( ( parser = VersionedValues.PARSER ) == null )
				{
					synchronized ( VersionedValues.class )
					{
						if ( ( parser = VersionedValues.PARSER ) == null )
						{
							parser = ( VersionedValues.PARSER = new ReflectionParser() );
						}
					}
				}
				return parser;
			}
			case 6:
				return (byte)1;
			case 7:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}
}
