/*
 * Redeclares the jcifs filter test: accept judges one SmbResource entry and may throw
 * CIFSException.
 */
package unnamed;

import jcifs.CIFSException;
import jcifs.SmbResource;

public interface Filter extends jcifs.ResourceFilter {
    boolean accept(SmbResource smbEntry) throws CIFSException;
}
