/*
 * Immutable value holding one flag, includeContainers. Equality and hash code depend only on that
 * flag, so two requests with the same setting compare equal and hash alike.
 */
package app.backup;

public final class PdfRequest {
    public final boolean includeContainers;

    public PdfRequest(boolean includeContainers) {
        this.includeContainers = includeContainers;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PdfRequest)) {
            return false;
        }
        return this.includeContainers == ((PdfRequest)other).includeContainers;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.includeContainers);
    }

    @Override
    public final String toString() {
        // For example, a request with the flag set prints as ExportParams(includeContainers=true).
        return "ExportParams(includeContainers=" + this.includeContainers + ")";
    }
}
