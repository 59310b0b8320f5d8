/*
 * Immutable value holding five nullable settings, with equality, hashing and text all built field
 * by field.
 */
package app.session2;

import o00oOooO.OooO_2;

public final class SessionConfigs {
    public final Long cacheUpdatedTime;

    public final Integer dc;

    public final Integer rt;
    public final Boolean se;
    public final Double ss;

    /**
     * Parameters arrive in the order bool, d, num, num2, l and are assigned to se, ss, rt, dc and
     * cacheUpdatedTime in that order; any of them may be null.
     */
    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        this.se = bool;
        this.ss = d;
        this.rt = num;
        this.dc = num2;
        this.cacheUpdatedTime = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Two configs are equal only when all five fields match, each pair compared by the
        // OooO_2.OooO0O0 helper.
        return OooO_2.OooO0O0(this.se, sessionConfigs.se) && OooO_2.OooO0O0(this.ss, sessionConfigs.ss) && OooO_2.OooO0O0(this.rt, sessionConfigs.rt) && OooO_2.OooO0O0(this.dc, sessionConfigs.dc) && OooO_2.OooO0O0(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.se;
        // Folds the fields as h = (h + fieldHash) * 31, using 0 for null, with no multiply after
        // the last field; for example all null gives 0, and only cacheUpdatedTime = 5L gives 5.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = this.ss;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = this.rt;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.dc;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = this.cacheUpdatedTime;
        return hashCode4 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Boolean bool = this.se;
        Double d = this.ss;
        Integer num = this.rt;
        Integer num2 = this.dc;
        Long l = this.cacheUpdatedTime;
        // The printed labels are longer than the field names, so se prints as sessionEnabled, ss
        // as sessionSamplingRate, rt as sessionRestartTimeout and dc as cacheDuration.
        return "SessionConfigs(sessionEnabled=" + bool + ", sessionSamplingRate=" + d + ", sessionRestartTimeout=" + num + ", cacheDuration=" + num2 + ", cacheUpdatedTime=" + l + ")";
    }
}
