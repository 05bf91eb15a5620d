/*
 * Immutable user profile of gender code, age, height and weight, with value equality over all four
 * fields.
 */
package app.ble.message;

/**
 * 用户信息。身高，体重，年龄，性别
 */

public final class UserInfo
{
    /**
     * Gender is a raw byte code; age, height and weight are ints stored without range checks.
     */
    public final byte genderType;
    public final int age;
    public final int height;
    public final int weight;
    public UserInfo(byte genderType, int age, int height, int weight)
    {
        this.genderType = genderType;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }
    @Override
    public boolean equals(Object other) {
      if (this == other)
        return true;
      if (!(other instanceof UserInfo))
        return false;
      final UserInfo that = (UserInfo) other;
      if (this.genderType != that.genderType)
        return false;
      if (this.age != that.age)
        return false;
      if (this.height != that.height)
        return false;
      if (this.weight != that.weight)
        return false;
      return true;
    }
    @Override
    public int hashCode() {
      // Starts from the gender byte's int value and folds each int field as 31*result + value,
      // matching equals field for field.
      int result = Byte.hashCode(this.genderType);
      result = 31 * result + Integer.hashCode(this.age);
      result = 31 * result + Integer.hashCode(this.height);
      result = 31 * result + Integer.hashCode(this.weight);
      return result;
    }
    @Override
    public String toString() {
        return "UserInfo(genderType=" + genderType + ", age=" + age + ", height="+ height + ", weight=" + weight + ')';
    }
}
