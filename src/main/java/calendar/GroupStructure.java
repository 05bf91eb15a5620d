/*
 * Immutable value describing one group's layout: its child count and whether it has a header and a
 * footer. Equality and hashing use all three fields, so equal instances produce equal hashes.
 */
package calendar;

/**
 * 类描述: 组结构
 */
public final class GroupStructure {
    // 是否有头
    public final boolean hasHeader;
    // 是否有底
    public final boolean hasFooter;
    // 儿子的数量
    public final int childrenCount;

    public GroupStructure(int childrenCount, boolean hasHeader, boolean hasFooter) {
        this.childrenCount = childrenCount;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    @Override
    public String toString() {
        return "GroupStructure(hasHeader=" + hasHeader + ", hasFooter=" + hasFooter + ", childrenCount=" + childrenCount + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupStructure)) return false;

        GroupStructure that = (GroupStructure) o;
        if (this.hasHeader != that.hasHeader) return false;
        if (this.hasFooter != that.hasFooter) return false;

        //noinspection RedundantIfStatement
        if (this.childrenCount != that.childrenCount)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31. For example, header true,
        // footer false and 3 children gives 1, then 31*1+0=31, then 31*31+3=964.
        int result = (hasHeader ? 1 : 0);
        result = 31 * result + (hasFooter ? 1 : 0);
        result = 31 * result + childrenCount;
        return result;
    }
}
