package com.sysavex.huangshi.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Decodes reply bodies. A String reply is handed over as the raw text. Any other reply must be the
 * JSON envelope {"code", "message", "data"}, which becomes the reply bean as it is; the callers
 * judge the code. A body that is not a JSON object (an HTML error page, plain text, nothing) fails
 * the call with an IOException, which reaches the subscriber's error callback.
 */
public class ResponseConverterFactory extends Converter.Factory {

    public Gson gson;

    public ResponseConverterFactory() {
        this(new Gson());
    }

    public ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Identity check: only the plain String type gets the raw text. Any parameterized or other
        // type goes through the envelope.
        if (type == String.class) {
            return new StringConverter();
        }
        return new EnvelopeConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    static final class StringConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException {
            try {
                // Closing in finally releases the body even when reading it fails.
                return value.string();
            } finally {
                value.close();
            }
        }
    }

    static final class EnvelopeConverter<T> implements Converter<ResponseBody, T> {
        public final TypeAdapter<T> adapter;

        EnvelopeConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String body;
            try {
                // The whole body is read as text first, so it can be quoted in the error messages
                // below.
                body = value.string();
            } finally {
                value.close();
            }
            JsonElement tree;
            try {
                // An empty body parses to JsonNull, not an exception, and is turned away by the
                // object check.
                tree = JsonParser.parseString(body);
            } catch (JsonParseException e) {
                // Parse failures are rethrown as IOException, the one failure type this converter
                // reports.
                throw new IOException("reply is not JSON: " + abbreviate(body), e);
            }
            // Arrays and bare values such as a quoted string or a number are rejected.
            if (!tree.isJsonObject()) {
                throw new IOException("reply is not a JSON object: " + abbreviate(body));
            }
            try {
                // The code field is not looked at here, so a reply with a failure code still
                // returns its bean.
                return adapter.fromJsonTree(tree);
            } catch (JsonParseException e) {
                throw new IOException("reply does not fit its bean: " + abbreviate(body), e);
            }
        }

        private static String abbreviate(String body) {
            // A 1,000-character HTML page is quoted as its first 200 characters plus "...".
            return body.length() > 200 ? body.substring(0, 200) + "..." : body;
        }
    }
}
