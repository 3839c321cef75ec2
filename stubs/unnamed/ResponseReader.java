// Stand-in for the localisation SDK's streaming reader of server answers (vendor code, not in the
// tree): android's JsonReader under the names SettingsCache uses.
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

final class ResponseReader {
    private final JsonReader reader;

    ResponseReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    void expect(TokenType token) throws IOException {
        if (token == TokenType.BEGIN_OBJECT) {
            reader.beginObject();
        } else {
            reader.endObject();
        }
    }

    boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    String nextName() throws IOException {
        return reader.nextName();
    }

    String nextString() throws IOException {
        return reader.nextString();
    }

    int nextInt() throws IOException {
        return reader.nextInt();
    }

    boolean nextBoolean() throws IOException {
        return reader.nextBoolean();
    }

    void skipValue() throws IOException {
        reader.skipValue();
    }

    void close() throws IOException {
        reader.close();
    }
}
