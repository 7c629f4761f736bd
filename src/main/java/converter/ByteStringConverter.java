package converter;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class ByteStringConverter implements Converter {
    @Override
    public Object convert(Object obj, Options type) {
        return toText((HttpUrl) obj, type);
    }

    /**
     * The result is whatever HttpUrl.toString() yields; type is not consulted.
     */
    public String toText(HttpUrl url, Options type) {
        return url.toString();
    }
}
