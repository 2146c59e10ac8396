/*
 * Abstract, empty subtype of ParamsBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractSignatureParams extends ParamsBase
{
}
