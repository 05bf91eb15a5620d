/*
 * Gson adapter that reads JSON strings into Date values. It tries the default-locale date-time
 * format first, then the US format, then ISO 8601; a JSON null yields null. The factory creates an
 * adapter only when the raw type is exactly Date. Each adapter owns its two DateFormat instances,
 * which parsing uses under the adapter's lock.
 */
package typeadapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonToken;

import dateparse.ISO8601Utils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import reader.JsonReader;
import com.google.gson.reflect.TypeToken;

public final class DateTypeAdapter extends TypeAdapter<Date> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is Date
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Because the raw type must equal Date exactly, subclasses of Date get no adapter from this
      // factory.
      return typeToken.rawType == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
    }
  };

  public final DateFormat enUsFormat;
  public final DateFormat localFormat;

  public DateTypeAdapter() {
    // Both formats use the DEFAULT date and time styles and differ only in locale.
    this.enUsFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);
    this.localFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT);
  }

  public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    return deserializeToDate(in.nextString());
  }

  // Tries the default-locale format, then the US format, then ISO 8601.
  private synchronized Date deserializeToDate(String json) {
    // The method is synchronized because the shared DateFormat instances are not thread-safe. A
    // parse failure here falls through silently to the next format.
    try {
      return localFormat.parse(json);
    } catch (ParseException ignored) {
    }
    try {
      return enUsFormat.parse(json);
    } catch (ParseException ignored) {
    }
    try {
      // ISO 8601 is the last attempt, and only its failure becomes a JsonSyntaxException carrying
      // the input text.
      return ISO8601Utils.parse(json, new ParsePosition(0));
    } catch (ParseException e) {
      throw new JsonSyntaxException(json, e);
    }
  }


}
