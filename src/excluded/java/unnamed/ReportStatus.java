/*
 * Holds a report level before a version, that optional version, and a report level after it, with
 * equality and hashing over all three fields. A shared DEFAULT instance is built through the
 * defaults constructor, and the companion's getDefault hands it out through a static accessor.
 */
package unnamed;

public final class ReportStatus {
    public static final Companion Companion = new Companion(null);

    /**
     * Mask 6 sets bits 2 and 4, so the version becomes 1.0 and the after level copies STRICT,
     * giving STRICT, 1.0, STRICT.
     */
    public static final ReportStatus DEFAULT = new ReportStatus(ReportLevel.STRICT, null, null, 6, null);

    public final ReportLevel reportLevelAfter;

    public final ReportLevel reportLevelBefore;

    public final SemanticVersion sinceVersion;

    public ReportStatus(ReportLevel reportLevelBefore, SemanticVersion sinceVersion, ReportLevel reportLevelAfter) {
        Intrinsics.checkNotNullParameter(reportLevelBefore, "reportLevelBefore");
        Intrinsics.checkNotNullParameter(reportLevelAfter, "reportLevelAfter");
        this.reportLevelBefore = reportLevelBefore;
        this.sinceVersion = sinceVersion;
        this.reportLevelAfter = reportLevelAfter;
    }

    /**
     * Fills omitted arguments: bit 2 of mask swaps in version 1.0 and bit 4 copies levelBefore
     * into the after level; for example, mask 4 with a version v gives before, v, before.
     */
    public ReportStatus(ReportLevel levelBefore, SemanticVersion semanticVersion, ReportLevel levelAfter, int mask, DefaultConstructorMarker marker) {
        this(levelBefore, (mask & 2) != 0 ? new SemanticVersion(1, 0) : semanticVersion, (mask & 4) != 0 ? levelBefore : levelAfter);
    }

    public static final ReportStatus access$getDEFAULT$cp() {
        return DEFAULT;
    }

    public final ReportLevel getReportLevelAfter() {
        return this.reportLevelAfter;
    }

    public final ReportLevel getReportLevelBefore() {
        return this.reportLevelBefore;
    }

    public final SemanticVersion getSinceVersion() {
        return this.sinceVersion;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportStatus)) {
            return false;
        }
        ReportStatus reportStatus = (ReportStatus) obj;
        // The version may be null, so it is compared with a null-aware check.
        return this.reportLevelBefore == reportStatus.reportLevelBefore && Intrinsics.areEqual(this.sinceVersion, reportStatus.sinceVersion) && this.reportLevelAfter == reportStatus.reportLevelAfter;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination, with a null version counting as 0.
        int hashCode = this.reportLevelBefore.hashCode() * 31;
        SemanticVersion semanticVersion = this.sinceVersion;
        return ((hashCode + (semanticVersion == null ? 0 : semanticVersion.hashCode())) * 31) + this.reportLevelAfter.hashCode();
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("JavaNullabilityAnnotationsStatus(reportLevelBefore=");
        append.append(this.reportLevelBefore).append(", sinceVersion=").append(this.sinceVersion);
        append.append(", reportLevelAfter=").append(this.reportLevelAfter).append(')');
        return append.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns the same instance on every call.
         */
        public final ReportStatus getDefault() {
            return ReportStatus.access$getDEFAULT$cp();
        }
    }
}
