/*
 * Gson factory that honours a JsonAdapter annotation on the target type's raw class. It
 * instantiates the annotation's class through ConstructorConstructor and uses the result in one of
 * three ways. A TypeAdapter is used directly, a TypeAdapterFactory is asked to create one, and a
 * serializer or deserializer is wrapped in a TreeTypeAdapter. Any other class throws
 * IllegalArgumentException. When nullSafe is set and an adapter results, it is wrapped in a
 * NullSafeTypeAdapter.
 */
package typeadapter;

import annotation.JsonAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.NullSafeTypeAdapter;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;

import com.google.gson.reflect.TypeToken;

public final class JsonAdapterFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;

  public JsonAdapterFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
    JsonAdapter annotation = targetType.rawType.getAnnotation(JsonAdapter.class);
    // Without the annotation the factory returns null, so Gson continues with other factories.
    if (annotation == null) return null;
    return (TypeAdapter<T>) createAdapter(constructorConstructor, gson, targetType, (JsonAdapter) annotation);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static TypeAdapter createAdapter(ConstructorConstructor constructorConstructor,
                                         Gson gson, TypeToken<?> type, JsonAdapter annotation) {
    Class<?> value = annotation.value();

    // The annotation's class is constructed again on each call to createAdapter.
    Object instance = constructorConstructor.get(new TypeToken<>(value)).construct();

    TypeAdapter<?> typeAdapter;
    if (instance instanceof TypeAdapter) {
      typeAdapter = (TypeAdapter<?>) instance;
    } else if (instance instanceof TypeAdapterFactory) {
      // A nested factory may return null for this type; that null skips null-safe wrapping and is
      // returned as is.
      typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
    } else if (instance instanceof JsonSerializer
        || instance instanceof JsonDeserializer) {
      // A class implementing both interfaces fills both slots; one implementing only
      // JsonSerializer passes null as the deserializer.
      typeAdapter = new TreeTypeAdapter<>(
          (instance instanceof JsonSerializer) ? (JsonSerializer) instance : null,
          (instance instanceof JsonDeserializer) ? (JsonDeserializer) instance : null,
          gson,
          type);
    } else {
      throw new IllegalArgumentException(
          "@JsonAdapter value must be TypeAdapter, TypeAdapterFactory, "
              + "JsonSerializer or JsonDeserializer reference.");
    }

    // Null-safe wrapping applies only when the annotation asks for it and an adapter was produced.
    if (typeAdapter != null && annotation.nullSafe()) {
      typeAdapter = new NullSafeTypeAdapter(typeAdapter);
    }

    return typeAdapter;
  }
}
