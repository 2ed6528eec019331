package api;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lets number fields of the reply beans take the server's text values: a number sent as text
 * ("12") is read as that number, and an empty or blank text is read as no value (null for a boxed
 * field; a primitive field keeps its default). Other types are left to Gson. The type parameter
 * only lets ApiClient create the factory with a diamond; it constrains nothing.
 */
public class GsonTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        Class<? super R> raw = type.getRawType();
        if (!isNumber(raw)) {
            // Null tells Gson to try the next factory, so every other type keeps its usual
            // adapter.
            return null;
        }
        // The delegate is looked up past this factory, so reading through it cannot loop back
        // here.
        final TypeAdapter<R> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // Writing is left to Gson: numbers go out as numbers, not as text.
                delegate.write(out, value);
            }

            @Override
            public R read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.STRING) {
                    // Surrounding spaces are dropped, so " 12 " reads as 12. Text that is not a
                    // number still fails in the delegate.
                    String text = in.nextString().trim();
                    if (text.isEmpty()) {
                        return null;
                    }
                    return delegate.fromJsonTree(new JsonPrimitive(text));
                }
                return delegate.read(in);
            }
        };
    }

    private static boolean isNumber(Class<?> raw) {
        // Only these ten types are wrapped. Any other number type is read by Gson's own adapter.
        return raw == int.class || raw == Integer.class
                || raw == long.class || raw == Long.class
                || raw == double.class || raw == Double.class
                || raw == float.class || raw == Float.class
                || raw == short.class || raw == Short.class;
    }
}
