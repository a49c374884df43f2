/*
 * Serializes a value to JSON through the given Gson type adapter and returns the UTF-8 bytes as a
 * BoardingPassData tagged with the JSON media type. The writer chain runs from JsonWriter to
 * OutputStreamWriter to the Buffer's output stream.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class GsonRequestBodyConverter<T> implements BodyConverter<T, BoardingPassData> {
    public static final ContentType MEDIA_TYPE =
            ContentType.parse("application/json; charset=UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public BoardingPassData convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter, pushing its
        // buffered characters into the Buffer; reading the content before this could miss bytes.
        jsonWriter.close();
        return BoardingPassData.create(MEDIA_TYPE, buffer.readContent());
    }
}
