/*
 * Immutable pair of a string-keyed map and an error message, serialized by Jackson through the
 * annotated getters under the keys "result" and "errMsg". The constructor fills defaults from a
 * bit mask before the null checks. equals, hashCode and toString all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetEnvResult implements PageJsonModel
{
    /**
     * 保存环境变量
     */
    public final Map result;
    /**
     * 错误信息
     */
    public final String errMsg;

    public GetEnvResult(LinkedHashMap<String, Object> result, String errMsg, int mask)
    {
        HashMap<String, Object> values = result;
        // Bit 1 of mask drops the passed map for a new empty HashMap, and bit 2 replaces errMsg
        // with an empty string. With mask 3 both are replaced, so null arguments then pass the
        // checks below.
        if ((mask & 1) != 0) {
            values = new HashMap<>();
        }
        if ((mask & 2) != 0) {
            errMsg = "";
        }

        Intrinsics.checkNotNullParameter(values, "result");
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        this.result = values;
        this.errMsg = errMsg;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        } else if (!(other instanceof GetEnvResult)) {
            return false;
        } else {
            GetEnvResult that = (GetEnvResult) other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.errMsg, that.errMsg);
            }
        }
    }

    @JsonProperty("errMsg")
    public final String getErrMsg()
    {
        return this.errMsg;
    }

    @JsonProperty("result")
    public final Map<String, Object> getResult()
    {
        return this.result;
    }

    @Override
    public final int hashCode()
    {
        // Combines the two field hashes as map hash * 31 + message hash, so equal results give
        // equal hashes.
        int hash = this.result.hashCode();
        return hash * 31 + this.errMsg.hashCode();
    }

    @Override
    public final String toString()
    {
        return "GetEnvResult(result=" + this.result + ", errMsg=" + this.errMsg + ")";
    }
}
