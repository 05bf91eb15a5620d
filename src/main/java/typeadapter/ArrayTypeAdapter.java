/*
 * Gson read adapter for Java arrays. The factory accepts array classes and generic array types,
 * resolves the component type, fetches that type's adapter from Gson, and builds the adapter with
 * the raw component class. Reading passes each element through a DeviceBatteryListener wrapped
 * around the component adapter. It collects the elements into a list, because the size is unknown
 * until the array ends, and then copies them into a new array.
 */
package typeadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.GsonTypes;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import reader.JsonReader;
import com.google.gson.reflect.TypeToken;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Type type = typeToken.type;
      if (!(type instanceof GenericArrayType) && !(type instanceof Class && ((Class<?>) type).isArray())) {
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        return null;
      }

      // For List<String>[] the component is List<String>; for int[] it is int.
      Type componentType = type instanceof GenericArrayType
          ? ((GenericArrayType) type).getGenericComponentType()
          : ((Class<?>) type).getComponentType();
      TypeAdapter<?> componentTypeAdapter = gson.getAdapter(new TypeToken<>(componentType));
      // The raw component class is passed so that a generic component such as List<String> still
      // yields a List[] array.
      return new ArrayTypeAdapter(
          gson, componentTypeAdapter, GsonTypes.getRawType(componentType));
    }
  };

  public final Class<E> componentType;
  public final DeviceBatteryListener<E> elementAdapter;

  public ArrayTypeAdapter(Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
    this.elementAdapter = new DeviceBatteryListener<>(context, componentTypeAdapter, componentType);
    this.componentType = componentType;
  }

  public Object read(JsonReader in) throws IOException {
    // A JSON null produces a null array rather than an empty one.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    List<E> list = new ArrayList<E>();
    in.beginArray();
    while (in.hasNext()) {
      E instance = elementAdapter.read(in);
      list.add(instance);
    }
    in.endArray();

    // Array.newInstance also creates primitive arrays. For int[], Array.set unboxes each Integer
    // read into the list.
    Object array = Array.newInstance(componentType, list.size());
    for (int i = 0; i < list.size(); i++) {
      Array.set(array, i, list.get(i));
    }
    return array;
  }
}
