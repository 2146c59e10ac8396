/*
 * Immutable argument holding a list of variable names, built from JSON through the "varList"
 * property. Equality, hashing and the string form depend only on that list, so two instances with
 * equal lists are interchangeable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class GetEnvArg implements CommandArg
{
	public final List<String> varList;

	public GetEnvArg(@JsonProperty("varList") List<String> varList)
	{
		// A null list is rejected here, so hashCode() can call varList.hashCode() without a null
		// check.
		Intrinsics.checkNotNullParameter(varList, "varList");
		this.varList = varList;
	}

	/**
	 * Returns a new instance and leaves this one unchanged.
	 */
	public final GetEnvArg copy(@JsonProperty("varList") List<String> varList)
	{
		Intrinsics.checkNotNullParameter(varList, "varList");
		return new GetEnvArg(varList);
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof GetEnvArg))
			return false;
		GetEnvArg other = (GetEnvArg) o;

		if (!Intrinsics.areEqual(this.varList, other.varList))
			return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		return this.varList.hashCode();
	}

	@Override
	public final String toString()
	{
		return "GetEnvArg(varList=" + this.varList + ')';
	}
}
