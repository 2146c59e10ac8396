/*
 * Immutable value object for one batch of log events, together with its request times, client
 * info, log source and QoS tier; the constructor sets all seven fields once. equals and hashCode
 * cover every field the same way: the two longs are compared by value, and each reference field
 * counts as equal when both sides are null or its own equals accepts the other. Given fields whose
 * equals and hashCode agree, equal requests hash alike. toString lists all fields in constructor
 * order.
 */
package unnamed;

import java.util.List;

public final class LogRequest extends LogRequestBase {
    public final ClientInfo clientInfo;
    public final List logEvents;
    public final Integer logSource;
    public final String logSourceName;
    public final QosTier qosTier;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, List logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LogRequestBase)) {
            return false;
        }
        LogRequest that = (LogRequest) o;
        // The two times are compared first as plain longs, before any reference field.
        if (this.requestTimeMs != that.requestTimeMs || this.requestUptimeMs != that.requestUptimeMs) {
            return false;
        }
        // A null field matches only a null field; otherwise this side's equals decides.
        if (this.clientInfo == null ? that.clientInfo != null : !this.clientInfo.equals(that.clientInfo)) {
            return false;
        }
        if (this.logSource == null ? that.logSource != null : !this.logSource.equals(that.logSource)) {
            return false;
        }
        if (this.logSourceName == null ? that.logSourceName != null : !this.logSourceName.equals(that.logSourceName)) {
            return false;
        }
        if (this.logEvents == null ? that.logEvents != null : !this.logEvents.equals(that.logEvents)) {
            return false;
        }
        // qosTier is the last field checked, so a match here is what makes the whole comparison
        // true.
        if (this.qosTier == null) {
            if (that.qosTier == null) {
                return true;
            }
        } else if (this.qosTier.equals(that.qosTier)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        int i = 0;
        // Each long is folded to an int by xoring its high and low 32-bit halves, e.g. 0x100000002
        // gives 2 ^ 1 = 3; the running value is then multiplied by 1000003 and xored with each
        // next field's hash, with 0 for a null field.
        int hashCode = ((((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ (this.clientInfo == null ? 0 : this.clientInfo.hashCode())) * 1000003) ^ (this.logSource == null ? 0 : this.logSource.hashCode());
        int hashCode2 = ((((hashCode * 1000003) ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 1000003) ^ (this.logEvents == null ? 0 : this.logEvents.hashCode())) * 1000003;
        // i stays 0 when qosTier is null, matching the null rule used for the other fields.
        if (this.qosTier != null) {
            i = this.qosTier.hashCode();
        }
        return hashCode2 ^ i;
    }
}
