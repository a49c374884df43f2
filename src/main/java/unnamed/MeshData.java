/*
 * Holds two float arrays of coordinates together with a start time, an end time, a count and a
 * closed flag. The arrays are stored and returned by reference, so a change made through one
 * holder is seen by every other holder.
 */
package unnamed;

public class MeshData {
    public final boolean closed;
    public final int count;
    public final long endTime;
    public float[] xValues;
    public float[] yValues;
    public final long startTime;

    public MeshData(float[] xValues, float[] yValues, long startTime, int count, boolean closed, long endTime) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.startTime = startTime;
        this.count = count;
        this.closed = closed;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public float[] getXValues() {
        return this.xValues;
    }

    public float[] getYValues() {
        return this.yValues;
    }

    public boolean isClosed() {
        return this.closed;
    }
}
