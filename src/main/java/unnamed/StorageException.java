/*
 * Unchecked exception carrying a message, optionally wrapping the IOException that caused it, so
 * callers need not declare it.
 */
package unnamed;

import java.io.IOException;

public final class StorageException extends RuntimeException
{
	public StorageException(String message)
	{		super(message);
	}

	public StorageException(String message, IOException cause)
	{
		super(message, cause);
	}
}
