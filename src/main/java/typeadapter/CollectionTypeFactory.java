/*
 * Gson factory for Collection types. It resolves the element type from the collection's generic
 * Collection supertype and gets the element adapter. It also obtains an ObjectConstructor for the
 * requested collection type. The adapter it returns reads a JSON array by constructing a
 * collection and adding each element read through a DeviceBatteryListener wrapper. Raw collections
 * fall back to Object as the element type.
 */
package typeadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.GsonTypes;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

import preconditions.GsonPreconditions;
import reader.JsonReader;
import com.google.gson.reflect.TypeToken;

public final class CollectionTypeFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;

  public CollectionTypeFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Type type = typeToken.type;
    Class<? super T> rawType = typeToken.rawType;

    if (!Collection.class.isAssignableFrom(rawType)) {
      // Non-collection types return null, so Gson moves on to the next factory.
      return null;
    }

    // Resolve the Collection supertype of the token and take its first type argument
    GsonPreconditions.checkArgument(Collection.class.isAssignableFrom(rawType));
    // For ArrayList<String>, the Collection supertype resolves to Collection<String>.
    Type collectionType = GsonTypes.resolve(type, rawType,
        GsonTypes.getGenericSupertype(type, rawType, Collection.class));
    if (collectionType instanceof WildcardType) {
      // If the resolved supertype is a wildcard, its first upper bound is used in its place.
      collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
    }
    Type elementType;
    if (collectionType instanceof ParameterizedType) {
      elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
    } else {
      // A raw collection has no type argument, so its elements are read with the adapter for
      // Object.
      elementType = Object.class;
    }
    TypeAdapter<?> elementTypeAdapter =
        gson.getAdapter(new TypeToken<>(elementType));
    // The constructor is looked up once per type token and reused for every read.
    ObjectConstructor constructor = constructorConstructor.get(typeToken);

    @SuppressWarnings({"unchecked", "rawtypes"})
    TypeAdapter<T> result = new CollectionTypeAdapter(gson, elementType, elementTypeAdapter, constructor);
    return result;

  }

  /**
   * Reads a JSON array into a collection made by the stored constructor, adding the elements in
   * array order.
   */
  public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
    public final DeviceBatteryListener<E> elementTypeAdapter;
    public final ObjectConstructor<? extends Collection<E>> constructor;

    public CollectionTypeAdapter(Gson context, Type elementType,
                                 TypeAdapter<E> elementTypeAdapter,
                                 ObjectConstructor<? extends Collection<E>> constructor) {
      this.elementTypeAdapter =
          new DeviceBatteryListener<>(context, elementTypeAdapter, elementType);
      this.constructor = constructor;
    }

    public Collection<E> read(JsonReader in) throws IOException {
      // A JSON null yields a null collection, not an empty one.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      // A collection is constructed on each read, before the array is opened.
      Collection<E> collection = constructor.construct();
      in.beginArray();
      while (in.hasNext()) {
        E instance = elementTypeAdapter.read(in);
        collection.add(instance);
      }
      in.endArray();
      return collection;
    }

  }
}
