package unnamed;

/**
 * Wait Named Pipe Transaction.
 */
public final class TransWaitNamedPipe extends SmbTransaction {
	
	/**
	 * @param name  Name of the pipe
	 * @param parent Context passed to the transaction
	 */
	public TransWaitNamedPipe(String name, SmbContext parent) {
		super(parent,(byte) 0x25, (byte) 0x53);

		this.name = name;
		timeout = -1;
		maxParameterCount = 0;
		maxDataCount = 0;
		setupCount = 2;
	}

	/**
	 * @return Returns 4, the number of setup bytes written
	 */
	@Override
	public final int writeSetupWireFormat(int n, byte[] pArray) {
		pArray[n] = subCommand;
		pArray[n+1] = 0;
		pArray[n+2] = 0;
		pArray[n+3] = 0;
		return 4;
	}

	/**
	 * @return Returns 0
	 */
	@Override
	public final int writeParametersWireFormat(int n, byte[] data) {
		return 0;
	}
	
	/**
	 * @return  returns a String representation of this wait Named Pipe object
	 */
	@Override
	public final String toString() {
		return new String( "TransWaitNamedPipe[" + super.toString() + ",pipeName=" + name + "]");
	}

	/**
	 * @return Returns 0
	 */
	@Override
	public final int writeDataWireFormat(byte[] data) {
		return 0;
	}
}
