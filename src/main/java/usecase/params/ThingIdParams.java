/*
 * Parameter object wrapping one thing id, compared and hashed by that id alone.
 */
package usecase.params;

public final class ThingIdParams {

    public final long id;

    public ThingIdParams(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThingIdParams)) return false;
        ThingIdParams thingIdParams = (ThingIdParams) other;
        if (this.id != thingIdParams.id) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so id 5 hashes to 5 and ids beyond int
        // range still mix both halves.
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Params(id=" + this.id + ")";
    }
}
