/*
 * Value type whose instances all equal one another and nothing of any other type, with a fixed
 * hash of 32 so equal instances hash alike.
 */
package pem;

/**
 * 无属性（空属性）类
 *
 * 该类表示名称与值都为空的属性，所有实例彼此相等。
 */
public final class NullAttribute
{
    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof NullAttribute)) return false;
        final NullAttribute n = (NullAttribute) o;

        if (n == this) return true;

        // 属性为空时视为所有空属性相等
        return true;
    }

    @Override
    public final int hashCode()
    {
        return 32;
    }
}
