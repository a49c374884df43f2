/*
 * Holds a value that is either set directly or kept as delayed bytes with an extension registry
 * and parsed on first read. getValue parses lazily under a lock; replaceValue installs a new value
 * and drops the bytes.
 */
package unnamed;

import java.io.IOException;

public class LazyField {

    public wt1 extensionRegistry;

    public r80 delayedBytes;

    /**
     * Volatile so a value written inside the lock is seen by readers that take the unlocked fast
     * path.
     */
    public volatile lx3 value;

    public volatile boolean valueSet = false;

    /**
     * Parses the delayed bytes once, or takes the default instance when there are none.
     */
    public void parseDelayedValue(lx3 defaultInstance) {
        if (value == null) {
            synchronized (this) {
                // A thread that waited on the lock finds the value already set and does not parse
                // again.
                if (value != null) {
                    return;
                }

                // If parsing throws IOException, the default instance is used as the value.
                try {
                    if (delayedBytes != null) {
                        value = (lx3) defaultInstance.getParserForType()
                                .b(delayedBytes, extensionRegistry);
                    } else {
                        value = defaultInstance;
                    }
                } catch (IOException e) {
                    value = defaultInstance;
                }
            }
        }
    }

    public lx3 replaceValue(lx3 mvVal) {
        lx3 origin = value;
        value = mvVal;
        delayedBytes = null;
        valueSet = true;

        return origin;
    }

    public int getSerializedSize() {
        // valueSet becomes true only through replaceValue; until then the size comes from
        // delayedBytes, which must be non-null.
        if (valueSet) {
            return value.getSerializedSize();
        } else {
            return delayedBytes.size();
        }
    }

    public lx3 getValue(lx3 defaultInstance) {
        parseDelayedValue(defaultInstance);
        return value;
    }
}
