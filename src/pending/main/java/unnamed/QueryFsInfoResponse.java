package unnamed;

/**
 * Response that decodes its data block according to infoLevel and keeps the resulting decoder in
 * transform.
 */
public final class QueryFsInfoResponse extends tf5
{
	public int infoLevel;

	public hc transform;

	public QueryFsInfoResponse(bg0 header)
	{
		super(header);
	}

	@Override
	public final int D0(int bufferIndex, byte[] dst, int dstIndex) throws ov4
	{
		bw0 transform;
		// Only levels -1, 3 and 7 have a decoder. Any other level leaves transform unchanged and
		// reports zero bytes read.
		switch (infoLevel)
		{
			case -1:
				transform = new il1(1);
				break;
			case 3:
				transform = new il1(0);
				break;
			case 7:
				transform = new hl1();
				break;
			default:
				transform = null;
				break;
		}
		if (transform != null)
		{
			final int len = transform.e(bufferIndex, dst, w0);
			this.transform = (hc) transform;
			// Returns the byte count the decoder consumed, len, rather than an end position.
			return bufferIndex + len - (bufferIndex);
		}
		return bufferIndex - (bufferIndex);
	}

	@Override
	public final int E0(byte[] dst)
	{
		return 0;
	}

	@Override
	public final String toString()
	{
		return new String("Trans2QueryFSInformationResponse[" + super.toString() + "]");
	}
}
